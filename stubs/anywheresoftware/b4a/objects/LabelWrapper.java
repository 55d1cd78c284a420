package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's Label. */
public class LabelWrapper extends AbsObjectWrapper<TextView> {
	/**
	 * Ignores eventName; B4A's Label raises its Click events.
	 */
	public void Initialize(BA ba, String eventName) {
		setObject(new TextView(ba.context));
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
}
