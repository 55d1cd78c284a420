package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the B4A runtime's BA: the event hub of one module (activity, service) or class
 * instance. It holds the module's subs by name, raises events on them, and resumes a ResumableSub
 * that waits (Wait For) for an event from a given sender.
 */
public class BA {
	public static Context applicationContext;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	/** The BA of each module (activity or service) by class name: the latest instance's. */
	private static final HashMap<String, BA> modules = new HashMap<>();
	/** Each entry: event, sender, ResumableSub, BA. */
	private static final ArrayList<Object[]> waiting = new ArrayList<>();
	public HashMap<String, Method> htSubs;
	public final Context context;
	public final Object target;
	public Service service;
	private Exception lastException;

	/** A class instance's BA. */
	public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.target = target;
		this.htSubs = htSubs;
	}

	/** An activity's or a service's BA; its subs run on the component itself. */
	public BA(Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
		this.context = context;
		this.target = context;
		applicationContext = context.getApplicationContext();
		modules.put(className, this);
	}

	/** A module class's BA, or a class instance's. */
	public static BA of(Object component) {
		return component instanceof Class ? modules.get(((Class<?>) component).getName()) : ((B4AClass) component).getBA();
	}

	/** Each sub is a public method named "_" + the sub's name; events find it in lower case. */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<>();
		for (Method m : cls.getMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * permitDuringPause is ignored and setActivityPaused does nothing, so events run even while
	 * the activity is paused; B4A's BA skips them then unless permitDuringPause is set.
	 */
	public Object raiseEvent2(Object sender, boolean permitDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		event = event.toLowerCase();
		if (resumeWaiting(event, sender, params))
			return null;
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null)
			return null;
		senderHolder.set(sender);
		try {
			return m.invoke(target, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void waitFor(String event, BA ba, ResumableSub rs, Object sender) {
		waiting.add(new Object[] {event.toLowerCase(), sender, rs, ba});
	}

	/** Resumes the ResumableSub that waits for this event from this sender, if there is one. */
	public static boolean resumeWaiting(String event, Object sender, Object[] params) {
		for (Object[] w : waiting) {
			// A waiter matches only the identical sender, so one registered with null catches only
			// events raised with null; B4A's Wait For without a sender takes the event from any
			// sender.
			if (w[0].equals(event) && w[1] == sender) {
				waiting.remove(w);
				try {
					((ResumableSub) w[2]).resume((BA) w[3], params);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return true;
			}
		}
		return false;
	}

	/** Runs r later on the main thread. */
	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static abstract class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	/** Whole numbers show without a fraction. */
	public static String NumberToString(double d) {
		return d == (long) d ? Long.toString((long) d) : Double.toString(d);
	}

	/** The index of the first value that equals o, or -1. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(o))
				return i;
		return -1;
	}

	public static boolean fastSubCompare(String sub, String name) {
		return sub.equalsIgnoreCase(name);
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public void setActivityPaused(boolean paused) {
	}

	public void runHook(String hook, Object target, Object[] args) {
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}
}
