package de.amberhome.quickaction;

import android.graphics.drawable.Drawable;

/** Stand-in for the QuickAction library's ActionItem: one entry of the menu. */
public class ActionItem {
	int id;
	private String title;

	/**
	 * Ignores the icon, which the library displays.
	 */
	public void Initialize(int id, String title, Drawable icon) {
		this.id = id;
		this.title = title;
	}

	public void setSelected(boolean selected) {
	}

	public String getTitle() {
		return title;
	}
}
