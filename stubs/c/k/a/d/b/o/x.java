// Stand-in for the download library's device checks: each compares the manufacturer with its word.
package c.k.a.d.b.o;

import android.os.Build;

public class x {

    public static boolean a() {
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }

    public static boolean d() {
        return Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
    }

    public static boolean e() {
        return Build.MANUFACTURER.equalsIgnoreCase("vivo");
    }

    public static boolean f() {
        return Build.MANUFACTURER.equalsIgnoreCase("kllk");
    }
}
