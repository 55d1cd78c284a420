package anywheresoftware.b4a;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Stand-in for what B4A generates into each activity module: the module's BA with its subs, the
 * Activity panel (_activity), and the Activity_Create and Activity_Resume events.
 */
public class B4AActivity extends Activity {
	public BA activityBA;
	public PanelWrapper _activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityBA = new BA(this, null, null, getPackageName(), getClass().getName());
		activityBA.loadHtSubs(getClass());
		_activity = new PanelWrapper();
		_activity.Initialize(activityBA, "activity");
		setContentView(_activity.getObject());
		// FirstTime tracks savedInstanceState; in B4A it marks the module's first create per
		// process.
		activityBA.raiseEvent(null, "activity_create", savedInstanceState == null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityBA.raiseEvent(null, "activity_resume");
	}
}
