package com.peltarel.xfbroker.sl.util;

/**
 * A photo album of the picker: name, photo count, path of its cover photo and whether it is the
 * checked album.
 */
public class AlbumModel {

	private String name;
	private int count;
	private String recent;
	private boolean check;

	public AlbumModel(String name, int count, String recent) {
		this(name, count, recent, false);
	}

	public AlbumModel(String name, int count, String recent, boolean check) {
		this.name = name;
		this.count = count;
		this.recent = recent;
		this.check = check;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void increaseCount() {
		count++;
	}

	public String getRecent() {
		return recent;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
