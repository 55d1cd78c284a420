package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

/** Stand-in for the B4A runtime's Colors. */
public class Colors {
	public static final int Green = Color.GREEN;
	public static final int Transparent = Color.TRANSPARENT;
}
