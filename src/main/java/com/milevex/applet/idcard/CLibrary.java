/*
 * JNA mapping of the reader SDK: open a port, authenticate the card, read its fields into caller
 * buffers and its images into a directory, then close.
 */
package com.milevex.applet.idcard;

import com.sun.jna.Library;

/**
 * 读卡器SDK（Sdtapi.dll）的JNA接口，返回1表示成功
 */
public interface CLibrary extends Library {
	int CloseComm();

	int InitComm(int port);

	int Authenticate();

	int ReadBaseInfosPhoto(byte[] name, byte[] gender, byte[] folk, byte[] birth, byte[] code, byte[] address,
			byte[] agency, byte[] expireStart, byte[] expireEnd, String directory);
}
