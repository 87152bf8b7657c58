/*
 * Draws a cell whose value is a Base64-encoded image at the cell's converted position, without the
 * printer offsets.
 */
package com.milevex.applet.print.renderer;

import com.milevex.applet.print.nested.NestedPrintCell;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

public class QRCodeRenderer implements PrintRenderer {

	@Override
	public void paint(Graphics2D g, NestedPrintCell cell) {
		
		try {
			String qrcodeBase64 = cell.getValue();
			if(qrcodeBase64 == null || qrcodeBase64.length() == 0)
				return;
			
			// The MIME decoder accepts line breaks inside the encoded text; invalid Base64 throws
			// IllegalArgumentException, which this method does not catch.
			Base64.Decoder decoder = Base64.getMimeDecoder();
			// Base64解码
			byte[] bytes = decoder.decode(qrcodeBase64);
			
			// 解码为图片
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
			g.drawImage(image, (int) (cell.getX()), (int) (cell.getY()), null);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
