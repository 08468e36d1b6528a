/*
 * Tests InstallGuideActivity against the download library's classes. Each test starts with id 1
 * recorded as target/resources.ap_, empty settings, no callback and no dialog held by the factory.
 * start launches the activity with a type and a download id, and dialog reads the guide dialog the
 * factory holds. Type 6 with an archive is expected to show a dialog titled from it. A missing
 * download or a file that is not an archive is expected to run the callback, or to report the
 * event when there is none. Other types are expected to do nothing.
 */
package com.ss.android.downloadlib.guide.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.k.a.c.c$y;
import c.k.a.c.c$y$d;
import c.k.a.c.u.a.g;
import c.k.a.d.b.e.i;
import c.k.a.d.b.m.a_2;

import com.ss.android.socialbase.downloader.g.c_2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InstallGuideActivityTest {

    private c_2 download;
    private int callbacks;

    @Before
    public void setUp() {
        c$y.a(RuntimeEnvironment.getApplication());
        download = new c_2();
        download.e = new File("target").getAbsolutePath();
        download.b = "resources.ap_";
        i.a(c$y.a()).a(1, download);
        a_2.a = new JSONObject();
        // These statics are cleared so that no test sees the callback or dialog an earlier test
        // left.
        InstallGuideActivity.sCallback = null;
        ((c$y$d) c$y.u()).a = null;
    }

    private ActivityController<InstallGuideActivity> start(int type, int downloadId) {
        Intent intent = new Intent(c$y.a(), InstallGuideActivity.class).putExtra("type", type).putExtra("download_info_id", downloadId);
        return Robolectric.buildActivity(InstallGuideActivity.class, intent).setup();
    }

    private g dialog() {
        return (g) ((c$y$d) c$y.u()).a;
    }

    private Object logo() {
        ViewGroup content = dialog().findViewById(android.R.id.content);
        return ((ImageView) content.getChildAt(0)).getDrawable();
    }

    @Test
    public void guideShowsTheDownloadedArchiveWithTheDevicesAnimation() throws JSONException {
        // The manufacturer set here is expected to pick its own animation URL out of the two in
        // the settings.
        ShadowBuild.setManufacturer("Xiaomi");
        a_2.a.put("install_guide_lottie_url_vivo", "vivo.json").put("install_guide_lottie_url_xiaomi", "xiaomi.json");
        start(6, 1);
        assertTrue(dialog().isShowing());
        // The title is expected to come from the archive the download points at.
        assertEquals("Dress-up", shadowOf(dialog()).getTitle());
        assertNotNull(logo());
        assertEquals("xiaomi.json", dialog().lottieUrl);
        // With no show time in the settings, 3000 ms is expected as the default.
        assertEquals(3000, dialog().showTime);
        // Showing the guide is expected to store its last show time in shared preferences.
        assertTrue(c$y.a().getSharedPreferences("sp_install_guide", 0).getLong("guide_last_show_time", 0) > 0);

        // For a file that does not exist, the title is expected to fall back to the file name,
        // with no logo.
        download.b = "missing.apk";
        start(6, 1);
        assertEquals("missing.apk", shadowOf(dialog()).getTitle());
        assertNull(logo());
    }

    @Test
    public void noDownloadOrNoArchiveRunsTheCallbackOrReportsTheEvent() throws IOException {
        // The callback counts its runs: id 2 has no record and notes.txt is not an archive, so
        // each of the two starts is expected to run it once and show no dialog.
        InstallGuideActivity.sCallback = () -> callbacks++;
        start(6, 2);
        download.e = c$y.a().getCacheDir().getPath();
        download.b = "notes.txt";
        try (FileWriter notes = new FileWriter(new File(download.e, download.b))) {
            notes.write("no archive");
        }
        start(6, 1);
        assertEquals(2, callbacks);
        assertNull(dialog());

        InstallGuideActivity.sCallback = null;
        start(6, 2);
        // With no callback, the missing id 2 is expected to be reported to the monitor, which here
        // logs the type and the id as JSON.
        assertEquals("event type 6: {\"download_info_id\":2}", ShadowLog.getLogsForTag("DownloadMonitor").get(0).msg);
    }

    @Test
    public void otherTypeStaysIdleAndDestroyDismissesTheDialog() {
        // Type 5 is expected to show no dialog.
        start(5, 1);
        assertNull(dialog());
        ActivityController<InstallGuideActivity> guide = start(6, 1);
        // Destroying the activity is expected to dismiss the dialog it showed.
        guide.destroy();
        assertFalse(dialog().isShowing());
    }
}
