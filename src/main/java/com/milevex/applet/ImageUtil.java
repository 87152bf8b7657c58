/*
 * Encodes a BufferedImage as JPEG through the first JPEG writer ImageIO offers and records the
 * given resolution in the JFIF APP0 header. The writer's default metadata is taken as the native
 * JPEG tree, its app0JFIF node is edited, and the tree is merged back before the image is written
 * with that metadata.
 */
package com.milevex.applet;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public class ImageUtil {

	private static final String JPEG_METADATA = "javax_imageio_jpeg_image_1.0";

	/**
	 * 把图片写成JPEG，JFIF头里记下分辨率（每英寸点数，横向和纵向）
	 */
	public static void encodeAndWrite(BufferedImage image, OutputStream out, int dpiX, int dpiY) throws IOException {
		// next() throws NoSuchElementException if the runtime has no JPEG writer.
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), param);
		IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(JPEG_METADATA);
		IIOMetadataNode jfif = (IIOMetadataNode) root.getElementsByTagName("app0JFIF").item(0);
		// resUnits 1 makes Xdensity and Ydensity count dots per inch.
		jfif.setAttribute("resUnits", "1");
		jfif.setAttribute("Xdensity", dpiX + "");
		jfif.setAttribute("Ydensity", dpiY + "");
		// Edits to the tree take effect only after it is merged back into the metadata object.
		metadata.setFromTree(JPEG_METADATA, root);

		ImageOutputStream ios = ImageIO.createImageOutputStream(out);
		try {
			writer.setOutput(ios);
			writer.write(null, new IIOImage(image, null, metadata), param);
		} finally {
			// Closing the image stream flushes its cached bytes to out before the writer is
			// disposed.
			ios.close();
			writer.dispose();
		}
	}
}
