/*
 * Paints an X25BarcodePanel built for the code into an off-screen RGB image, and writes that image
 * to a temporary JPEG file whose path it returns. It also offers a standalone check-digit
 * calculation that agrees with the digit X25Barcode.transform appends.
 */
package com.milevex.applet.barcode;

import com.milevex.applet.ImageUtil;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

public class X25BarcodeImage {
	String code;
	public X25BarcodeImage(String code){
		this.code = code;
	}
	
	private  BufferedImage createBufferedImage() {
        	X25BarcodePanel barcode = new X25BarcodePanel(new X25Barcode(code));
        	// The panel's constructor already set its size, so the bounds are usable without
        	// laying the panel out.
        	Rectangle rect = barcode.getBounds(); 
	        BufferedImage bufImage = new BufferedImage(rect.width,rect.height,BufferedImage.TYPE_INT_RGB);
			Graphics  g  = bufImage.getGraphics();
			// Shifts drawing so that the panel's own origin lands on the image's top-left pixel.
			g.translate(-rect.x,-rect.y);
			barcode.paint(g);
	        return bufImage;
	}

	
	/**
	 * The caller owns the temporary file; nothing here deletes it.
	 */
	public String toImageFile() throws Exception {
		File imageFile = File.createTempFile("temp", ".jpeg");
		FileOutputStream fos = new FileOutputStream(imageFile);
		ImageUtil.encodeAndWrite(createBufferedImage(),fos, 96,96);
		fos.close();
		return imageFile.getAbsolutePath();
	}
	/**
	 * 
	 * (计算校验码) <br/>
	 *
	 * @param barcode
	 * @return
	 */
	public static String getX25BarcodeChecksum(String barcode){
		char[] charArray = barcode.toCharArray();
		int tag,number=0;
		// The last digit weighs 3 and the others alternate 1 and 3 before it, as in
		// X25Barcode.transform.
		if(barcode.length()%2==0){
			tag = (charArray.length%2 == 0) ? 0 : 1;
			for(int i=tag;i<charArray.length;i+=2){
				number+=Character.getNumericValue(charArray[i]);
			}
			tag= (tag==1) ? 0 : ((tag==0) ? 1 : tag);
			for(int i=tag;i<charArray.length;i+=2){
				number+=3*Character.getNumericValue(charArray[i]);
			}
		}else{
			// For "123", tag is 1: index 1 weighs 1 and indexes 0 and 2 weigh 3, giving
			// 2+3*(1+3)=14 and check digit 6.
			tag = (charArray.length%2 == 0) ? 0 : 1;
			for(int i=tag;i<charArray.length;i+=2){
				number+=Character.getNumericValue(charArray[i]);
			}
			tag= (tag==1) ? 0 : ((tag==0) ? 1 : tag);
			for(int i=tag;i<charArray.length;i+=2){
				number+=3*Character.getNumericValue(charArray[i]);
			}
		}
		// A sum ending in 0 gives 10 here, which the next line turns into 0.
		int checkDigit = 10-number%10;
		checkDigit =  checkDigit==10? 0:checkDigit;
		return checkDigit + "";
	}
}
