/*
 * Extracts a file's extension from its name.
 */
package com.milevex.applet.report;

import java.io.File;

public class ExtensionFileFilter {

	/**
	 * 文件名最后一个点之后的部分；没有点时返回null
	 */
	public static String getExtension(File file) {
		String name = file.getName();
		int pos = name.lastIndexOf('.');
		// "a.b.txt" gives "txt" and "report." gives an empty string.
		return (pos < 0) ? null : name.substring(pos + 1);
	}
}
