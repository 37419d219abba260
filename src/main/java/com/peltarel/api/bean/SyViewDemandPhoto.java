package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 需求带过来的图片
 */
public class SyViewDemandPhoto implements Serializable{

	/**
	 * No serialVersionUID is placed first; its declaration is at the class end, which has no
	 * effect.
	 */
	private String Title;  //标题
	
	
	/**
	 * @return the title
	 */
	public String getTitle() {
		return Title;
	}


	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.Title = title;
	}

	private String Pic;  //图片
	
	
	
	
	/**
	 * @return the pic
	 */
	public String getPic() {
		return Pic;
	}


	/**
	 * @param pic the pic to set
	 */
	public void setPic(String pic) {
		this.Pic = pic;
	}




	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 382769669601869435L;

}
