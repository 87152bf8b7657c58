/*
 * Renders nested-print pages onto a white 600×850 RGB image and checks for dark pixels where each
 * cell should be drawn. One test parses rows with Gson and prints them with NestedPrintManager
 * offsets of 10. The other paints a NestedPrintviewPanel holding text and barcode rows.
 */
package com.milevex.applet;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.milevex.applet.print.nested.NestedPrintManager;
import com.milevex.applet.print.nested.NestedPrintable;
import com.milevex.applet.print.nested.NestedPrintviewPanel;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import org.junit.jupiter.api.Test;

public class NestedPrintTest {

	/**
	 * A cell's place in points, as NestedPrintCell computes it from centimetres.
	 */
	static int points(double cm) {
		// For example 4.5 cm gives 127.56, truncated to 127, and 1 cm gives 28.
		return (int) (cm * 0.3937 * 72);
	}

	static boolean hasInk(BufferedImage image, int x, int y, int width, int height) {
		for (int i = x; i < x + width; i++) {
			for (int j = y; j < y + height; j++) {
				// A blue channel below 128 counts as ink.
				if ((image.getRGB(i, j) & 0xff) < 128)
					return true;
			}
		}
		return false;
	}

	static BufferedImage whitePage() {
		BufferedImage image = new BufferedImage(600, 850, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.fillRect(0, 0, 600, 850);
		g.dispose();
		return image;
	}

	@Test
	public void printsGsonRowsAtTheirPlaces() throws Exception {
		// unquoted strings and "10" font sizes, as in assist.Test
		String json = "[[\"日期（上）\",\"2023年06月\",4.5,1,null],[\"租金类型（上）\",居住公房租金,3.5,6.1,null,\"10\"]]";
		// Gson turns numbers into Double and keeps "10" as a String, and createNestedPrintable's
		// number() accepts both.
		Object[][] rows = new Gson().fromJson(json, Object[][].class);

		// The offsets are static, so the finally block resets them for other tests.
		NestedPrintManager.offsetX = 10.0;
		NestedPrintManager.offsetY = 10.0;
		try {
			NestedPrintable printable = MileVexApplet.createNestedPrintable(rows);
			BufferedImage page = whitePage();
			Graphics2D g = page.createGraphics();
			g.setColor(java.awt.Color.black);
			printable.print(g, new PageFormat(), 0);
			g.dispose();
			// text baselines at the cells' places plus the offsets
			assertTrue(hasInk(page, points(4.5) + 10, points(1) + 10 - 8, 30, 8));
			// points(3.5) = 99 and points(6.1) = 172, so the band starts at x 109 and y 174.
			assertTrue(hasInk(page, points(3.5) + 10, points(6.1) + 10 - 8, 30, 8));
		} finally {
			NestedPrintManager.offsetX = 0;
			NestedPrintManager.offsetY = 0;
		}
	}

	@Test
	public void previewShowsBarCodesAtTheirPlaces() {
		// The fifth column picks the renderer; the checks below tie 2 to X25 bars and 3 to Code
		// 128, and the row with 4 and an empty value has no check of its own.
		Object[][] rows = {
				{ "tag1", "套打测试AAAAAAAAAAAAAAA", 0, 1, null },
				{ "tag3", "020210900025304000074609", 0, 3, 2 },
				{ "tag4", "324347535", 2, 5, 3 },
				{ "tag5", "3243475351", 3, 5.5, 3 },
				{ "tag6", "", 3, 7.5, 4 },
		};
		NestedPrintviewPanel panel = new NestedPrintviewPanel(MileVexApplet.createNestedPrintable(rows));
		panel.setSize(600, 850);
		BufferedImage page = whitePage();
		Graphics2D g = page.createGraphics();
		g.setColor(java.awt.Color.black);
		panel.paint(g);
		g.dispose();

		// No offsets are set here, so the text band sits just above y = 28.
		assertTrue(hasInk(page, 0, points(1) - 8, 40, 8));
		// X25 bars under (0, 3 cm)
		assertTrue(hasInk(page, 0, points(3), 40, 18));
		// Code 128 bars under (2, 5 cm) and (3, 5.5 cm)
		assertTrue(hasInk(page, points(2), points(5), 40, 10));
		// x 120 lies within the bars of the cell that starts at points(3) = 85, and y starts at
		// points(5.5) = 155 plus 2.
		assertTrue(hasInk(page, 120, points(5.5) + 2, 30, 10));
	}
}
