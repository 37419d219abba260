/*
 * Carries the receivers, the content, the form id and the process type for one push reminder as
 * plain settable fields.
 */
package com.peltarel.api.bean;

import java.io.Serializable;
import java.util.Map;

public class SyReminderVm implements Serializable {
    /**
     * Keys and values are both strings; the setter keeps the caller's map itself, so later changes
     * to that map show here.
     */
    private Map<String, String> Receiver;//接收者ID和用户昵称
    private String Content;//推送内容
    private String FormId;//form表单Id
    private String ProcessType;

	public Map<String, String> getReceiver() {
		return Receiver;
	}

	public void setReceiver(Map<String, String> receiver) {
		Receiver = receiver;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getFormId() {
		return FormId;
	}

	public void setFormId(String formId) {
		FormId = formId;
	}

	public String getProcessType() {
		return ProcessType;
	}

	public void setProcessType(String processType) {
		ProcessType = processType;
	}
}
