package anywheresoftware.b4a.objects;

import android.content.DialogInterface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for the B4A runtime's B4XView, and its XUI with the dialog responses. */
public class B4XViewWrapper extends AbsObjectWrapper<View> {
	public static class XUI {
		public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
	}
}
