// Stand-in for the download library's global state: the application context, the UI factory and
// the event monitor, which logs each event.
package c.k.a.c;

import android.content.Context;
import android.util.Log;

import com.ss.android.socialbase.downloader.e.a_2;
import com.ss.android.socialbase.downloader.g.c_2;

public class c$y {

    private static Context context;
    private static final c$y$d factory = new c$y$d();
    private static final c$y monitor = new c$y();

    // The library's setup.
    public static void a(Context applicationContext) {
        context = applicationContext;
    }

    public static Context a() {
        return context;
    }

    public static c.k.a.a.a.d.a_2 u() {
        return factory;
    }

    public static c$y s() {
        return monitor;
    }

    // Reports one event of the download.
    public void a(c_2 info, a_2 entity, int type) {
        Log.i("DownloadMonitor", "event type " + type + ": " + entity.b);
    }
}
