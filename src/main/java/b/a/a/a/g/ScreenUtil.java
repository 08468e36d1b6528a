/*
 * Reads the screen width from the system resources, so it needs no context.
 */
package b.a.a.a.g;

import android.content.res.Resources;

public class ScreenUtil {

	// The screen's width in pixels.
	public static int getWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
}
