/*
 * Exposes the card-reading and printing operations of MileVexApplet as HTTP endpoints under
 * /gfassist. Allowed CORS origins come from the gfassist.origins property, which is empty by
 * default. Most endpoints only pass the call through and return its string result. The offset
 * endpoint changes the static print offsets and also saves them to the shared settings file. The
 * two print endpoints take a form-encoded body, strip and URL-decode it, and parse it as a JSON
 * array of arrays.
 */
package com.milevex.applet.assist;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.milevex.applet.MileVexApplet;
import com.milevex.applet.print.nested.NestedPrintManager;

import java.net.URLDecoder;
import java.sql.Timestamp;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin(origins = "${gfassist.origins:}")
@RequestMapping("/gfassist")
public class AssistProxy {

    @RequestMapping(value = "/test")
    public String test() {
        // A liveness check that returns the current server time.
        return "test:"+new Timestamp(System.currentTimeMillis());
    }

    @RequestMapping(value = "/readCard")
    public String readCard() throws Exception {
        // The boolean is returned as the text "true" or "false".
        boolean result = MileVexApplet.readCard();

        return result+"";
    }

    @RequestMapping(value = "/getIDCardsPositive")
    public String getIDCardsPositive() throws Exception {
        return MileVexApplet.getIDCardsPositive();
    }

    @RequestMapping(value = "/getIDCardBaseInfo")
    public String getIDCardBaseInfo() throws Exception {
        return MileVexApplet.getIDCardBaseInfo();
    }

    @RequestMapping(value = "/getIDCardsPhoto")
    public String getIDCardsPhoto() throws Exception {
        return MileVexApplet.getIDCardsPhoto();
    }

    @RequestMapping(value = "/offset")
    public String offset(@RequestParam(name = "x") String x, @RequestParam(name = "y") String y) throws Exception {

        // Double.valueOf throws on text that is not a number. Because x is assigned first, a bad y
        // leaves offsetX changed in memory with nothing stored.
        NestedPrintManager.offsetX = Double.valueOf(x);
        NestedPrintManager.offsetY = Double.valueOf(y);

        // Values are saved in Double's text form, so x="2" is stored as "2.0".
        AssistSetting.setting.set("offsetX", NestedPrintManager.offsetX+"");
        AssistSetting.setting.set("offsetY", NestedPrintManager.offsetY+"");
        AssistSetting.setting.store();

        return "设置成功,offsetX="+NestedPrintManager.offsetX+",offsetY="+NestedPrintManager.offsetY;
    }


    @RequestMapping(value = "/nestedPrintview")
    public void nestedPrintview(@RequestBody String str) throws Exception {

        //拿到打印数据，调用OCX控件预览

        // 表单提交的请求体带有等号，先去掉再解码
        str = str.replaceFirst("=","");
        // For example, the body "=%5B%5B1%2C%22a%22%5D%5D" becomes "[[1,"a"]]". Any '+' in the
        // body also decodes to a space.
        str = URLDecoder.decode(str,"UTF-8");
        System.out.println(str);
        // Parsing into Object makes Gson return JSON numbers as Double, strings as String and
        // nested objects as maps.
        Object[][] nestedPrintData = gson.fromJson(str, Object[][].class);
        MileVexApplet.nestedPrintview(nestedPrintData);
    }

    /**
     * Gson instances are thread-safe, so all requests share one. serializeNulls affects only
     * output, not parsing.
     */
    static Gson gson = new GsonBuilder().serializeNulls().create();

    @RequestMapping(value = "/nestedPrint")
    public void nestedPrint(@RequestBody String str) throws Exception {
        System.out.println(str);
        // 表单提交的请求体带有等号，先去掉再解码
        str = str.replaceFirst("=","");
        str = URLDecoder.decode(str,"UTF-8");
        System.out.println(str);
        //把JSON字符串转成Object对象数组

        Object[][] nestedPrintData = gson.fromJson(str, Object[][].class);

        //拿到打印数据，打印出来
        MileVexApplet.nestedPrint(nestedPrintData);
    }



    /**
     * Returns the message of the deepest cause in the chain. For example, RuntimeException("a")
     * caused by IOException("b") gives "b". A null argument gives "", and a deepest cause with no
     * message gives null.
     */
    static String stackTraceToString(Throwable e) {
        String str = "";
        if (e != null) {
            while (e != null) {
                str = e.getMessage();

                e = e.getCause();
                if (e != null) {
                    str = e.getMessage();
                }
            }

        }
        return str;
    }




}
