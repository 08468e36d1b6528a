/*
 * Checks PuzzleViewAdapter through the grids MainActivity builds. Before each start, a 40×30 PNG
 * is saved as files/works/w1.png and becomes the extra cell of the works grid. The helpers fetch a
 * grid's adapter and build a cell with getView, passing no view to reuse. selected draws every
 * cell first, because a pending setSelect is expected to take effect only while cells are drawn.
 * The tests cover counts and image sizes, the lock badge drawn with digit images, colour cells,
 * taps, matching selection, deletion and opening a work.
 */
package cn.qz.pastel.dressup.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qz.pastel.dressup.R;
import cn.qz.pastel.dressup.ui.activity.MainActivity;
import cn.qz.pastel.dressup.ui.activity.MengActivity1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PuzzleViewAdapterTest {

	private File work;
	private MainActivity main;

	@Before
	public void setUp() throws IOException {
		work = new File(RuntimeEnvironment.getApplication().getFilesDir(), "works/w1.png");
		// files/works must exist before the picture is written into it.
		work.getParentFile().mkdirs();
		savePicture();
		// The activity starts after the picture is saved, since onCreate lists files/works only
		// once.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void savePicture() throws IOException {
		try (FileOutputStream out = new FileOutputStream(work)) {
			// At 40 pixels wide no sampling applies, since 40/2 = 20 is never more than twice the
			// screen width, so both the grid and MengActivity1 are expected to show width 40.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private PuzzleViewAdapter adapter(int tab) {
		return (PuzzleViewAdapter) main.grids[tab].getAdapter();
	}

	private View cell(int tab, int position) {
		return adapter(tab).getView(position, null, main.grids[tab]);
	}

	private ImageView image(View cell) {
		return cell.findViewById(R.id.image_view);
	}

	private int bitmapWidth(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	// Draws every cell of the tab, as the grid does, and gives the selection that results.
	private int selected(int tab) {
		for (int p = 0; p < adapter(tab).getCount(); p++) {
			cell(tab, p);
		}
		return adapter(tab).getSelect();
	}

	@Test
	public void startShowsTheGridsFromTheDataAndTheSavedWork() {
		// Tabs 0 and 1 each get three items from data.json; tab 2 holds one data item plus the
		// saved w1.png.
		assertEquals(3, adapter(0).getCount());
		assertEquals(3, adapter(1).getCount());
		assertEquals(2, adapter(2).getCount());
		// Data images are expected 48 pixels wide, while the saved work keeps its 40.
		assertEquals(48, bitmapWidth(image(cell(0, 1))));
		assertEquals(48, bitmapWidth(image(cell(2, 0))));
		assertEquals(40, bitmapWidth(image(cell(2, 1))));
	}

	@Test
	public void lockedItemShowsItsPriceInDigitImagesAndFreeItemHidesTheBadge() {
		// Cell 0 is expected to be locked with price 120, and cell 1 free.
		View badge = cell(0, 0).findViewById(R.id.image_ad_);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(R.drawable.lock_ad_bg, shadowOf(badge.getBackground()).getCreatedFromResId());
		Spanned price = (Spanned) ((TextView) badge.findViewById(R.id.score_)).getText();
		assertEquals("120", price.toString());
		int[] digits = {R.drawable.score_1, R.drawable.score_2, R.drawable.score_0};
		for (int c = 0; c < digits.length; c++) {
			// Each character of "120" is expected to carry one ImageSpan whose drawable is that
			// digit's image, so the text keeps its characters but is drawn as pictures.
			ImageSpan[] spans = price.getSpans(c, c + 1, ImageSpan.class);
			assertEquals(1, spans.length);
			assertEquals(digits[c], shadowOf(spans[0].getDrawable()).getCreatedFromResId());
		}
		assertEquals(View.GONE, cell(0, 1).findViewById(R.id.image_ad_).getVisibility());
	}

	@Test
	public void colourCellShowsItsColourAndSpecialLogItsImage() {
		assertEquals(Color.rgb(233, 30, 99), ((ColorDrawable) image(cell(1, 1)).getDrawable()).getColor());
		// Colour cell 0 is expected to show a 48-wide image instead of a colour.
		assertEquals(48, bitmapWidth(image(cell(1, 0))));
	}

	@Test
	public void tapSelectsTheCellAndKeepsThePreviousOne() {
		GridView grid = main.grids[0];
		// performItemClick reaches MainActivity.onItemClick, which sets the adapter's selection;
		// after the second tap, position 2 is expected to be in preSelect.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(1, adapter(0).getSelect());
		assertEquals(2, adapter(0).getPreSelect());
		// The selected cell's image is expected to get the contrast card background, and the
		// others the normal one.
		assertEquals(R.drawable.bkg_card_contrast, shadowOf(image(cell(0, 1)).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bkg_card_normal, shadowOf(image(cell(0, 2)).getBackground()).getCreatedFromResId());
	}

	@Test
	public void setSelectPicksTheMatchingItemAtTheNextGetView() {
		// An icon path is expected to select the item with that icon, here position 2, once the
		// cells are drawn.
		adapter(0).setSelect("icon/dress3");
		assertEquals(2, selected(0));

		PuzzleViewAdapter colours = adapter(1);
		// With no colour table and index 0, the list 99, 233, 30 is expected to select cell 1, and
		// a list of -1 to select nothing, giving -1.
		colours.setSelect(Arrays.asList(99, 233, 30), null, 0);
		assertEquals(1, selected(1));
		colours.setSelect(Arrays.asList(-1), null, 0);
		assertEquals(-1, selected(1));
		List<List<Integer>> three = Arrays.asList(Arrays.asList(181, 81, 63), Arrays.asList(255, 255, 255), Arrays.asList(0, 0, 0));
		// With this three-entry table and index 1, the list 1, 2, 3 is expected to select cell 2.
		colours.setSelect(Arrays.asList(1, 2, 3), three, 1);
		assertEquals(2, selected(1));
	}

	@Test
	public void deleteRemovesThePictureAndItsCellUnlessTheFileIsGone() throws IOException {
		// With the file already gone, the delete click is expected to keep the cell, so the count
		// stays 2.
		work.delete();
		cell(2, 1).findViewById(R.id.image_view_del).performClick();
		assertEquals(2, adapter(2).getCount());
		// Once the file is written again, the next click is expected to remove both the file and
		// the cell.
		savePicture();
		cell(2, 1).findViewById(R.id.image_view_del).performClick();
		assertFalse(work.exists());
		assertEquals(1, adapter(2).getCount());
	}

	@Test
	public void editOpensTheSavedWorkInMengActivity1() {
		// Cell 0 comes from the data and hides image_. Calling getView for the saved work with
		// that same view shows image_ again, so reuse must reset its visibility.
		View recycled = cell(2, 0);
		assertEquals(View.GONE, recycled.findViewById(R.id.image_).getVisibility());
		adapter(2).getView(1, recycled, main.grids[2]);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.image_).getVisibility());
		// Editing the data item at position 0 is expected to start nothing.
		adapter(2).editBtn(0);
		assertNull(shadowOf(main).getNextStartedActivityForResult());
		// The saved work's edit button is expected to start an activity for result with code 13,
		// fromMain set to true and the path under Key.
		cell(2, 1).findViewById(R.id.image_view_edit).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(13, started.requestCode);
		assertTrue(started.intent.getBooleanExtra("fromMain", false));
		assertEquals(work.getPath(), started.intent.getStringExtra("Key"));
		// Starting MengActivity1 with that intent is expected to show the 40-wide picture.
		MengActivity1 meng = Robolectric.buildActivity(MengActivity1.class, started.intent).setup().get();
		ViewGroup content = meng.findViewById(android.R.id.content);
		assertEquals(40, bitmapWidth((ImageView) content.getChildAt(0)));
	}
}
