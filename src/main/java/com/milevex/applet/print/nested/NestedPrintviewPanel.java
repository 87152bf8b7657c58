/*
 * Previews a NestedPrintable on screen by drawing it in paintComponent, the same drawing path used
 * for printing. main passes sample rows to MileVexApplet.nestedPrintview; each row holds a tag, a
 * value, two numbers and either null or a renderer code.
 */
package com.milevex.applet.print.nested;

import com.milevex.applet.MileVexApplet;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class NestedPrintviewPanel extends JPanel {

	private NestedPrintable printable;

	public NestedPrintviewPanel(NestedPrintable printable) {
		this.printable = printable;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		printable.assembleNestedView((Graphics2D) g);
	}
	
	public static void main(String[] args) {
		Object[][] nestedData =
			{
				{ "tag1", "套打测试AAAAAAAAAAAAAAA", 0, 1,null },
				{ "tag2", "套打测试BBBBBBBBBBBBBBB", 0, 2,null },
				{ "tag3", "020210900025304000074609", 0, 3, 2 },
				{ "tag4", "324347535", 2, 5, 3 },
				{ "tag5", "3243475351", 3, 5.5, 3 },
				{ "tag6", "", 3, 7.5, 4 },
		};
		
		MileVexApplet.nestedPrintview(nestedData);
		
	}
}
