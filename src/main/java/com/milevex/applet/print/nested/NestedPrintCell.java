/*
 * Holds one positioned item of a fill-in print page: a tag, its text or encoded value, a font
 * choice and a renderer code. The constructors take centimetres and keep both the raw values and a
 * value converted at 72 units per inch, so each renderer can use whichever it needs.
 */
package com.milevex.applet.print.nested;

import com.milevex.applet.print.renderer.PrintRenderer;

public class NestedPrintCell {
	// 元素tag，或称标签名
	private String tag;
	
	// 文本内容
	private String value;
	
	// 元素的x,y坐标（已由CM换算为Pixel）
	private double x;
	private double y;
	
	// 文本字体
	private String fontName;
	
	// 文本字体大小
	private int fontSize = -1;
	
	// 渲染器：1 文本；2 X25一维条码；3 code128一维条码；4 QRCode二维码
	private int renderer = PrintRenderer.TEXT_RENDERER;

	/**
	 * The unconverted centimetre position, which Code128BarcodeRenderer reads for its barcode
	 * margins.
	 */
	private double xCM;
	private double yCM;

	public NestedPrintCell(String tag, double x, double y, String value) {
		// For example, x = 2 cm gives 2 * 0.3937 * 72 ≈ 56.69.
		this.x = x * 0.3937 * 72;// 这里将CM转为Java内部计量的Pixel, 0.3937为1CM等于0.3937英寸，72为1英寸等于72 Pixels
		this.y = y * 0.3937 * 72;
		this.xCM = x;
		this.yCM = y;
		this.tag = tag;
		this.value = value;
	}

	public NestedPrintCell(String tag, double x, double y, int fontSize, String value) {
		this.x = x * 0.3937 * 72;// 这里将CM转为Java内部计量的Pixel, 0.3937为1CM等于0.3937英寸，72为1英寸等于72 Pixels
		this.y = y * 0.3937 * 72;
		this.xCM = x;
		this.yCM = y;
		this.tag = tag;
		this.fontSize = fontSize;
		this.value = value;
	}

	public NestedPrintCell(String tag, double x, double y, String fontName, int fontSize, String value) {
		this.x = x * 0.3937 * 72;// 这里将CM转为Java内部计量的Pixel, 0.3937为1CM等于0.3937英寸，72为1英寸等于72 Pixels
		this.y = y * 0.3937 * 72;
		this.xCM = x;
		this.yCM = y;
		this.tag = tag;
		this.fontSize = fontSize;
		this.value = value;
		this.fontName = fontName;
	}

	public double getxCM() {
		return xCM;
	}

	public void setxCM(double xCM) {
		this.xCM = xCM;
	}

	public double getyCM() {
		return yCM;
	}

	public void setyCM(double yCM) {
		this.yCM = yCM;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getRenderer() {
		return renderer;
	}

	public void setRenderer(int renderer) {
		this.renderer = renderer;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * NestedPrintable uses the tag as its map key when the cell is added. Changing it afterwards
	 * does not re-key that entry.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	public double getX() {
		return x;
	}

	/**
	 * Takes centimetres like the constructors and stores the converted value; xCM keeps its old
	 * value.
	 */
	public void setX(double x) {
		this.x = x * 0.3937 * 72;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y * 0.3937 * 72;
	}
	
	/**
	 * Shows the converted coordinates, not the centimetre ones.
	 */
	public String toString(){
		return "[" + tag + "," + value + "," + x + "," + y + ","  + renderer + "," + fontSize + "]";
	}

	
	
}
