package com.peltarel.xfbroker.draft;

import com.peltarel.xfbroker.task.AbsTask;

import java.io.Serializable;
import java.util.Date;

/**
 * One draft: an unsent task of one of the DRAFT_ types, the account it belongs to and when it was
 * stored.
 */
public class DraftItem implements Serializable {

	private static final long serialVersionUID = -2304771209534061186L;

	public static final int DRAFT_GUANGBO = 1;
	public static final int DRAFT_FOLLOW = 2;
	public static final int DRAFT_FANGYUAN = 3;
	public static final int DRAFT_KEYUAN = 4;
	public static final int DRAFT_RIBAO = 5;

	private int type;
	private String account;
	private Date createTime;
	private Object obj;

	public DraftItem(int type, String account, AbsTask task) {
		this.type = type;
		this.account = account;
		this.createTime = new Date();
		this.obj = task;
	}

	public int getType() {
		return type;
	}

	public String getAccount() {
		return account;
	}

	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * The stored task, or null when the stored object is not a task.
	 */
	public AbsTask taskFromObj() {
		return obj instanceof AbsTask ? (AbsTask) obj : null;
	}
}
