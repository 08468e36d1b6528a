// Stand-in for the download library's install step that goes on once the guide is done.
package c.k.a.d.a.h;

import android.util.Log;

import c.k.a.d.a.f$g;

public class b_2$a implements f$g {

    @Override
    public void a() {
        Log.i("DownloadInstall", "install goes on");
    }
}
