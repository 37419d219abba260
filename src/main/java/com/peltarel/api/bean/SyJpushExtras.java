package com.peltarel.api.bean;

/**
 * This class is not Serializable, unlike the other beans here.
 */
public class SyJpushExtras {
	/**
	 * This field has no assignment anywhere here, so it always holds its default of 0.
	 */
	private int pushType;

	public int getpushType() {
		return pushType;
	}

	/**
	 * The value is ignored; pushType keeps its default.
	 */
	public void setpushType( int type) {
	}
}
