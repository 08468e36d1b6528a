// Stand-in for the download library's download store: downloads recorded by id.
package c.k.a.d.b.e;

import android.content.Context;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.g.c_2;

public class i {

    private static final i store = new i();
    private final SparseArray<c_2> downloads = new SparseArray<>();

    public static i a(Context context) {
        return store;
    }

    // The library's download step records each download.
    public void a(int id, c_2 info) {
        downloads.put(id, info);
    }

    public c_2 k(int id) {
        return downloads.get(id);
    }
}
