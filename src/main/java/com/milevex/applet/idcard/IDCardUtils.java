/*
 * Reads ID card data through a native library bound with JNA. The static initializer runs init
 * once; init extracts the DLLs from the jar to a fixed folder on drive C when Sdtapi.dll is not
 * there yet, then binds sdtapi to it. readCard opens the port, authenticates and reads the fields,
 * leaving the result in the static idcard for getIdcard. When a step fails, a dialog is shown and
 * idcard stays null.
 */
package com.milevex.applet.idcard;

import com.sun.jna.Native;

import java.awt.Frame;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.swing.JOptionPane;

public class IDCardUtils {
	public static String dllPath;
	private static IDCard idcard = null;
	private static CLibrary sdtapi;

	static {
		try{
	        // Failures inside init are printed rather than thrown, and a failed load leaves sdtapi
	        // null.
	        AccessController.doPrivileged(new PrivilegedExceptionAction() {
	            public Object run() throws Exception {
	                try {
						init();
						
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	                return null;
	            }
	        });
	  
		}catch (PrivilegedActionException e) {
		    e.printStackTrace(); 
		}
	}
	
	private static void init(){
		try{
			// Only Sdtapi.dll is checked; when it exists, none of the five files are copied again.
			File sdtapiFile = new File("C:/com/milevex/applet/idcard/dll/Sdtapi.dll");
			if(!sdtapiFile.exists()) {
				loadResourceFromJar("/com/milevex/applet/idcard/dll/Sdtapi.dll");
				loadResourceFromJar("/com/milevex/applet/idcard/dll/Dewlt.dll");
				loadResourceFromJar("/com/milevex/applet/idcard/dll/JpgDll.dll");
				loadResourceFromJar("/com/milevex/applet/idcard/dll/SavePhoto.dll");
				loadResourceFromJar("/com/milevex/applet/idcard/dll/WltRS.dll");
			}
			// This is where loadResourceFromJar writes the Sdtapi.dll resource, since it prefixes
			// the resource path with "c:".
			sdtapi = Native.loadLibrary("c:/com/milevex/applet/idcard/dll/Sdtapi.dll", CLibrary.class);
		}catch(Throwable ex) {
			ex.printStackTrace();
		}
	}

	public static IDCard getIdcard() {
		return idcard;
	}

	/**
	 * A temporary always-on-top Frame owns the modal dialog so the dialog appears in front of
	 * other windows; the frame is disposed once the user closes the dialog.
	 */
	private static void showMessage(String str) {
		Frame frame = new Frame();
		frame.setAlwaysOnTop(true);
		JOptionPane.showMessageDialog(frame, str, "消息窗口", JOptionPane.INFORMATION_MESSAGE);
		frame.dispose();
	}

	 
	public static boolean readCard(int port) {
		System.out.println("--applet readCard 111");
		try {
			// Cleared first, so getIdcard returns null unless this call succeeds.
			idcard = null;
			// CloseComm runs before every InitComm, including after an earlier call that returned
			// on a failed Authenticate without closing. If sdtapi is null because loading failed,
			// this call throws NullPointerException, which the catch below turns into a false
			// return.
			sdtapi.CloseComm();
			System.out.println("--applet readCard CloseComm");
			int ins = sdtapi.InitComm(port);
			System.out.println("--applet readCard InitComm");
			if (ins != 1) { 
				showMessage("端口初始化失败！");
				sdtapi.CloseComm();
				return false;
			} else {
				int ret = sdtapi.Authenticate();
				if (ret != 1) {
					showMessage("请重新将卡片放到读卡器上！");
					return false;
				} 
				return readBaseInfosPhoto();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
 
	private static boolean readBaseInfosPhoto() throws Exception {
		idcard = null;
		byte[] name = new byte[31];
		byte[] gender = new byte[3];
		byte[] folk = new byte[10];
		byte[] birth = new byte[9];
		byte[] code = new byte[19];
		byte[] add = new byte[71];
		byte[] agency = new byte[31];
		byte[] expirestart = new byte[9];
		byte[] expireend = new byte[9];
		// A return of 1 means success; 0, 4 and -4 each show a specific message (error, directory
		// missing, plugin not installed), and any other value shows the generic error.
		int ret = sdtapi.ReadBaseInfosPhoto(name, gender, folk, birth, code, add, agency, expirestart, expireend, "c:\\ocx");
		if (ret != 1) {
			if (ret == 0) {
				showMessage("发生错误");
			} else if (ret == 4) {
				showMessage("目录不存在");
			} else if (ret == -4) {
				showMessage("插件未安装");
			} else {
				showMessage("发生错误");
			}
			return false;
		}
		idcard = new IDCard();
		// Bytes decode as GBK, and trim removes any trailing zero bytes as well as spaces, since
		// it strips every char up to U+0020.
		idcard.setName(new String(name, "GBK").trim());
		idcard.setGender(new String(gender, "GBK").trim());
		idcard.setFolk(new String(folk, "GBK").trim());
		idcard.setBirthDay(new String(birth, "GBK").trim());
		idcard.setCode(new String(code, "GBK").trim());
		idcard.setAddress(new String(add, "GBK").trim());
		idcard.setAgency(new String(agency, "GBK").trim());
		idcard.setExpireStart(new String(expirestart, "GBK").trim());
		idcard.setExpireEnd(new String(expireend, "GBK").trim());

		// Fixed paths under c:/ocx, the directory passed to ReadBaseInfosPhoto; nothing here
		// checks that these files exist.
		idcard.setPhotoDir("c:/ocx/photo.jpg");
		idcard.setPositiveDir("c:/ocx/1.jpg");
		idcard.setOppositeDir("c:/ocx/2.jpg");
		return true;

	}
	
	/**
	 * Copies a classpath resource to the same path on drive C. For example,
	 * "/com/milevex/applet/idcard/dll/Sdtapi.dll" splits into folder
	 * "c:/com/milevex/applet/idcard/dll/" and file "Sdtapi.dll". Missing folders are created, and
	 * an existing file is overwritten.
	 */
	public static void loadResourceFromJar(final String path) throws IOException {
		if (!path.startsWith("/")) {
			throw new IllegalArgumentException("The path has to be absolute (start with '/').");
		}
		if (path.endsWith("/")) {
			throw new IllegalArgumentException("The path has to be absolute (cat not end with '/').");
		}
 		int index = path.lastIndexOf('/');
		String filename = path.substring(index+1);
		String folderPath = "c:" + path.substring(0,index+1);
		File dir = new File(folderPath);
		if(!dir.exists()) dir.mkdirs();
		filename = folderPath + filename; 

		// Prepare target file and buffer for data copying
		File file = new File(filename);  
		if(!file.exists()){
			// The target file is created before the resource is looked up, so a missing resource
			// leaves an empty file behind and throws FileNotFoundException; if createNewFile
			// returns false, the method returns without copying.
			boolean isSuccess=file.createNewFile();
			if(!isSuccess){
			 	return;
			}    
		}
		byte[] buffer = new byte[1024];
		int readBytes;
 
		// Open and check input stream
		URL url = IDCardUtils.class.getResource(path);
		if (url == null) {
			throw new FileNotFoundException("File " + path + " was not found inside JAR.");
		}
		URLConnection urlConnection = url.openConnection();
		InputStream is = urlConnection.getInputStream();
 		 

		// Open output stream and copy data between source file in JAR and the
		// target file
		OutputStream os = new FileOutputStream(file);
		try {
			while ((readBytes = is.read(buffer)) != -1) {
				os.write(buffer, 0, readBytes);
			}
		} finally {
			// If read/write fails, close streams safely before throwing an
			// exception
			os.close();
			is.close();
		}
 
	}
	public static void main(String[] args) {
		try{
			readCard(1001);
		}catch(Exception exception){
			exception.printStackTrace();
		}
	}
	
}
