package com.peltarel.api.bean;

/** The face-check reply: whether the face in the posted photo is already known. */
public class faceCheckExistByImageFormForApp {
	private boolean CheckExist;

	public boolean isCheckExist() {
		return CheckExist;
	}
}
