/*
 * Sends a Printable to the printer and holds printer offsets that are read from AssistSetting
 * once, when the class loads. TextRenderer and X25BarcodeRenderer add offsetX and offsetY to each
 * cell position, so changing them shifts those cells on every page.
 */
package com.milevex.applet.print.nested;

import com.milevex.applet.assist.AssistSetting;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaTray;

public class NestedPrintManager {
	
	private PrinterJob printJob;

	// 打印机左边沿到实际开始进纸位置的距离
	public static double offsetX = 0;
	// 打印机上边沿到实际开始进纸位置的距离
	public static double offsetY = 0;
	
	static {
		// A key is read as a double only when getInt reports a value for it; otherwise the offset
		// stays 0.
		if(AssistSetting.setting.getInt("offsetX") != null){
			offsetX = AssistSetting.setting.getDouble("offsetX");
		}
		
		if(AssistSetting.setting.getInt("offsetY") != null){
			offsetY = AssistSetting.setting.getDouble("offsetY");
		}
	}
	
	public static void showPageFormat(){
		PrinterJob pj = PrinterJob.getPrinterJob();
		PageFormat pf = pj.defaultPage();
		System.out.println("--showPageFormat:");
		System.out.println("--getImageableX:" + pf.getImageableX());
		System.out.println("--getImageableY:" + pf.getImageableY());
	}

	public final static NestedPrintManager DEFAULT = new NestedPrintManager();
	
	public void print(Printable printable) throws Exception {
		printJob = PrinterJob.getPrinterJob();
		// The job uses the default page format without showing a dialog, and asks for the main
		// media tray.
		PageFormat pf = printJob.defaultPage();
		printJob.setPrintable(printable, pf);
		PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
		aset.add(MediaTray.MAIN);
		printJob.print(aset);
	}
	
}
