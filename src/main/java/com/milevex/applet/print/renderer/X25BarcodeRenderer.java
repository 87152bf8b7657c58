/*
 * Draws a cell as an X25 barcode 18 units tall at its converted position plus the printer offsets,
 * with the barcode text below the bars.
 */
package com.milevex.applet.print.renderer;

import com.milevex.applet.barcode.X25Barcode;
import com.milevex.applet.print.nested.NestedPrintCell;
import com.milevex.applet.print.nested.NestedPrintManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class X25BarcodeRenderer implements PrintRenderer {

	@Override
	public void paint(Graphics2D g, NestedPrintCell cell) {
		
		int x = (int) (cell.getX() + NestedPrintManager.offsetX);
		int y = (int) (cell.getY() + NestedPrintManager.offsetY);
		String value = cell.getValue();
		
		// 生成X25对象
		X25Barcode bc = new X25Barcode(value);
		
        Color oldColor = g.getColor();
        Font oldFont = g.getFont();
        g.setColor(Color.black);
        g.setFont(new Font(null, Font.PLAIN, 10));
		// 打印时将条码绘制到打印机成像区域
		bc.drawBars(g, bc.toBars(), x, y, 18);
		
		// 打印条码文字部分
		g.drawString(bc.getBarcode(), x, (y + 18) + g.getFontMetrics().getAscent());

        g.setFont(oldFont);
        g.setColor(oldColor);
		
	}

}
