// Stand-in for the download library's download info: b is the file's name, e its folder.
package com.ss.android.socialbase.downloader.g;

public class c_2 {

    public String b;
    public String e;
}
