/*
 * Shares one settings object, loaded when the class first initializes, which other classes read
 * and store values through.
 */
package com.milevex.applet.assist;

import cn.hutool.core.util.CharsetUtil;
import cn.hutool.setting.Setting;

import java.io.File;

public class AssistSetting {

    /**
     * 加载工作目录下的assist.setting文件（GBK编码）
     */
    public static Setting setting = new Setting(new File("assist.setting"), CharsetUtil.CHARSET_GBK, true);

}
