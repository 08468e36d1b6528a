package cn.qz.pastel.dressup.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import b.a.a.a.g.c_2;
import b.a.a.a.g.i;

/**
 * Shows the saved work whose file path the extra "Key" gives.
 */
public class MengActivity1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView picture = new ImageView(this);
		picture.setImageBitmap(c_2.g0(getIntent().getStringExtra("Key"), i.c()));
		setContentView(picture);
	}
}
