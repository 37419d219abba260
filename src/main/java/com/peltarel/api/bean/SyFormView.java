/*
 * Serializable bean holding a key, a value, a boolean flag, an array of SyUploadFilesVm and an int
 * ExamCategory. It can be built empty and filled through setters, or filled at once by the
 * five-argument constructor.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyFormView implements Serializable{
	
	private String Key;
	
	private String Val;
	
	private boolean Tit;
	
	private SyUploadFilesVm[] Files;
	
	private int ExamCategory;

	public SyFormView() {
		super();
	}

	/**
	 * Stores the files array reference as given, so later changes to that array by the caller show
	 * through getFiles.
	 */
	public SyFormView(String key, String val, boolean tit,
			SyUploadFilesVm[] files,int examCategory) {
		super();
		Key = key;
		Val = val;
		Tit = tit;
		Files = files;
		ExamCategory=examCategory;
	}

	public int getExamCategory() {
		return ExamCategory;
	}

	public void setExamCategory(int examCategory) {
		ExamCategory = examCategory;
	}

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	public String getVal() {
		return Val;
	}

	public void setVal(String val) {
		Val = val;
	}

	public boolean isTit() {
		return Tit;
	}

	public void setTit(boolean tit) {
		Tit = tit;
	}

	public SyUploadFilesVm[] getFiles() {
		return Files;
	}

	public void setFiles(SyUploadFilesVm[] files) {
		Files = files;
	}
	

}
