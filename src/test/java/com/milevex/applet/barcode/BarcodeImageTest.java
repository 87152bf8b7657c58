/*
 * Writes barcodes through Code128BarcodeImage and X25BarcodeImage, then reads them back with
 * ImageIO. It checks the JFIF resolution, the decoded Code 128 text from both a file and Base64,
 * where the X25 image's last stop bar and right margin fall, and expected X25 checksums.
 */
package com.milevex.applet.barcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

public class BarcodeImageTest {

	/**
	 * Turns the pixels into a luminance source and decodes them as Code 128; TRY_HARDER makes
	 * zxing search more thoroughly. If no barcode is found, the call throws.
	 */
	static String decode(BufferedImage image) throws Exception {
		int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
		RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
		return new Code128Reader().decode(new BinaryBitmap(new HybridBinarizer(source)),
				Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
	}

	@Test
	public void code128ImageFileAndBase64ReadBack() throws Exception {
		File file = new File(new Code128BarcodeImage("324347535").toImageFile());
		ImageInputStream in = ImageIO.createImageInputStream(file);
		ImageReader reader = ImageIO.getImageReaders(in).next();
		reader.setInput(in);
		// The JFIF header is read through the same native JPEG metadata format that ImageUtil
		// writes.
		Element jfif = (Element) ((Element) reader.getImageMetadata(0).getAsTree("javax_imageio_jpeg_image_1.0"))
				.getElementsByTagName("app0JFIF").item(0);
		assertEquals("96", jfif.getAttribute("Xdensity"));
		assertEquals("96", jfif.getAttribute("Ydensity"));
		assertEquals("324347535", decode(reader.read(0)));
		in.close();
		file.delete();

		// The MIME decoder skips line breaks, so the check holds whether or not toBase64 wraps its
		// output.
		byte[] jpeg = Base64.getMimeDecoder().decode(new Code128BarcodeImage("A-12", 10).toBase64());
		assertEquals("A-12", decode(ImageIO.read(new ByteArrayInputStream(jpeg))));
	}

	@Test
	public void x25ImageKeepsTheStopPattern() throws Exception {
		File file = new File(new X25BarcodeImage("1234").toImageFile());
		BufferedImage image = ImageIO.read(file);
		file.delete();
		// bars from x = 5: 36 wide, the stop pattern's last bar at x = 40
		assertEquals(46, image.getWidth());
		// x = 40 must be dark as the last bar, and x = 44 in the right margin must be light.
		assertTrue((image.getRGB(40, 10) & 0xff) < 128);
		assertTrue((image.getRGB(44, 10) & 0xff) > 128);
	}

	@Test
	public void x25ChecksumWeighsDigits() {
		assertEquals("6", X25BarcodeImage.getX25BarcodeChecksum("11"));
		assertEquals("0", X25BarcodeImage.getX25BarcodeChecksum("55"));
		assertEquals("6", X25BarcodeImage.getX25BarcodeChecksum("123"));
		// X25Barcode.transform draws "12" as "0123"
		assertEquals("3", X25BarcodeImage.getX25BarcodeChecksum("12"));
	}
}
