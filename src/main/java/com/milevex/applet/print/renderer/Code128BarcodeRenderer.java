/*
 * Draws a cell as a Code 128 barcode with its text underneath, 0.5 cm tall.
 */
package com.milevex.applet.print.renderer;

import com.milevex.applet.barcode.Code128Barcode;
import com.milevex.applet.print.nested.NestedPrintCell;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * 使用code128条码来显示内容
 */
public class Code128BarcodeRenderer implements PrintRenderer {

	@Override
	public void paint(Graphics2D graphics, NestedPrintCell cell) {

		// Uses the centimetre position as the barcode margins, so NestedPrintManager's offsets are
		// not added here.
		double x = cell.getxCM();
		double y = cell.getyCM();
		
		String value = cell.getValue();
		
		// 生成Code128条码对象
		Code128Barcode bc = new Code128Barcode();
		bc.code = value;
		bc.barType = 13;
		bc.textFont = new Font("Arial", Font.PLAIN, 10);
		bc.setBarHeightCM(0.5);
		bc.leftMarginCM = x;
		bc.topMarginCM = y;
		
        // The colour and font are saved and restored so that the black 10-point settings do not
        // carry over to cells drawn later.
        Color oldColor = graphics.getColor();
        Font oldFont = graphics.getFont();
        graphics.setColor(Color.black);
        graphics.setFont(new Font(null, Font.PLAIN, 10));
		// 打印时将条码绘制到打印机成像区域
		bc.paint(graphics);
		
        bc.invalidate();

        graphics.setFont(oldFont);
        graphics.setColor(oldColor);
	}

}
