/*
 * Builds a card folder for StandInCardReader and puts the reader into IDCardUtils' private static
 * sdtapi field by reflection. It then checks that readCard and the MileVexApplet getters return
 * the text fields as JSON and the front and portrait images as Base64. After the card is taken
 * off, it checks that a failed read clears the stored IDCard, so every getter returns null.
 */
package com.milevex.applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milevex.applet.idcard.IDCardUtils;
import com.milevex.applet.idcard.StandInCardReader;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class IDCardTest {

	@TempDir
	File card;

	@Test
	public void readsTheCardOnTheReader() throws Exception {
		Files.write(new File(card, "card.txt").toPath(),
				"name=张三\ngender=男\nfolk=汉\nbirth=19800101\ncode=110101198001010010\naddress=示例路1号\n".getBytes("UTF-8"));
		// Each image has different bytes, so the assertions can tell the front image from the
		// portrait.
		byte[][] images = { { 1, 2, 3 }, { 4, 5 }, { 6 } };
		String[] names = { "photo.jpg", "1.jpg", "2.jpg" };
		for (int i = 0; i < names.length; i++)
			Files.write(new File(card, names[i]).toPath(), images[i]);

		StandInCardReader reader = new StandInCardReader();
		reader.setCard(card);
		Field sdtapi = IDCardUtils.class.getDeclaredField("sdtapi");
		sdtapi.setAccessible(true);
		// The field is static, so the target is null; the reader stays in place for anything else
		// that runs later in the same JVM.
		sdtapi.set(null, reader);

		assertTrue(MileVexApplet.readCard());
		String info = MileVexApplet.getIDCardBaseInfo();
		assertTrue(info.contains("\"name\":\"张三\""));
		assertTrue(info.contains("\"code\":\"110101198001010010\""));
		// 1.jpg is the front image and photo.jpg is the portrait.
		assertEquals(Base64.getEncoder().encodeToString(images[1]), MileVexApplet.getIDCardsPositive());
		assertEquals(Base64.getEncoder().encodeToString(images[0]), MileVexApplet.getIDCardsPhoto());

		// the card is taken off: nothing is kept from the last read
		reader.setCard(null);
		assertFalse(MileVexApplet.readCard());
		assertNull(IDCardUtils.getIdcard());
		assertNull(MileVexApplet.getIDCardBaseInfo());
		assertNull(MileVexApplet.getIDCardsPhoto());
	}
}
