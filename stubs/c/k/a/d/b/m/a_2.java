// Stand-in for the download library's settings, which its server would send: one JSONObject that
// the host fills, shared by every download.
package c.k.a.d.b.m;

import org.json.JSONObject;

public class a_2 {

    public static JSONObject a = new JSONObject();
    private static final a_2 settings = new a_2();

    public static a_2 d(int id) {
        return settings;
    }

    public String g(String key, String defaultValue) {
        return a.optString(key, defaultValue);
    }

    public long c(String key, long defaultValue) {
        return a.optLong(key, defaultValue);
    }
}
