/*
 * Serializable bean of four content fields: an int ContentTemplate and three Strings, ContentName,
 * ContentMsg and ContentMoney. The money value is held as text, so any parsing or formatting of it
 * is left to callers; the template reads 0 until set.
 */
package com.peltarel.api.bean;

import java.io.Serializable;

public class SyHappyNewsPaperEditViewModel implements Serializable {

    private int ContentTemplate;

    private String ContentName;

    private String ContentMsg;

    private String ContentMoney;

    public int getContentTemplate() {
        return ContentTemplate;
    }

    public void setContentTemplate(int contentTemplate) {
        ContentTemplate = contentTemplate;
    }

	public String getContentName() {
		return ContentName;
	}

	public void setContentName(String contentName) {
		ContentName = contentName;
	}

	public String getContentMsg() {
		return ContentMsg;
	}

	public void setContentMsg(String contentMsg) {
		ContentMsg = contentMsg;
	}

	public String getContentMoney() {
		return ContentMoney;
	}

	public void setContentMoney(String contentMoney) {
		ContentMoney = contentMoney;
	}

   
}
