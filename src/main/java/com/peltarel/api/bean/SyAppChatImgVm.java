/*
 * Serializable holder for a single String Pic, read and written through one getter and setter.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyAppChatImgVm implements Serializable {

    private static final long serialVersionUID = -6329741251724928110L;

	private String Pic;

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}
}
