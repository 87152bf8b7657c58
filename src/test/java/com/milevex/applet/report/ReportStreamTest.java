/*
 * Registers a shell script as the TXT command of an ExternalProgram and makes that the default. It
 * checks that ReportStream.show writes the report and runs the command on it, so the script copies
 * it to opened.txt. It also covers a file name with a space, an IOException from overrideFile on a
 * directory, and KeyNotFoundException for a file without an extension.
 */
package com.milevex.applet.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ReportStreamTest {

	@TempDir
	File dir;

	@Test
	public void showOpensTheReportWithTheRegisteredCommand() throws Exception {
		// the "viewer" copies the report it is given to opened.txt
		File opened = new File(dir, "opened.txt");
		File viewer = new File(dir, "viewer.sh");
		// The viewer is a /bin/sh script, so the test needs a Unix-like system.
		Files.write(viewer.toPath(), ("#!/bin/sh\ncp \"$1\" " + opened + "\n").getBytes());
		viewer.setExecutable(true);
		File commands = new File(dir, "commands.txt");
		// %1 is where the report's path goes in the command.
		Files.write(commands.toPath(), ("TXT=" + viewer + " %1\n").getBytes());

		ExternalProgram program = new ExternalProgram();
		program.putFromFile(commands.getPath());
		ExternalProgram.setDefaultExternalProgram(program);
		try {
			ReportStream report = new ReportStream("txt");
			report.println("租金报表");
			report.show();
			assertEquals("租金报表\n", new String(Files.readAllBytes(opened.toPath())));

			// a path with spaces reaches the command as one argument
			report = new ReportStream(new File(dir, "租金 报表.txt"));
			report.println("2026年12月");
			report.show();
			assertEquals("2026年12月\n", new String(Files.readAllBytes(opened.toPath())));
			assertThrows(IOException.class, () -> new FilePropertySet(commands).overrideFile(dir));

			File noExtension = new File(dir, "report");
			noExtension.createNewFile();
			assertThrows(KeyNotFoundException.class, () -> program.run(noExtension));
		} finally {
			// Other code gets a fresh default instead of the one pointing at the test script.
			ExternalProgram.setDefaultExternalProgram(new ExternalProgram());
		}
	}
}
