package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's File: the app's folders. */
public class File {
	public static String getDirAssets() {
		return "AssetsDir";
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getPath();
	}

	public static String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().getPath();
	}
}
