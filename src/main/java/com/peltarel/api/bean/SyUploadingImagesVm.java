package com.peltarel.api.bean;

import java.io.Serializable;

/** One file stored by Upload/AppUploadFileRelated; the app hands the reply back as an application's UpFiles. */
public class SyUploadingImagesVm implements Serializable {
	private String Id;
	private String Url;
}
