/*
 * Holds a user's level data. getNewlevelimg falls back to the current level image when no new one
 * is set.
 */
package com.evriza.mcall2.entity.event;

import android.text.TextUtils;

public class UserLevelUpdateEvent {
	private String levelid;
	private String levelimg;
	private String levelname;
	private String newlevelimg;
	private int leveltype;

	public String getLevelid() {
		return levelid;
	}

	public String getLevelimg() {
		return levelimg;
	}

	public String getLevelname() {
		return levelname;
	}

	public String getNewlevelimg() {
		// TextUtils.isEmpty treats both null and "" as missing. For example, newlevelimg "" with
		// levelimg "a.png" returns "a.png".
		return TextUtils.isEmpty(newlevelimg)?levelimg:newlevelimg;
	}

	/**
	 * Returns the int stored by setUpgradelevelType. It stays 0 until that setter runs.
	 */
	public int getUpgradelevelType() {
		return leveltype;
	}

	public void setLevelid(String levelid) {
		this.levelid = levelid;
	}

	public void setLevelimg(String levelimg) {
		this.levelimg = levelimg;
	}

	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}

	public void setNewlevelimg(String newlevelimg) {
		this.newlevelimg = newlevelimg;
	}

	public void setUpgradelevelType(int leveltype) {
		this.leveltype = leveltype;
	}

}
