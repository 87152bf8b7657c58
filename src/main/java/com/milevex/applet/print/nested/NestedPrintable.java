/*
 * Collects cells keyed by tag and draws each one through a shared renderer chosen by its renderer
 * code, both when printing and in the on-screen preview. print draws the whole layout on page 0
 * and reports every later page as missing, so all cells must fit on one page.
 */
package com.milevex.applet.print.nested;

import com.milevex.applet.print.renderer.Code128BarcodeRenderer;
import com.milevex.applet.print.renderer.PrintRenderer;
import com.milevex.applet.print.renderer.QRCodeRenderer;
import com.milevex.applet.print.renderer.TextRenderer;
import com.milevex.applet.print.renderer.X25BarcodeRenderer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.HashMap;

public class NestedPrintable implements Printable {
	
	/**
	 * Holds one cell per tag, so adding a second cell with the same tag replaces the first.
	 */
	private HashMap<String, NestedPrintCell> printCellMap;

	/**
	 * Static, so all printables share these four renderer instances.
	 */
	private static HashMap<Integer, PrintRenderer> RENDERER_MAP = new HashMap<Integer, PrintRenderer>();
	
	static {
		RENDERER_MAP.put(PrintRenderer.TEXT_RENDERER, new TextRenderer());
		RENDERER_MAP.put(PrintRenderer.X25_BARCODE_RENDERER, new X25BarcodeRenderer());
		RENDERER_MAP.put(PrintRenderer.CODE128_BARCODE_RENDERER, new Code128BarcodeRenderer());
		RENDERER_MAP.put(PrintRenderer.QRCODE_RENDERER, new QRCodeRenderer());
	}

	
	public NestedPrintable() {
		printCellMap = new HashMap<String, NestedPrintCell>();
	}

	public void addNestedPrintCell(NestedPrintCell printCell) {
		printCellMap.put(printCell.getTag(), printCell);
	}

	public void assembleNestedView(Graphics2D g2) {
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// HashMap order is unspecified, so overlapping cells may be drawn in any order.
		for (String key : printCellMap.keySet()) {
			NestedPrintCell formatCell = printCellMap.get(key);
			// A renderer code outside 1 to 4 finds no entry, and the paint call then throws a
			// NullPointerException.
			PrintRenderer renderer = RENDERER_MAP.get(formatCell.getRenderer());
			renderer.paint(g2, formatCell);
		}

	}

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {

		// Only page 0 exists.
		if (pageIndex > 0) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D) graphics;

		assembleNestedView(g2);

		return PAGE_EXISTS;
	}

}
