/*
 * Static entry points that turn rows of plain values into a NestedPrintable for printing or
 * previewing, and that return ID card data as JSON or Base64. Both print methods build their page
 * through createNestedPrintable. The card getters read the IDCard that IDCardUtils holds and
 * return null when it holds none; the test shows that readCard fills it and that a failed read
 * clears it, so readCard runs before them.
 */
package com.milevex.applet;

import com.google.gson.Gson;
import com.milevex.applet.assist.AssistApplication;
import com.milevex.applet.idcard.IDCard;
import com.milevex.applet.idcard.IDCardUtils;
import com.milevex.applet.print.nested.NestedPrintCell;
import com.milevex.applet.print.nested.NestedPrintManager;
import com.milevex.applet.print.nested.NestedPrintable;
import com.milevex.applet.print.nested.NestedPrintviewPanel;

import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

public class MileVexApplet {

	/**
	 * 每行一个元素：{tag, value, x(cm), y(cm), 渲染器代码或null, 字体大小(可选)}。
	 * 数字可以是Integer、Double（Gson解析的）或String（如"10"）。
	 */
	static NestedPrintable createNestedPrintable(Object[][] data) {
		NestedPrintable printable = new NestedPrintable();
		for (int i = 0; i < data.length; i++) {
			Object[] row = data[i];
			// toString lets string and numeric values both through; a null value stays null.
			String value = row[1] == null ? null : row[1].toString();
			NestedPrintCell cell;
			// The five-argument constructor with a font size is used only when a sixth column
			// exists and is not null; a Gson "10" becomes 10.0 and then 10.
			if (row.length > 5 && row[5] != null) {
				cell = new NestedPrintCell((String) row[0], number(row[2]), number(row[3]), (int) number(row[5]), value);
			} else {
				cell = new NestedPrintCell((String) row[0], number(row[2]), number(row[3]), value);
			}
			// A null fifth column keeps the cell's default renderer; otherwise the code is cast to
			// int, so a Gson 2.0 becomes 2.
			if (row[4] != null) {
				cell.setRenderer((int) number(row[4]));
			}
			printable.addNestedPrintCell(cell);
		}
		return printable;
	}

	private static double number(Object value) {
		// Going through toString lets Integer 4, Double 4.5 and String "10" all parse; null throws
		// NullPointerException and a non-numeric string throws NumberFormatException.
		return Double.parseDouble(value.toString());
	}

	/**
	 * 套打：在默认打印机上打印一页
	 */
	public static void nestedPrint(Object[][] data) {
		try {
			NestedPrintManager.DEFAULT.print(createNestedPrintable(data));
		} catch (Exception e) {
			// Failures, including bad rows, are printed to the error stream and not rethrown, so
			// the caller gets no result.
			e.printStackTrace();
		}
	}

	/**
	 * 套打预览：窗口与默认纸张一样大，打开后即返回
	 */
	public static void nestedPrintview(Object[][] data) {
		PageFormat pf = PrinterJob.getPrinterJob().defaultPage();
		NestedPrintviewPanel panel = new NestedPrintviewPanel(createNestedPrintable(data));
		// PageFormat sizes are in 1/72 inch and are truncated to whole pixels for the panel.
		panel.setPreferredSize(new Dimension((int) pf.getWidth(), (int) pf.getHeight()));

		JDialog dialog = AssistApplication.createDialogOnCurrentComponent("打印预览", false);
		// Nothing else keeps a reference to the dialog, so closing it releases it.
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.add(panel);
		dialog.pack();
		AssistApplication.centralizeComponent(dialog);
		dialog.setVisible(true);
	}

	/**
	 * 从USB读卡器（端口1001）读身份证
	 */
	public static boolean readCard() {
		return IDCardUtils.readCard(1001);
	}

	public static String getIDCardBaseInfo() {
		IDCard idcard = IDCardUtils.getIdcard();
		if (idcard == null)
			return null;
		// Gson serializes the private fields directly, so the JSON keys are the field names, such
		// as name and code.
		return new Gson().toJson(idcard);
	}

	/**
	 * 身份证正面图片（Base64）
	 */
	public static String getIDCardsPositive() throws Exception {
		IDCard idcard = IDCardUtils.getIdcard();
		if (idcard == null)
			return null;
		return toBase64(idcard.getPositiveDir());
	}

	/**
	 * 身份证头像（Base64）
	 */
	public static String getIDCardsPhoto() throws Exception {
		IDCard idcard = IDCardUtils.getIdcard();
		if (idcard == null)
			return null;
		return toBase64(idcard.getPhotoDir());
	}

	private static String toBase64(String fileName) throws Exception {
		// The whole file is read into memory; a missing path throws, and the getters pass that on.
		return Base64.getEncoder().encodeToString(Files.readAllBytes(new File(fileName).toPath()));
	}
}
