package com.peltarel.api.bean;

import java.io.Serializable;

/** An uploaded file of a form field (SyFormView.Files). */
public class SyUploadFilesVm implements Serializable {
	private String Url;

	public String getUrl() {
		return Url;
	}
}
