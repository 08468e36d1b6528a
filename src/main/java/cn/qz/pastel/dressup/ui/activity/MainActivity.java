/*
 * Reads data.json as three lists of items, appends the saved works in files/works to the third,
 * and stacks three grids, each with its own PuzzleViewAdapter. The grids share the screen's height
 * equally. Every tap goes to the one listener, which marks that position selected in the tapped
 * grid's adapter and redraws that grid. The grids are kept in a public array so other code can
 * reach each grid's adapter.
 */
package cn.qz.pastel.dressup.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.qz.pastel.dressup.gson.DataNode;
import cn.qz.pastel.dressup.ui.adapter.PuzzleViewAdapter;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: the dress-up items, the colours and the saved works, each in a grid of its own.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	public GridView[] grids = new GridView[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataNode[][] data;
		try (Reader reader = new InputStreamReader(getAssets().open("data.json"))) {
			data = new Gson().fromJson(reader, DataNode[][].class);
		} catch (IOException e) {
			// Without data.json no grid can be built, so the error stops onCreate.
			throw new RuntimeException(e);
		}
		// The saved works follow the data's first tile, one for each picture in files/works.
		ArrayList<DataNode> works = new ArrayList<DataNode>(Arrays.asList(data[2]));
		File[] files = new File(getFilesDir(), "works").listFiles();
		if (files != null) {
			// listFiles gives no set order, so sorting by path keeps the works in a stable order.
			Arrays.sort(files);
			for (File f : files) {
				works.add(new DataNode(f.getPath()));
			}
		}
		// The middle grid shows colours; the other two show images.
		int[] types = {PuzzleViewAdapter.TYPE_IMAGE, PuzzleViewAdapter.TYPE_COLOR, PuzzleViewAdapter.TYPE_IMAGE};
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		for (int tab = 0; tab < 3; tab++) {
			PuzzleViewAdapter adapter = new PuzzleViewAdapter(this, types[tab], tab);
			// Tabs 0 and 1 each get a copy of their data array, as tab 2 does.
			adapter.setLoadImageList(tab == 2 ? works : new ArrayList<DataNode>(Arrays.asList(data[tab])));
			grids[tab] = new GridView(this);
			grids[tab].setNumColumns(GridView.AUTO_FIT);
			grids[tab].setColumnWidth(adapter.viewW);
			grids[tab].setAdapter(adapter);
			grids[tab].setOnItemClickListener(this);
			// Height 0 with weight 1 gives each grid a third of the height the layout has.
			root.addView(grids[tab], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		}
		setContentView(root);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PuzzleViewAdapter adapter = (PuzzleViewAdapter) parent.getAdapter();
		// parent is the grid that was tapped, so only that grid's selection changes;
		// notifyDataSetChanged then redraws its cells.
		adapter.setSelect(position);
		adapter.notifyDataSetChanged();
	}
}
