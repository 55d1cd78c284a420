package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** Stand-in for the B4A runtime's Common: the keywords (Wait For, CallSub, StartActivity, toasts, ...). */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	/**
	 * Fixed at 1 here, so dip sizes come out as raw pixels; B4A's Density follows the screen.
	 */
	public static final float Density = 1f;
	public static final File File = null;
	private static ProgressDialog progressDialog;

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/** rs resumes when event arrives from sender; a ResumableSubWrapper stands for its ResumableSub. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		BA.waitFor(event, ba, rs, sender instanceof ResumableSubWrapper ? ((ResumableSubWrapper) sender).getObject() : sender);
	}

	/** Raises "complete" from rs, with the value, later on the main thread: for whoever waits for rs. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.post(() -> BA.resumeWaiting("complete", rs, new Object[] {value}));
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return BA.of(component).raiseEvent(null, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
		return BA.of(component).raiseEvent(null, sub, argument);
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = new Intent(ba.context, (Class<?>) activity);
		if (!(ba.context instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(new Intent(ba.context, (Class<?>) service));
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = ProgressDialog.show(ba.context, "", text);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	/** Called from a service, which has no window: the message shows as a toast. */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		ToastMessageShow(message, true);
	}

	public static void LogImpl(String id, String text, int color) {
		Log.i("B4A", text);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.context.getResources().getDisplayMetrics().heightPixels * percent / 100);
	}

	/** Only File.getDirAssets() is used as the folder. */
	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws java.io.IOException {
		try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
			AbsObjectWrapper<Bitmap> b = new AbsObjectWrapper<>();
			b.setObject(BitmapFactory.decodeStream(in));
			return b;
		}
	}

	public static List ArrayToList(Object[] values) {
		List l = new List();
		l.setObject(new ArrayList<>(Arrays.asList(values)));
		return l;
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		NumberFormat f = NumberFormat.getInstance(Locale.US);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}
}
