/*
 * Paints a Code 128 barcode as an AWT Component. zxing encodes the text into modules, each dark
 * module is filled as a rectangle one unit wide, and the text is drawn underneath.
 */
package com.milevex.applet.barcode;

import com.google.zxing.oned.Code128Writer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Code128一维条码组件：白底黑条，条码下方是条码文字。
 * 边距和条高以厘米给出，绘制时换算为与NestedPrintCell相同的单位（cm × 0.3937 × 72），每个模块宽1个单位。
 */
public class Code128Barcode extends Component {
	public String code;
	public int barType;
	public Font textFont = new Font("Arial", Font.PLAIN, 12);
	// 默认左边距留出条码左侧的空白区（约10个模块宽），扫描器才能找到起始符
	public double leftMarginCM = 0.4;
	public double topMarginCM;
	private double barHeightCM = 1;

	public void setBarHeightCM(double barHeightCM) {
		this.barHeightCM = barHeightCM;
	}

	private static int toUnits(double cm) {
		// 0.3937 turns cm into inches and 72 turns inches into units; for example 0.4 cm gives
		// 11.34, truncated to 11.
		return (int) (cm * 0.3937 * 72);
	}

	@Override
	public void paint(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.black);

		int x = toUnits(leftMarginCM);
		int y = toUnits(topMarginCM);
		int barHeight = toUnits(barHeightCM);
		// 条码图案由zxing生成，true为黑条
		boolean[] modules = new Code128Writer().encode(code);
		for (int i = 0; i < modules.length; i++) {
			if (modules[i]) {
				// Module i sits at x + i, so the bars span modules.length units.
				g.fillRect(x + i, y, 1, barHeight);
			}
		}
		g.setFont(textFont);
		// The baseline lies one ascent below the bars, so the top of the text meets their bottom.
		g.drawString(code, x, y + barHeight + g.getFontMetrics().getAscent());
	}
}
