/*
 * Pairs an Id with a URL string and, unlike the other beans here, does not implement Serializable.
 */
package com.peltarel.api.bean;

/***
 * 合同依赖实体
 */
public class HeTongVm {
	
	private String Id;// 编号
	private String htUrl;// 地址

	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getHtUrl() {
		return htUrl;
	}
	public void setHtUrl(String htUrl) {
		this.htUrl = htUrl;
	}
	
}
