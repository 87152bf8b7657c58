/*
 * A PrintStream that writes a report into a temporary or given file, then hands the finished file
 * to the default ExternalProgram or to desktop printing. Either action flushes, closes and marks
 * the file read-only. It then clears file, so repeated calls do nothing.
 */
package com.milevex.applet.report;

import java.awt.Desktop;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class ReportStream extends PrintStream {
	File file;
	private static File tempFile;
	private String url;

	public ReportStream() throws Exception {
		this("doc");
	}

	/**
	 * The static tempFile only carries the created file out of the super argument, because fields
	 * cannot be set before super returns.
	 */
	public ReportStream(String type) throws Exception {
		super(
			new BufferedOutputStream(
				new FileOutputStream(
					tempFile = File.createTempFile("temp", '.' + type))));
		this.file = tempFile;
		url = file.getAbsolutePath();
		tempFile = null;
		file.deleteOnExit();
	}

	public ReportStream(File file) throws Exception {
		super(new BufferedOutputStream(new FileOutputStream(file)));
		this.file = file;
		url = file.getAbsolutePath();
		tempFile = null;
		file.deleteOnExit();
	}
	
	public String toURL(){
		return url;
	}
	
	public File getTempFile(){
		return this.file;
	}
	
	public void show() throws Exception {
		if (file == null)
			return;
		flush();
		close();
		file.setReadOnly();
		ExternalProgram.getDefaultExternalProgram().run(file);
		file.deleteOnExit();
		file = null;
	}
	
	public void printDocument() throws Exception {
		if (file == null)
			return;
		flush();
		close();
		file.setReadOnly();
		Desktop.getDesktop().print(file);
		file.deleteOnExit();
		file = null;
	}	

	public void finalize() throws Throwable {
		close();
		super.finalize();
	}
}
