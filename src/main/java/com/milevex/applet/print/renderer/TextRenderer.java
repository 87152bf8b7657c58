/*
 * Draws a cell's text at its converted position plus the printer offsets, one line for each "\n".
 */
package com.milevex.applet.print.renderer;

import com.milevex.applet.print.nested.NestedPrintCell;
import com.milevex.applet.print.nested.NestedPrintManager;

import java.awt.Font;
import java.awt.Graphics2D;

public class TextRenderer implements PrintRenderer {

	@Override
	public void paint(Graphics2D g, NestedPrintCell cell) {
		// 保存原始字体
	    Font oldFont = g.getFont();

		int x = (int) (cell.getX() + NestedPrintManager.offsetX);
		int y = (int) (cell.getY() + NestedPrintManager.offsetY);

		String value = cell.getValue();
		
		// 设置字体
		if (cell.getFontSize() != -1) {
			g.setFont(new Font(cell.getFontName(), Font.PLAIN, cell
					.getFontSize()));
		}

		// 支持\n进行换行式打印
		String[] values = value.split("\n");
		
		for (int i=0; i<values.length;i++)  {
			// Lines step down by the font ascent: a cell at 1 cm gives y 28, and with ascent 10
			// the baselines fall at 28, 38 and 48.
			g.drawString(values[i], x, y + i * g.getFontMetrics().getAscent());
		}
		
		// 恢复字体
		g.setFont(oldFont);
	}

}
