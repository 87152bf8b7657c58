/*
 * Renders a code through a Code128Barcode component into an image, and returns that image as a
 * temporary JPEG file path or as Base64 text. The constructors set the component's code, barType
 * and font along with the requested size. createBufferedImage sizes the component, paints it into
 * a new image and feeds both output methods.
 */
package com.milevex.applet.barcode;

import com.milevex.applet.ImageUtil;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

public class Code128BarcodeImage {
	/**
	 * 一维码组件 
	 */
	private Code128Barcode bc = new Code128Barcode();
	/**
	 * 图片的宽度
	 */
	private int width = 180;
	/**
	    * 图片的高度
	    */
	private int height = 80;

	public Code128BarcodeImage(String code){
		bc.code = code;
		bc.barType = 13;
		bc.textFont = new Font("Arial", Font.PLAIN, 12);
	}
	
	public Code128BarcodeImage(String code,int fontSize){
		bc.code = code;
		bc.barType = 13;
		bc.textFont = new Font("Arial", Font.PLAIN, fontSize);
	}
	
	/**
	 * Sets no font, so bc keeps whatever textFont it already has.
	 */
	public Code128BarcodeImage(String code,int width,int height){
		bc.code = code;
		bc.barType = 13;
		this.width = width;
		this.height = height;
	}
	
	public Code128BarcodeImage(String code,int width,int height,int fontSize){
		bc.code = code;
		bc.barType = 13;
		bc.textFont = new Font("Arial", Font.PLAIN, fontSize);
		this.width = width;
		this.height = height;
	}
	
	
	
	private BufferedImage createBufferedImage() {
        bc.setSize(width,height);
        // After setSize, the image takes its size from bc.getSize(), not from width and height
        // directly.
        BufferedImage bufferedImage = new BufferedImage(bc.getSize().width, bc.getSize().height,
        		BufferedImage.TYPE_BYTE_INDEXED);
        Graphics imgTempGraphics = bufferedImage.createGraphics();           
        bc.paint(imgTempGraphics);
        bc.invalidate(); 
        imgTempGraphics.dispose();
        
        return bufferedImage;
	}
	public String toImageFile() throws Exception {
		// The caller owns the temporary file; nothing here deletes it.
		File imageFile = File.createTempFile("temp", ".jpeg");
		FileOutputStream fos = new FileOutputStream(imageFile);
		ImageUtil.encodeAndWrite(createBufferedImage(),fos, 96,96);
		fos.close();
		return imageFile.getAbsolutePath();
	}
	/**
	 * The MIME encoder breaks its output into lines of at most 76 characters joined by CRLF, so
	 * the returned text spans several lines for any image longer than 57 bytes.
	 */
	static Base64.Encoder encoder = Base64.getMimeEncoder();  
	public String toBase64() throws Exception{ 
        BufferedImage bi = createBufferedImage();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(bi, "jpg", baos);
		// trim() drops only leading and trailing whitespace; the line breaks that the MIME
		// encoder puts inside the text stay.
		return encoder.encodeToString(baos.toByteArray()).trim();
	}
	public static void main(String[] args) {

	}
}
