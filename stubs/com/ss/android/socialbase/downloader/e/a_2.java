// Stand-in for the download library's event entity.
package com.ss.android.socialbase.downloader.e;

public class a_2 {

    public final int a;
    public final String b;

    public a_2(int code, String message) {
        a = code;
        b = message;
    }
}
