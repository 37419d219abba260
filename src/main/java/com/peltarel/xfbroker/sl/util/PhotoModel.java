package com.peltarel.xfbroker.sl.util;

/**
 * A photo of the picker, by its file path.
 */
public class PhotoModel {

	private String originalPath;

	public String getOriginalPath() {
		return originalPath;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}
}
