package com.peltarel.xfbroker.task;

import java.io.Serializable;
import java.util.UUID;

/**
 * Base of the background tasks. Each task gets a random id when created, which stays with it
 * through broadcasts and the draft box. Status 0 means running, 1 succeeded, 2 failed.
 */
public abstract class AbsTask implements Serializable {

	private static final long serialVersionUID = 4270416532387161875L;

	private final UUID taskId = UUID.randomUUID();
	private int status;

	public UUID getTaskId() {
		return taskId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
