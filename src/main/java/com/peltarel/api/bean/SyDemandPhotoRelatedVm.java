package com.peltarel.api.bean;

import java.io.Serializable;

/**
 * 带看需求户型绑定 评论相关
 * 
 */
public class SyDemandPhotoRelatedVm implements Serializable {
	/**
	 * Comment row under a bound floor-plan photo; Or gives its sort order.
	 */
	private static final long serialVersionUID = 902480149693699649L;
	// Id | string | 带看需求户型绑定评论相关外键
    private String Id;
    // Pic | string | 图片 
    private String Pic;
    // Re | string | 评论条信息
    private String Re;
    // Rid | string | 评论人ID
    private String Rid;
    // Or | int | 排序 
    private int Or;
    // Ty | int | 枚举类型
    private int Ty;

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
	public String getRe() {
		return Re;
	}
	public void setRe(String re) {
		Re = re;
	}
	public String getRid() {
		return Rid;
	}
	public void setRid(String rid) {
		Rid = rid;
	}
	/**
	 * Or is a primitive int, so unset entries sort as 0.
	 */
	public int getOr() {
		return Or;
	}
	public void setOr(int or) {
		Or = or;
	}
	public int getTy() {
		return Ty;
	}
	public void setTy(int ty) {
		Ty = ty;
	}
}
