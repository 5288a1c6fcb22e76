/*
 * Patient and institution details that EcgFragment reads to fill the analysis upload, the report
 * header and its result extras. It travels between screens as a Serializable Intent extra.
 * isAnalysis and isShowResult together decide whether analysis runs in the fragment, on
 * ResultActivity, or not at all.
 */
package com.meldafen.ecglib.model;

import java.io.Serializable;

/**
 * 测量界面所需的用户与单位信息，随Intent传给EcgActivity
 */
public class InstitBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userID;
	private String userName;
	private int age;
	/**
	 * The report prints the first label only for 1, and the second label for any other value.
	 */
	private int sex;
	private String mechanismNumber;
	private String mechanismPassword;
	/**
	 * 0 runs the analysis inside EcgFragment and finishes there. Any other value hands the
	 * recording to ResultActivity.
	 */
	private int isShowResult;
	// 默认在库内分析（EcgManager 不设置此项）
	private int isAnalysis = 1;
	private String fid;

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setMechanismNumber(String mechanismNumber) {
		this.mechanismNumber = mechanismNumber;
	}

	public void setMechanismPassword(String mechanismPassword) {
		this.mechanismPassword = mechanismPassword;
	}

	public void setIsShowResult(int isShowResult) {
		this.isShowResult = isShowResult;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public int getAge() {
		return age;
	}

	public int getSex() {
		return sex;
	}

	public String getMechanismNumber() {
		return mechanismNumber;
	}

	public String getMechanismPassword() {
		return mechanismPassword;
	}

	public int getIsShowResult() {
		return isShowResult;
	}

	public int getIsAnalysis() {
		return isAnalysis;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}
}
