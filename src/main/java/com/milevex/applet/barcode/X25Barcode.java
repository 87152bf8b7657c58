/*
 * Turns a digit string into wide/narrow flags and draws them as alternating bars and spaces. Each
 * digit pair fills ten flags, the first digit on even slots (bars) and the second on odd slots
 * (spaces). A four-flag narrow start comes before the pairs and a three-flag end after them. The
 * static toBars first runs transform to add a check digit, while the instance toBars encodes
 * barcode as stored; drawBars turns either result into rectangles.
 */
package com.milevex.applet.barcode;

import java.awt.Graphics;

public class X25Barcode {
	private String barcode;
	private int barHeight = 18;
	private int codeTextSize;
	int xDimension = 1;
	// Narrow column width =1 X
    // Wide   column width = 2 X
	int times = 2;
	/**
	 * One row per digit value 0-9, each with five flags of which exactly two are wide (true); a
	 * digit indexes its own row, so input characters must be '0' to '9'.
	 */
	private static boolean[][] codes = { {false, false, true, true, false}, {true, false, false, false, true},
			{false, true, false, false, true}, {true, true, false, false, false},
			{false, false, true, false, true}, {true, false, true, false, false},
			{false, true, true, false, false}, {false, false, false, true, true},
			{true, false, false, true, false}, {false, true, false, true, false} };

	public X25Barcode(String barcode) {
		super();
		this.barcode = barcode;
	}

	/**
	 * @return the barHeight
	 */
	public int getBarHeight() {
		return barHeight;
	}

	/**
	 * @param barHeight
	 *            the barHeight to set
	 */
	public void setBarHeight(int barHeight) {
		this.barHeight = barHeight;
	}

	/**
	 * @return the barcode
	 */
	public String getBarcode() {
		return barcode;
	}

	/**
	 * @param barcode
	 *            the barcode to set
	 */
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	/**
	 * @return the codeSize
	 */
	public int getCodeSize() {
		return codeTextSize;
	}

	/**
	 * @param codeSize
	 *            the codeSize to set
	 */
	public void setCodeSize(int codeSize) {
		this.codeTextSize = codeSize;
	}


	protected int getBarWidth() { 
		// Each digit takes two wide and three narrow elements (2*times+3); start and end together
		// take six narrow elements plus one wide one (6+times). With times=2, "1234" gives 4*7+8 =
		// 36 pixels.
		return xDimension * ((barcode.length() * (2 * times + 3) + 6 + times));
	}

	/**
	 * 生成一个新的字符串：偶数位时前补0，并在末尾追加校验码
	 * 
	 * @param code
	 * @return the afterTransform
	 */
	private static String transform(String code) {
		// Prepending '0' to an even-length string makes the length even again once the check digit
		// is added, as toBars needs. Weights run 3,1,3,... from the left: "1234" becomes "01234",
		// sum 0+1+6+3+12=22, check digit (10-2)%10=8, giving "012348".
		if (code.length() % 2 == 0) {
			code = '0' + code;
		}
		int sum = 0;
		for (int i = 0; i < code.length(); i++) {
			sum += ((i % 2 != 0) ? 1 : 3) * (code.charAt(i) - '0');
		}
		code = new StringBuilder(code).append((10 - sum % 10) % 10).toString();
		return code;
	}

	public static boolean[] toBars(String code) {
		code = transform(code);
		boolean[] bars = new boolean[7 + 5 * code.length()];
		bars[0] = false;
		bars[1] = false;
		bars[2] = false;
		bars[3] = false;
		int i = 0;
		int index = 4;
		while (i < code.length()) {
			createBar(bars, index++, code.charAt(i++) - '0');
			createBar(bars, index, code.charAt(i++) - '0');
			// index was already advanced by one, so each digit pair moves ten slots in total.
			index += 9;
		}
		bars[index++] = true;
		bars[index++] = false;
		bars[index] = false;
		return bars;
	}

	public boolean[] toBars() {
		boolean[] bars = new boolean[7 + 5 * barcode.length()];
		bars[0] = false;
		bars[1] = false;
		bars[2] = false;
		bars[3] = false;
		int i = 0;
		int index = 4;
		// Reads two characters per pass with no padding, so barcode must hold an even number of
		// digits; with an odd length the second charAt runs past the end and throws.
		while (i < barcode.length()) {
			createBar(bars, index++, barcode.charAt(i++) - '0');
			createBar(bars, index, barcode.charAt(i++) - '0');
			index += 9;
		}
		bars[index++] = true;
		bars[index++] = false;
		bars[index] = false;
		return bars;
	}

	private static void createBar(boolean[] bars, int index, int ch) { 
		for (int i = 0; i < 5; i++) {
			bars[index] = codes[ch][i];
			index += 2;
		}
	}

	public void drawBars(Graphics g, boolean[] bars, int x, int y, int height) {
		boolean isBar = true;
		for (int i = 0; i < bars.length; i++) {
			x = drawBar(g, x, bars[i], isBar, y, height);
			isBar = !isBar;
		}
	}

	private int drawBar(Graphics g, int x, boolean wide, boolean isBar, int y, int height) {
		// Wide elements are times X wide and narrow ones one X; only bar slots are filled, while
		// spaces just advance x.
		int width = (wide ? times : 1) * xDimension;
		if (isBar) {
			g.fillRect(x, y, width, height);
		}
		return x + width;
	}


}
