/*
 * Puts an image from the app's assets into an ImageView, reaching the assets through the view's
 * context.
 */
package b.a.a.a.g;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {

	// Shows the image at path in the app's assets.
	public static void showImage(String path, ImageView view) {
		try (InputStream in = view.getContext().getAssets().open(path)) {
			view.setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			// A missing asset only prints the trace, so the view keeps its old image.
			e.printStackTrace();
		}
	}
}
