// Stand-in for the download library's install helper: the flags with which an archive is read.
package c.k.a.d.a;

import android.content.pm.PackageManager;

public class f {

    public static int a() {
        return PackageManager.GET_ACTIVITIES;
    }
}
