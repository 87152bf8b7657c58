/*
 * Defines how one cell is drawn; the int constants are the codes stored in a cell's renderer field
 * and used as keys in NestedPrintable's renderer table.
 */
package com.milevex.applet.print.renderer;

import com.milevex.applet.print.nested.NestedPrintCell;

import java.awt.Graphics2D;

/**
 * 输出渲染器
 */
public interface PrintRenderer {
	/**
	 * 普通文本渲染器
	 */
	public static final int TEXT_RENDERER = 1;
	
	/**
	 * X25一维条码渲染器
	 */
	public static final int X25_BARCODE_RENDERER = 2;
	
	/**
	 * Code128一维条码渲染器
	 */
	public static final int CODE128_BARCODE_RENDERER = 3;
	
	/**
	 * QRCode二维条码渲染器
	 */
	public static final int QRCODE_RENDERER = 4;
	

	
	public void paint(Graphics2D g, NestedPrintCell cell);
	
}
