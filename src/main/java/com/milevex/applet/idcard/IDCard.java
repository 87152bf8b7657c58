/*
 * Holds the fields read from an ID card, filled through setters. Only the image paths have
 * getters. The text fields reach callers because Gson serializes the private fields themselves,
 * which is how getIDCardBaseInfo's JSON gets name and code.
 */
package com.milevex.applet.idcard;

/**
 * 身份证信息，由IDCardUtils读卡后填写
 */
public class IDCard {
	private String name;
	private String gender;
	private String folk;
	private String birthDay;
	private String code;
	private String address;
	private String agency;
	private String expireStart;
	private String expireEnd;
	// 头像、正面、背面图片的路径
	private String photoDir;
	/**
	 * positiveDir is the front image that getIDCardsPositive encodes. oppositeDir has no getter,
	 * but Gson still writes it into the JSON.
	 */
	private String positiveDir;
	private String oppositeDir;

	public void setName(String name) {
		this.name = name;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setFolk(String folk) {
		this.folk = folk;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

	public void setExpireStart(String expireStart) {
		this.expireStart = expireStart;
	}

	public void setExpireEnd(String expireEnd) {
		this.expireEnd = expireEnd;
	}

	public String getPhotoDir() {
		return photoDir;
	}

	public void setPhotoDir(String photoDir) {
		this.photoDir = photoDir;
	}

	public String getPositiveDir() {
		return positiveDir;
	}

	public void setPositiveDir(String positiveDir) {
		this.positiveDir = positiveDir;
	}

	public void setOppositeDir(String oppositeDir) {
		this.oppositeDir = oppositeDir;
	}
}
