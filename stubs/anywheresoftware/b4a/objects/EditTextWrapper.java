package anywheresoftware.b4a.objects;

import android.widget.EditText;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's EditText. */
public class EditTextWrapper extends LabelWrapper {
	@Override
	public void Initialize(BA ba, String eventName) {
		setObject(new EditText(ba.context));
	}
}
