/*
 * Shows an X25Barcode as a white panel, with the bars drawn 5 pixels in from the top-left and the
 * digits printed beneath them.
 */
package com.milevex.applet.barcode;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class X25BarcodePanel extends JPanel {
	private X25Barcode barcode;

	public X25BarcodePanel(X25Barcode barcode) {
		super();
		this.barcode = barcode;
		// Leaves a 5-pixel margin on each side of the bars, plus room below them for the text.
		setSize(barcode.getBarWidth() + 10, barcode.getBarHeight() + 18);
		setBackground(Color.white);
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Bars are 18 pixels high here, not barHeight, and come from the instance toBars, so no
		// check digit is added.
		barcode.drawBars(g, barcode.toBars(), 5, 5, 18);
		g.drawString(barcode.getBarcode(), 5, 5 + 18 + g.getFontMetrics().getAscent());
		revalidate();
	}
}
