/*
 * Decodes the picture at the path given in the extra "Key", sampled down for the screen width, and
 * shows it as the whole content.
 */
package cn.qz.pastel.dressup.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import b.a.a.a.g.BitmapUtil;
import b.a.a.a.g.ScreenUtil;

/**
 * Shows the saved work whose file path the extra "Key" gives.
 */
public class MengActivity1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView picture = new ImageView(this);
		picture.setImageBitmap(BitmapUtil.decodeSampled(getIntent().getStringExtra("Key"), ScreenUtil.getWidth()));
		setContentView(picture);
	}
}
