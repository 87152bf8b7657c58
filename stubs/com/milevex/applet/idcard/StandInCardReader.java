/*
 * Stand-in for the ID card reader and its maker's SDK (Sdtapi.dll and its DLLs), which exist only
 * on Windows and are not shipped. Tests hand it to IDCardUtils in place of the loaded library.
 * A card is a folder: card.txt holds the fields as key=value lines (UTF-8; keys name, gender,
 * folk, birth, code, address, agency, expireStart, expireEnd), beside photo.jpg, 1.jpg and 2.jpg
 * (portrait, front, back).
 */
package com.milevex.applet.idcard;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

public class StandInCardReader implements CLibrary {
	private File card;

	/**
	 * Puts a card on the reader; null takes it off.
	 */
	public void setCard(File card) {
		this.card = card;
	}

	public int CloseComm() {
		return 1;
	}

	public int InitComm(int port) {
		return 1;
	}

	public int Authenticate() {
		return (card == null) ? 0 : 1;
	}

	public int ReadBaseInfosPhoto(byte[] name, byte[] gender, byte[] folk, byte[] birth, byte[] code, byte[] address,
			byte[] agency, byte[] expireStart, byte[] expireEnd, String directory) {
		try {
			Properties fields = new Properties();
			Reader reader = new InputStreamReader(new FileInputStream(new File(card, "card.txt")), "UTF-8");
			fields.load(reader);
			reader.close();
			fill(name, fields.getProperty("name"));
			fill(gender, fields.getProperty("gender"));
			fill(folk, fields.getProperty("folk"));
			fill(birth, fields.getProperty("birth"));
			fill(code, fields.getProperty("code"));
			fill(address, fields.getProperty("address"));
			fill(agency, fields.getProperty("agency"));
			fill(expireStart, fields.getProperty("expireStart"));
			fill(expireEnd, fields.getProperty("expireEnd"));

			// As on Windows, a backslash in the directory is a separator.
			File dir = new File(directory.replace('\\', '/'));
			dir.mkdirs();
			String[] images = { "photo.jpg", "1.jpg", "2.jpg" };
			for (int i = 0; i < images.length; i++) {
				Files.copy(new File(card, images[i]).toPath(), new File(dir, images[i]).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Writes the value GBK-encoded into the buffer, as the SDK does; the rest stays zero.
	 */
	private static void fill(byte[] buffer, String value) throws Exception {
		byte[] bytes = (value == null ? "" : value).getBytes("GBK");
		System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, buffer.length));
	}
}
