/*
 * Serializable pair of strings, Id and Pic, stored and returned unchanged by their accessors; both
 * stay null until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

/** 图片参数 */
public class SyViewPhotoVm implements Serializable {

	private static final long serialVersionUID = 5406756476479817511L;

	/** ID */
	private String Id;
	/** 图片 */
	private String Pic;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getPic() {
		return Pic;
	}

	public void setPic(String pic) {
		Pic = pic;
	}

}
