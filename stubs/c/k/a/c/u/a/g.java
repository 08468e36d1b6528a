// Stand-in for the download library's install guide dialog: it shows the logo and the title, keeps
// the animation URL without playing it, and closes itself after the show time.
package c.k.a.c.u.a;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import c.k.a.d.a.f$g;

public class g extends Dialog {

    public final String lottieUrl;
    public final long showTime;

    public g(Activity activity, int downloadId, String title, Drawable logo, String lottieUrl, long showTime, f$g callback) {
        super(activity);
        this.lottieUrl = lottieUrl;
        this.showTime = showTime;
        setTitle(title);
        ImageView logoView = new ImageView(activity);
        logoView.setImageDrawable(logo);
        setContentView(logoView);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dismiss();
            if (callback != null) {
                callback.a();
            }
            activity.finish();
        }, showTime);
    }
}
