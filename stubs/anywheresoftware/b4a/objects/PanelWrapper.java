package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's Panel. LoadLayout inflates res/layout/NAME.xml into the panel,
 * sets each view whose id is x into the module's field _x, and raises x_click when it is clicked.
 */
public class PanelWrapper extends AbsObjectWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		setObject(new FrameLayout(ba.context));
	}

	public void SetLayout(int left, int top, int width, int height) {
		getObject().setLayoutParams(params(left, top, width, height));
	}

	/** The height the layout (or SetLayout) gives the panel. */
	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, params(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void RemoveView() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		if (parent != null)
			parent.removeView(getObject());
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		Context c = ba.context;
		View v = LayoutInflater.from(c).inflate(c.getResources().getIdentifier(layout, "layout", c.getPackageName()), getObject(), false);
		getObject().addView(v);
		bind(v, ba);
	}

	private static void bind(View v, final BA ba) throws Exception {
		if (v.getId() != View.NO_ID) {
			final String name = v.getResources().getResourceEntryName(v.getId());
			try {
				java.lang.reflect.Field f = ba.target.getClass().getField("_" + name);
				AbsObjectWrapper<View> w = (AbsObjectWrapper<View>) f.getType().getDeclaredConstructor().newInstance();
				w.setObject(v);
				f.set(ba.target, w);
			} catch (NoSuchFieldException e) {
				// a view that the module does not bind
			}
			// Only a click is wired, and by the view's id; B4A also raises LongClick and other
			// events, named by each view's designer EventName.
			if (ba.htSubs.containsKey(name + "_click"))
				v.setOnClickListener(clicked -> ba.raiseEvent(clicked, name + "_click"));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba);
	}

	private static FrameLayout.LayoutParams params(int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.leftMargin = left;
		lp.topMargin = top;
		return lp;
	}
}
