/*
 * Launches external programs on data files. A type string, such as a file extension, maps to a
 * command template. Every run overload funnels into run(type, path, waitFor), and the File
 * variants first check the file and take the type from its extension. A registered command is
 * split around "%1" and executed directly. Without one, a temporary batch script hands the file to
 * the shell's start. A shared default instance serves callers such as ReportStream.
 */
package com.milevex.applet.report;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class ExternalProgram {
	/**
	 * Maps type keys to command templates. As a Hashtable it rejects null keys and values, so put
	 * with either null throws.
	 */
	Hashtable hash = new Hashtable();
	public void put(String type, String command) {
		hash.put(type, command);
	}
	
	public Enumeration getKeys(){
		return hash.keys();
	}
	
	public void remove(String type){
		hash.remove(type);
	}
	
	public void run(File dataFile) throws FileNotFoundException, IOException ,KeyNotFoundException{
		run(dataFile,true);
	}
	
	/**
	 * The extension becomes the type key, so a command registered for it is used, otherwise the
	 * start fallback.
	 */
	public void run(File dataFile,boolean waitFor) throws FileNotFoundException, IOException,KeyNotFoundException {
		String extension = ExtensionFileFilter.getExtension(dataFile);
		if (extension == null)
			throw new KeyNotFoundException("\ufffd\u013c\ufffd)\u0579\ufffd\ufffd\u03aa\ufffd\ufffd");
		run(extension,dataFile,waitFor);
	}
	
	public void run(String type, File dataFile)
			throws FileNotFoundException, IOException,KeyNotFoundException {
		run(type,dataFile,true);
	}
	
	public void run(String type, File dataFile,boolean waitFor)
		throws FileNotFoundException, IOException,KeyNotFoundException {
			if (!dataFile.exists())
				throw new FileNotFoundException("\ufffd\u013c\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			if (!dataFile.isFile())
				throw new FileNotFoundException("\ufffd\ufffd\ufffd\ufffd\u04bb\ufffd\ufffd\ufffd\u013c\ufffd");
			run(type, dataFile.getAbsolutePath(),waitFor);
		}

	public void run(String type) throws IOException, KeyNotFoundException {
		run(type,(String) null);
	}

	public void run(String type,boolean waitFor) throws IOException, KeyNotFoundException {
		run(type,(String)null,waitFor);
	}

	public void run(String type, String filePathAndName) throws IOException ,KeyNotFoundException{
		run(type,filePathAndName,true);
	}
	
	/**
	 * The null type skips the lookup, so the file always goes through the batch fallback, and the
	 * declared KeyNotFoundException is discarded.
	 */
	public void run(boolean waitFor,String filePathAndName) throws IOException {
		try{
			run(null,filePathAndName,waitFor);
		}catch(KeyNotFoundException e){
		}
	}
	
	public void run(String type, String filePathAndName, boolean waitFor) throws IOException ,KeyNotFoundException{
		String command;
		// Hashtable.get would throw on a null key, so a null type skips the lookup.
		if (type == null)
			command = null;
		else
			command = (String) hash.get(type);
		File file = null;
		try {
			String[] commAry;
			if (command == null) {
				// no registered command: let the shell "start" the file through a temporary batch script
				file = File.createTempFile("temp", ".bat");
				PrintStream ps = new PrintStream(new FileOutputStream(file));
				// the empty title keeps start from taking the quoted path as a title; a batch file
				// expands % even within quotes, so it is doubled
				ps.print("start \"\" ");
				if (waitFor)
					ps.print("/WAIT ");
				ps.println(filePathAndName == null ? null : '"' + filePathAndName.replace("%", "%%") + '"');
				ps.close();
				file.setReadOnly();
				file.deleteOnExit();
				commAry = new String[] { file.getAbsolutePath()};
			} else {
				// "%1" in the command marks where the file argument goes
				int pos = command.indexOf("%1");
				// For "notepad %1 /p" with path C:\a.txt, pos is 8, commPre is "notepad" and
				// commPost is " /p" (untrimmed), giving {"notepad", "C:\a.txt", " /p"}. Without %1
				// the whole trimmed command is commPre and the path is appended. Everything before
				// %1 stays one element, the program.
				String commPre = (pos < 0) ? command : command.substring(0, pos);
				commPre = commPre.trim();
				String commPost = ((pos < 0) ? "" : command.substring(pos+2));
				if (filePathAndName == null) {
					if (commPost.length() == 0)
						commAry = new String[] { commPre };
					else
						commAry = new String[] { commPre, commPost };
				} else {
					if (commPost.length() == 0)
						commAry = new String[] { commPre, filePathAndName };
					else
						commAry =
							new String[] {
								commPre,
								filePathAndName,
								commPost };
				}
			}
			Process p = Runtime.getRuntime().exec(commAry);
                  // This one-second pause happens even without waiting. It comes before the
                  // finally block deletes the batch script.
                  try{
                     Thread.sleep(1000);
                  }catch(InterruptedException e){
                  }
			System.out.println("-----run end-----");
                  // When waitFor is set, the script is deleted only after the process exits. An
                  // interrupt just ends the wait early.
                  if(waitFor){
                     try {
                        p.waitFor();
                     } catch (InterruptedException e) {
                     }
                  }
		} finally {
			if (file != null)
				file.delete();
		}
	}
	
	/**
	 * FilePropertySet lowercases keys while hash.get is case-sensitive, so types must be passed in
	 * lowercase to match these entries. Same-named entries are overwritten, and an unreadable file
	 * adds nothing.
	 */
	public void putFromFile(String fileName){
		FilePropertySet fps = new FilePropertySet(fileName);
		HashMap map = fps.getAllProperties();
		Iterator keys = map.keySet().iterator();
		while(keys.hasNext()){
			String type = (String)keys.next();
			put(type,(String)map.get(type));
		}
	}
	
	/**
	 * ReportStream.show uses this shared instance, and replacing it affects every later caller.
	 */
	private static ExternalProgram defaultExternalProgram = new ExternalProgram();

	public static final void setDefaultExternalProgram(ExternalProgram defaultExternalProgram) {
		ExternalProgram.defaultExternalProgram = defaultExternalProgram;
	}

	public static final ExternalProgram getDefaultExternalProgram() {
		return defaultExternalProgram;
	}
	
        
        public static void main(String args[]){
		try{
                        File file=new File("公房档案资料信息化扫描文件存储方案(2012-12-10).doc");
			Desktop.getDesktop().open(file);
                        System.out.println("111111");
                        file.delete();
		}catch(IOException e){
                    e.printStackTrace();
                }
	}

}
