package com.peltarel.api.bean;

import java.io.Serializable;

/** One file stored by Upload/AppUploadFileRelated; the app only counts the reply. */
public class SyUploadingImagesVm implements Serializable {
}
