package com.peltarel.xfbroker.draft;

import android.app.Application;

import com.peltarel.api.bean.SyBroker;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.task.AbsTask;
import com.peltarel.xfbroker.task.BuyRentCommitTask;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.task.GuangBoTask;
import com.peltarel.xfbroker.task.RiBaoTask;
import com.peltarel.xfbroker.task.SaleRentCommitTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tasks that could not be sent, for every account, in the file DraftBox of the app's
 * files folder (Java serialization). The add methods change memory only; save() writes the file.
 * A task added again (same task id) replaces its earlier draft.
 */
public class DraftBox {

	private static final String FILE_NAME = "DraftBox";

	private static DraftBox instance;

	private File file;
	private List<DraftItem> items = new ArrayList<DraftItem>();

	/**
	 * Must run before getInstance, which otherwise returns null.
	 */
	public static void init(Application application) {
		instance = new DraftBox(new File(application.getFilesDir(), FILE_NAME));
	}

	public static DraftBox getInstance() {
		return instance;
	}

	/**
	 * Removes the draft of this task id, if any, and saves at once.
	 */
	public static void removeFromDraftBox(String taskId) {
		if (instance != null && instance.remove(taskId)) {
			instance.save();
		}
	}

	private DraftBox(File file) {
		this.file = file;
		load();
	}

	@SuppressWarnings("unchecked")
	private void load() {
		if (!file.exists())
			return;
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				items = (List<DraftItem>) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// keep the unreadable file aside so the next save does not overwrite it
			file.renameTo(new File(file.getParentFile(), FILE_NAME + "." + System.currentTimeMillis()));
		}
	}

	public synchronized void save() {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(new ArrayList<DraftItem>(items));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized boolean remove(String taskId) {
		for (int i = 0; i < items.size(); i++) {
			AbsTask task = items.get(i).taskFromObj();
			if (task != null && task.getTaskId().toString().equals(taskId)) {
				items.remove(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * The draft goes to the last logged-in broker's account, newest first.
	 */
	private synchronized void add(int type, AbsTask task) {
		remove(task.getTaskId().toString());
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		items.add(0, new DraftItem(type, broker != null ? broker.getAccount() : null, task));
	}

	public void addGuangBoToDraftBox(GuangBoTask task) {
		add(DraftItem.DRAFT_GUANGBO, task);
	}

	public void addFollowToDraftBox(FollowTask task) {
		add(DraftItem.DRAFT_FOLLOW, task);
	}

	public void addRiBaoToDraftBox(RiBaoTask task) {
		add(DraftItem.DRAFT_RIBAO, task);
	}

	public void addFangYuanCommitToDraftBox(SaleRentCommitTask task) {
		add(DraftItem.DRAFT_FANGYUAN, task);
	}

	public void addKeYuanCommitToDraftBox(BuyRentCommitTask task) {
		add(DraftItem.DRAFT_KEYUAN, task);
	}

	public synchronized List<DraftItem> getDraftForAccount(String account) {
		List<DraftItem> list = new ArrayList<DraftItem>();
		for (DraftItem item : items) {
			if (account != null && account.equals(item.getAccount()))
				list.add(item);
		}
		return list;
	}

	public synchronized void clearDraftForAccount(String account) {
		items.removeAll(getDraftForAccount(account));
	}

	public synchronized void deleteDraft(DraftItem item) {
		items.remove(item);
	}
}
