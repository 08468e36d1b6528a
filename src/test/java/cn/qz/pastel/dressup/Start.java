/*
 * Starts MainActivity as the launcher would, saves a picture of its window to target/main.png, and
 * prints each grid's cell count. It then sets up the download library's classes and records a
 * download of target/resources.ap_ under id 1. Next it starts InstallGuideActivity with type 6 for
 * that id. Last, it saves and prints the guide dialog that the factory holds. The drawings depend
 * on the native graphics mode, which renders the views into real bitmaps.
 */
package cn.qz.pastel.dressup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import c.k.a.c.c$y;
import c.k.a.c.c$y$d;
import c.k.a.d.b.e.i;

import cn.qz.pastel.dressup.ui.activity.MainActivity;

import com.ss.android.downloadlib.guide.install.InstallGuideActivity;
import com.ss.android.socialbase.downloader.g.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The host's part, run by mvn -q test -Dtest=Start.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start, resume and visible, so the window is laid out before it is
        // drawn.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        draw(main.getWindow().getDecorView(), "target/main.png");
        for (int tab = 0; tab < main.grids.length; tab++) {
            System.out.println("grid " + tab + ": " + main.grids[tab].getAdapter().getCount() + " cells");
        }

        // The download library's setup and its record of a finished download.
        c$y.a(RuntimeEnvironment.getApplication());
        c_2 download = new c_2();
        download.e = new File("target").getAbsolutePath();
        download.b = "resources.ap_";
        i.a(c$y.a()).a(1, download);
        Intent guide = new Intent(c$y.a(), InstallGuideActivity.class).putExtra("type", 6).putExtra("download_info_id", 1);
        Robolectric.buildActivity(InstallGuideActivity.class, guide).setup();
        // The guide's dialog is read from field a of the factory that c$y.u gives.
        Dialog dialog = ((c$y$d) c$y.u()).a;
        draw(dialog.getWindow().getDecorView(), "target/install_guide.png");
        System.out.println("install guide: " + shadowOf(dialog).getTitle());
    }

    private static void draw(View view, String path) throws IOException {
        // createBitmap throws on a zero width or height, so the view must be laid out first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
