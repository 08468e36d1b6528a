/*
 * Decodes an image file twice: first the bounds only, then the pixels sampled down for the given
 * width.
 */
package b.a.a.a.g;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

	// The image file at path, decoded at a power-of-two fraction of its size while it stays more
	// than twice as wide as width.
	public static Bitmap decodeSampled(String path, int width) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Width 500, file 4000 wide: 4000/2 = 2000 > 1000 sets the sample size to 2, then 4000/4 =
		// 1000 stops the loop, giving a bitmap 2000 wide.
		while (options.outWidth / (options.inSampleSize * 2) > width * 2) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
