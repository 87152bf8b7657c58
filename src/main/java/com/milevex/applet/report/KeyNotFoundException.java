/*
 * Checked exception thrown when no type key can be derived.
 */
package com.milevex.applet.report;

public class KeyNotFoundException extends Exception{

	public KeyNotFoundException(){
		this("\ufffd\ufffd");
	}

	public KeyNotFoundException(String msg){
		super(msg);
	}
}
