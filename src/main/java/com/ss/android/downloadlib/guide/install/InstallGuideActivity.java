/*
 * Shows an install guide dialog for one download when the activity is started with intent type 6.
 * It reads per-download settings for an animation URL and a display time, and it looks up the
 * download record. If the downloaded package file exists, it reads the app label and icon from the
 * archive. A missing record or an unreadable package leads to handleFallback instead. The dialog
 * is kept in a shared holder so that onDestroy can dismiss it.
 */
package com.ss.android.downloadlib.guide.install;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import c.k.a.c.c$y;
import c.k.a.c.c$y$d;
import c.k.a.c.u.a.g;
import c.k.a.d.a.f;
import c.k.a.d.a.f$g;
import c.k.a.d.b.e.i;
import c.k.a.d.b.m.a_2;
import c.k.a.d.b.o.x;

import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.socialbase.downloader.g.c_2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallGuideActivity extends TTDelegateActivity {
    
    /**
     * Static field that is passed to the dialog and read by handleFallback; when it is null, the
     * fallback takes the JSON reporting path.
     */
    public static f$g sCallback;
    
    @Override
    public void a() {
        if (a == null) {
            a = getIntent();
        }
        if (a.getIntExtra("type", 0) == 6) {
            int downloadId = a.getIntExtra("download_info_id", 0);
            String title = "";
            String lottieUrl = "";
            // Picks one of four URL keys depending on which check passes first; if no check
            // passes, the URL stays empty.
            if (x.d()) {
                lottieUrl = a_2.d(downloadId).g("install_guide_lottie_url_xiaomi", "");
            } else if (x.f()) {
                lottieUrl = a_2.d(downloadId).g("install_guide_lottie_url_kllk", "");
            } else if (x.e()) {
                lottieUrl = a_2.d(downloadId).g("install_guide_lottie_url_vivo", "");
            } else if (x.a()) {
                lottieUrl = a_2.d(downloadId).g("install_guide_lottie_url_huawei", "");
            }
            long duration = a_2.d(downloadId).c("install_guide_show_time", 3000L);
            c_2 downloadInfo = i.a(c$y.a()).k(downloadId);
            if (downloadInfo == null) {
                handleFallback(downloadId);
                return;
            }
            // This field serves both as the title used when the archive is not read and as the
            // file name inside directory e.
            title = downloadInfo.b;
            File downLoadFile = new File(downloadInfo.e, downloadInfo.b);
            Drawable logo = null;
            // If the file is absent, the dialog still shows, with the stored name and no logo.
            if (downLoadFile.exists()) {
                PackageManager pm = c$y.a().getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    packageInfo = pm.getPackageArchiveInfo(downLoadFile.getAbsolutePath(), f.a());
                } catch (Exception ignored) {
                }
                if (packageInfo == null) {
                    handleFallback(downloadId);
                    return;
                }
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                if (appInfo == null) {
                    handleFallback(downloadId);
                    return;
                }
                // Pointing publicSourceDir at the archive lets loadLabel and getApplicationIcon
                // read resources from a package that is not installed.
                appInfo.publicSourceDir = downLoadFile.getAbsolutePath();
                title = appInfo.loadLabel(pm).toString();
                logo = pm.getApplicationIcon(appInfo);
            }
            // Records the show time in the private sp_install_guide preferences before the dialog
            // appears.
            SharedPreferences.Editor edit = c$y.a().getSharedPreferences("sp_install_guide", Context.MODE_PRIVATE).edit();
            edit.putLong("guide_last_show_time", System.currentTimeMillis());
            edit.apply();
            // The new dialog is stored in the shared holder before it is shown, so onDestroy can
            // find it.
            c$y$d guideDialogs = (c$y$d) c$y.u();
            (guideDialogs.a = new g(this, downloadId, title, logo, lottieUrl, duration, sCallback)).show();
        }
    }
    
    /**
     * Hands control to sCallback when one is set; otherwise it packs the download id into JSON and
     * passes it with code 6 to the object returned by c$y.s().
     */
    public final void handleFallback(int downloadId) {
        f$g callback = sCallback;
        if (callback != null) {
            callback.a();
        } else {
            JSONObject extraJson = new JSONObject();
            try {
                extraJson.putOpt("download_info_id", downloadId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            com.ss.android.socialbase.downloader.e.a_2 entity = new com.ss.android.socialbase.downloader.e.a_2(0, extraJson.toString());
            c$y.s().a(null, entity, 6);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        c$y$d guideDialogs = (c$y$d) c$y.u();
        Dialog dialog = guideDialogs.a;
        if (dialog != null && dialog.isShowing()) {
            guideDialogs.a.dismiss();
        }
    }
}
