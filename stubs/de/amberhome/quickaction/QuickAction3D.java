package de.amberhome.quickaction;

import android.app.AlertDialog;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/**
 * Stand-in for the QuickAction library's popup menu: Show lists the items' titles; choosing one
 * raises EVENT_click(position, id), and closing raises EVENT_dismiss.
 */
public class QuickAction3D {
	private BA ba;
	private String eventName;
	private final ArrayList<ActionItem> items = new ArrayList<>();

	/**
	 * orientation is ignored; the library lays the items out horizontally or vertically by it.
	 */
	public void Initialize(BA ba, String eventName, int orientation) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase();
	}

	public void AddActionItem(ActionItem item) {
		items.add(item);
	}

	public ActionItem GetActionItem(int position) {
		return items.get(position);
	}

	public void Show(View anchor) {
		String[] titles = new String[items.size()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = items.get(i).getTitle();
		new AlertDialog.Builder(anchor.getContext())
				.setItems(titles, (d, which) -> ba.raiseEvent(this, eventName + "_click", which, items.get(which).id))
				.setOnDismissListener(d -> ba.raiseEvent(this, eventName + "_dismiss"))
				.show();
	}
}
