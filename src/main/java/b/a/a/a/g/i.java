package b.a.a.a.g;

import android.content.res.Resources;

public class i {

	// The screen's width in pixels.
	public static int c() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
}
