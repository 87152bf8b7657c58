/*
 * Loads a text file of key=value lines into a map with lowercased keys. It answers
 * case-insensitive lookups and can write the map back out as key=value lines.
 */
package com.milevex.applet.report;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;

public class FilePropertySet {
	File file;
	HashMap properties;
	public FilePropertySet() {
		this.properties = new HashMap();
	}

	public FilePropertySet(File file) {
		this();
		setFile(file);
	}

	public FilePropertySet(String filePathName) {
		this(new File(filePathName));
	}

	public void setFile(File file) {
		// For "Doc=winword %1" the key is "doc" and the value is "winword %1", untrimmed. Lines
		// with no '=' or a leading '=' are skipped, and later duplicates win. Failures are
		// swallowed, and if the file cannot be opened the old map and file stay.
		try (FileReader fr = new FileReader(file)) {
			BufferedReader br = new BufferedReader(fr);
			String line;
			int pos;
			line = br.readLine();
			properties.clear();
			this.file = file;
			while (line != null) {
				pos = line.indexOf('=');

				if (pos > 0)
					properties.put(
						line.substring(0, pos).toLowerCase(),
						line.substring(pos + 1));
				line = br.readLine();
			}
		} catch (Exception e) {
		}
	}

	public void overrideFile() throws IOException {
		overrideFile(getFile());
	}

	public void overrideFile(File file) throws IOException {
		try {
			FileWriter fw = new FileWriter(file);
			PrintWriter pw = new PrintWriter(new BufferedWriter(fw));
			Iterator keys = properties.keySet().iterator();
			Object key, value;
			while (keys.hasNext()) {
				key = keys.next();
				value = properties.get(key);
				pw.println(key + "=" + value);
			}
			pw.close();
			// PrintWriter keeps write errors to itself
			if (pw.checkError())
				throw new IOException("write error");
		} catch (Exception e) {
			throw new IOException("Cannot write " + file, e);
		}
	}

	public File getFile() {
		return file;
	}

	public String getString(String name){
		return (String)properties.get(name.toLowerCase());
	}
	
	/**
	 * Returns the live map, so edits show up in overrideFile.
	 */
	public HashMap getAllProperties(){
		return properties;
	}

}
