/*
 * Represents one article: text fields, view and like counters, audit and author data, a list of
 * attached pictures or videos, and a collect flag. Raw codes sit beside their display text (Type
 * and TypeDisplay, FromSource and FromSourceDisplay), and no code here converts one into the
 * other. Every field is plain storage behind a get/set pair with no validation.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.List;

/***
 * 资讯文章依赖实体
 */
public class HaiWai_ZiXunVm implements Serializable {

	private String Id;// 编号
	private String Type;// 类型
	private String Title;// 标题
	/**
	 * Abstract is usable as a field name because Java keywords are case-sensitive, but lower-case
	 * abstract is reserved, which is why the setter parameter is named _abstract.
	 */
	private String Abstract;// 摘要
	private String FromSource;// 文章来源
	private String Content;// 内容
	/**
	 * ViewCount and LikeCount are ints: they default to 0 when never set, and nothing guards them
	 * against negative values or overflow past Integer.MAX_VALUE.
	 */
	private int ViewCount;// 浏览数
	private int LikeCount;// 点赞数
	private String CreateUserId;// 创建人编号
	private String CreateUserName;// 创建人姓名
	private String CreateTime;// 创建时间
	private String UpdateTime;// 更新时间
	/**
	 * isDelete/setDelete give JavaBeans the property name delete; isCollect/setCollect likewise
	 * give collect.
	 */
	private boolean IsDelete;// 是否删除
	/**
	 * An int code that defaults to 0; its allowed values are not constrained here.
	 */
	private int AuditStatus;// 审核
	private String CommonTagsDisplay;// 常用标签展示
	/**
	 * getPics returns the stored list itself, so adding to or removing from it changes this
	 * object; it stays null until setPics is called.
	 */
	private List<HW_ZiXunPicVm> Pics;// 文章图片或视频
	private String TypeDisplay;// 类型文字
	private String CreateUserPic;// 创建人头像
	private String FromSourceDisplay;// 文章来源文字
	private boolean IsCollect;// 是否收藏

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getAbstract() {
		return Abstract;
	}

	public void setAbstract(String _abstract) {
		Abstract = _abstract;
	}

	public String getFromSource() {
		return FromSource;
	}

	public void setFromSource(String fromSource) {
		FromSource = fromSource;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getViewCount() {
		return ViewCount;
	}

	public void setViewCount(int viewCount) {
		ViewCount = viewCount;
	}

	public int getLikeCount() {
		return LikeCount;
	}

	public void setLikeCount(int likeCount) {
		LikeCount = likeCount;
	}

	public String getCreateUserId() {
		return CreateUserId;
	}

	public void setCreateUserId(String createUserId) {
		CreateUserId = createUserId;
	}

	public String getCreateUserName() {
		return CreateUserName;
	}

	public void setCreateUserName(String createUserName) {
		CreateUserName = createUserName;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public boolean isDelete() {
		return IsDelete;
	}

	public void setDelete(boolean isDelete) {
		IsDelete = isDelete;
	}

	public int getAuditStatus() {
		return AuditStatus;
	}

	public void setAuditStatus(int auditStatus) {
		AuditStatus = auditStatus;
	}

	public String getCommonTagsDisplay() {
		return CommonTagsDisplay;
	}

	public void setCommonTagsDisplay(String commonTagsDisplay) {
		CommonTagsDisplay = commonTagsDisplay;
	}

	public List<HW_ZiXunPicVm> getPics() {
		return Pics;
	}

	public void setPics(List<HW_ZiXunPicVm> pics) {
		Pics = pics;
	}

	public String getTypeDisplay() {
		return TypeDisplay;
	}

	public void setTypeDisplay(String typeDisplay) {
		TypeDisplay = typeDisplay;
	}

	public String getCreateUserPic() {
		return CreateUserPic;
	}

	public void setCreateUserPic(String createUserPic) {
		CreateUserPic = createUserPic;
	}

	public String getFromSourceDisplay() {
		return FromSourceDisplay;
	}

	public void setFromSourceDisplay(String fromSourceDisplay) {
		FromSourceDisplay = fromSourceDisplay;
	}

	public boolean isCollect() {
		return IsCollect;
	}

	public void setCollect(boolean isCollect) {
		IsCollect = isCollect;
	}

}
