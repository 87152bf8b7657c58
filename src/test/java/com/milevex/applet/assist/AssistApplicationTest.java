/*
 * Boots AssistApplication in a Spring test context with MockMvc and one allowed origin. It checks
 * the /gfassist test and offset endpoints, CORS handling of a listed and an unlisted origin, and
 * that the log text area collects printed output. Shared state is restored in finally blocks: the
 * settings file, AssistSetting, NestedPrintManager's static offsets, and System.out and
 * System.err.
 */
package com.milevex.applet.assist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.hutool.core.util.CharsetUtil;
import cn.hutool.setting.Setting;
import com.milevex.applet.print.nested.NestedPrintManager;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = AssistApplication.class, properties = "gfassist.origins=http://gf.test")
@AutoConfigureMockMvc
public class AssistApplicationTest {

	@Autowired
	MockMvc mvc;

	@Test
	public void servesTestAndStoresOffsets() throws Exception {
		mvc.perform(get("/gfassist/test")).andExpect(status().isOk())
				.andExpect(content().string(org.hamcrest.Matchers.startsWith("test:")));

		Path file = new File("assist.setting").toPath();
		// assist.setting in the working directory is the real settings file, so its bytes are
		// saved here and written back afterwards.
		byte[] saved = Files.readAllBytes(file);
		try {
			mvc.perform(get("/gfassist/offset").param("x", "1.5").param("y", "-2"))
					.andExpect(content().string("设置成功,offsetX=1.5,offsetY=-2.0"));
			// 下次启动时NestedPrintManager从这个文件读回偏移
			Setting stored = new Setting(file.toFile(), CharsetUtil.CHARSET_GBK, true);
			assertEquals(1.5, stored.getDouble("offsetX"));
			assertEquals(-2.0, stored.getDouble("offsetY"));
		} finally {
			Files.write(file, saved);
			// Reloading makes the in-memory settings match the restored file again.
			AssistSetting.setting.load();
			NestedPrintManager.offsetX = 0;
			NestedPrintManager.offsetY = 0;
		}
	}

	@Test
	public void answersOnlyTheListedOrigin() throws Exception {
		// The origin matches gfassist.origins, so the response echoes it in the CORS header; any
		// other origin gets 403.
		mvc.perform(get("/gfassist/test").header("Origin", "http://gf.test"))
				.andExpect(header().string("Access-Control-Allow-Origin", "http://gf.test"));
		mvc.perform(get("/gfassist/test").header("Origin", "http://other.test")).andExpect(status().isForbidden());
	}

	@Test
	public void logAreaShowsWhatIsPrinted() {
		// The original streams are kept and put back in finally, so later output goes to the
		// console again.
		PrintStream out = System.out;
		PrintStream err = System.err;
		JTextArea area = new JTextArea();
		try {
			new CustomErrorStream().redirectStandardOut(area);
			System.out.println("[[\"日期\",\"2023年06月\",4.5,1,null]]");
			// Both streams are checked, because each one is wrapped separately.
			System.err.println("发生错误");
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		assertTrue(area.getText().contains("[[\"日期\",\"2023年06月\",4.5,1,null]]"));
		assertTrue(area.getText().contains("发生错误"));
	}
}
