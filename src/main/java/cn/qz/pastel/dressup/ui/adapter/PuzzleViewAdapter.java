/*
 * Feeds a grid with square tiles built from a list of DataNode items, drawing either an image or a
 * color swatch depending on the type fixed at construction. Callers supply the list through
 * setLoadImageList and can request an initial selection through one of the setSelect overloads.
 * The next getView pass that meets a matching item records it as selected and clears the pending
 * criteria. Tiles whose item has isPs set carry delete and edit buttons, and their clicks come
 * back to onClick, which reads the tile index from the view tag. Locked items without isPs show
 * their price drawn digit by digit with images.
 */
package cn.qz.pastel.dressup.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.a.a.a.g.AssetUtil;
import b.a.a.a.g.BitmapUtil;
import b.a.a.a.g.ScreenUtil;

import c.g.b.ImageLoader;

import cn.qz.pastel.dressup.R;
import cn.qz.pastel.dressup.gson.DataNode;
import cn.qz.pastel.dressup.ui.activity.MengActivity1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PuzzleViewAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Tile size is scaled from the screen width against a 480-unit baseline; on a 1080-pixel
	 * screen the default 115 gives 1080*115/480 = 258 pixels after integer division.
	 */
	public int screenW;
	public int viewW;
	public int viewH;
	public Context context;
	public LayoutInflater mInflater;
	public static final int TYPE_IMAGE = 1;
	public static final int TYPE_COLOR = 2;
	/**
	 * Chooses which layout getView inflates and whether a tile shows an icon or a flat color; it
	 * is set once in the constructor.
	 */
	public int Type = TYPE_IMAGE;
	public int TabPos = 0;
	public ImageLoader imageLoader;
	public ArrayList<DataNode> photos = new ArrayList<DataNode>();
	/**
	 * This and the views held below are overwritten on every getView call, so they refer only to
	 * the most recently bound tile.
	 */
	public ImageView imageView ;

	/**
	 * Index of the highlighted tile, or -1 when none; getView matches pending criteria only while
	 * this is -1.
	 */
	public int select = -1;
	/**
	 * Holds the previous select value after setSelect(int), or the same index as select when a
	 * pending match is found.
	 */
	public int preSelect = -1;
	
	/**
	 * Pending criteria for an initial selection; getView compares each bound item against them,
	 * and all of them are reset once one item matches.
	 */
	public String initIcon = null;
	public List<Integer> initColorFrom = null;
	public List<List<Integer>> initColorFroms = null;
	public int initSence = -1;


	public View imageAds = null;
	public TextView imageAdsCoin = null;
	public RelativeLayout relativeLayout = null;
	public ImageView imageDel = null;
	public ImageView imageEdit = null;

	/**
	 * Counts two lists as equal when their sizes agree and the first contains every element of the
	 * second, ignoring order. For example [1,2,3] matches [3,2,1], and [1,1,2] matches [1,2,2],
	 * but a first element of -1 never matches, so [-1,0,0] against [-1,0,0] gives false.
	 */
	private boolean equalList(List list, List initColorFrom) {
		if(list.size() != initColorFrom.size()){
			return false;
		}
		if(!list.containsAll(initColorFrom)) {
			return false;
		}
		int i = (Integer) list.get(0);
		if(i == -1) {
			return false;
		}
		return true;
	}

	/**
	 * Compares two three-entry lists of lists pair by pair with the two-argument equalList; color1
	 * and color2 are not read. A null argument, or a size other than three, gives false.
	 */
	private boolean equalList(List color1, List color2, List<List<Integer>> rgb1, List<List<Integer>> rgb2){
		if(rgb1 == null || rgb2 == null){
			return false;
		}
		Boolean eq = false;
		if(rgb1.size() == 3 && rgb2.size() == 3) {
			eq = equalList(rgb1.get(0),rgb2.get(0))&&equalList(rgb1.get(1),rgb2.get(1))&&equalList(rgb1.get(2),rgb2.get(2));
		}
		return eq;
	}

	public void clearCache() {
	}
	
	// Replaces each digit of the score with its image
	private void initFormatScore(CharSequence score, TextView text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(score);
        String ms[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        int ids[] = {
            R.drawable.score_0,
            R.drawable.score_1,
            R.drawable.score_2,
            R.drawable.score_3,
            R.drawable.score_4,
            R.drawable.score_5,
            R.drawable.score_6,
            R.drawable.score_7,
            R.drawable.score_8,
            R.drawable.score_9
        };

        // Each digit gets its own regex pass, and every occurrence gets an ImageSpan over that
        // single character, so "105" ends up as three spans showing score_1, score_0 and score_5;
        // non-digit characters stay as text.
        for(int i = 0; i < 10; i++){
            Pattern p = Pattern.compile(ms[i]);
            Matcher m = p.matcher(score);
            while (m.find()) {
	            ImageSpan span = new ImageSpan(context, ids[i]);
	            builder.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        text.setText(builder);
    }

	/**
	 * Stores the render type and tab index and sizes tiles at 115/480 of the screen width in both
	 * directions.
	 */
	public PuzzleViewAdapter(Context context, int type, int tabPos) {
		super();
		this.context = context;
		Type = type;
		TabPos = tabPos;
		this.mInflater = LayoutInflater.from(context);

		screenW = ScreenUtil.getWidth();

		this.viewW = this.screenW*115/480;
		this.viewH =	this.screenW*115/480;
	}

	/**
	 * Deletes the file named by the item's icon path, and only if that file existed removes the
	 * item and refreshes the grid; when the file is missing nothing changes.
	 */
	public void delBtn(int p) {
		File f = new File(photos.get(p).getIcon());
		if (!f.exists()) {
			return;
		}else {
			f.delete();
			if (photos.contains(photos.get(p)))
				photos.remove(photos.get(p));
			notifyDataSetChanged();
		}
	}

	/**
	 * Opens MengActivity1 with the item's icon path under "Key" and request code 13, so the result
	 * arrives in the hosting activity's onActivityResult. Position 0 is ignored, which matches the
	 * tile whose overlay is hidden. The context must be an Activity for the cast to succeed.
	 */
	public void editBtn(int p) {
		if (p >0) {
			Intent intent = new Intent();
			intent.putExtra("fromMain", true);
			intent.putExtra("Key", photos.get(p).getIcon());
			intent.setClass(context, MengActivity1.class);
			((Activity) context).startActivityForResult(intent, 13);
		}
	}

	public int getType() {
		return Type;
	}

	public int getTabPos() {
		return TabPos;
	}

	/**
	 * Reads the delete flag of the last item, so the list must not be empty.
	 */
	public Boolean isEnabledDelete( ) {
		return photos.get(getCount() - 1).getDelete();
	}
	@Override
	public int getCount() {
		return photos.size();
	}
	public String getIcon(int pos) { return photos.get(pos).getIcon();}
	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getPreSelect() {
		return preSelect;
	}

	public int getSelect() {
		return select;
	}
	@SuppressLint("ResourceType")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new tile picks its layout from Type and, for images, from the item's isPs flag, then
		// gets the current tile size. A recycled convertView is reused as it is, without inflating
		// again or resizing.
		View mChildLayout = null;

		Boolean isPs = photos.get(position).isPs;
		if (convertView == null) {
			if (Type == TYPE_IMAGE) {
				mChildLayout = mInflater.inflate(isPs ?R.layout.child_grid_item1 :R.layout.child_grid_item,parent, false);
			}else if (Type == TYPE_COLOR) {
				mChildLayout = mInflater.inflate(R.layout.child_grid_item_color,parent, false);
			}
			mChildLayout.setLayoutParams(new AbsListView.LayoutParams(viewW,viewH));
		} else{
			mChildLayout = convertView;
		}
		imageView = mChildLayout.findViewById(R.id.image_view);
		if (!isPs) {
			imageAds = mChildLayout.findViewById(R.id.image_ad_);
			imageAdsCoin = imageAds.findViewById(R.id.score_);
		} else {
			relativeLayout = mChildLayout.findViewById(R.id.image_);
			imageDel = mChildLayout.findViewById(R.id.image_view_del);
			imageEdit = mChildLayout.findViewById(R.id.image_view_edit);
			// At position 0 the delete and edit overlay is hidden. Other positions show it and store
			// their index in the tag, which onClick reads back.
			if (position == 0){
				relativeLayout.setVisibility(View.GONE);
			}else{
				relativeLayout.setVisibility(View.VISIBLE);
				imageDel.setTag(position);
				imageEdit.setTag(position);
				imageDel.setOnClickListener(this);
				imageEdit.setOnClickListener(this);
			}
		}

		// log is the asset path drawn for image tiles without isPs, for position 0, and for the
		// placeholder color tiles.
		String log = photos.get(position).getLog();
		if (Type == TYPE_IMAGE) {
			String icon = photos.get(position).getIcon();

			if(!isPs) {
				if (photos.get(position).isLock()) {
					initFormatScore(""+ photos.get(position).getPrice(), imageAdsCoin);
					imageAds.setBackgroundResource(R.drawable.lock_ad_bg);
					imageAds.setVisibility(View.VISIBLE);
				}else {
					imageAds.setVisibility(View.GONE);
				}
			}
			
			// Select the item that matches the requested initial icon
			if(select == -1 && icon != null && initIcon != null && initIcon.contains(icon)) {
				// Setting select and preSelect together and clearing every criterion means only
				// the first matching tile is chosen for each request.
				preSelect = position;
				select = position;
				initIcon = null;
				initColorFrom = null;
				initSence = -1;
			}
			// Tiles with isPs past position 0 decode their icon file sampled to the tile width;
			// every other image tile loads its log asset.
			if(isPs && position != 0){
				Bitmap bitmap = BitmapUtil.decodeSampled(icon, viewW);
				imageView.setImageBitmap(bitmap);
			}else{
				AssetUtil.showImage(log,imageView);
			}

		} else if (Type == TYPE_COLOR) {
			// Each color item carries one RGB list, an optional three-entry list of RGB lists, and
			// the SenceNode indices it applies to.
			List<Integer> color = photos.get(position).getColorNode();
			List<List<Integer>> colors = photos.get(position).getColorNodes();
			List<Integer> sences = photos.get(position).getSenceNode();
			// Select the item that matches the requested initial scene and colors
			if(select == -1 && sences.contains(initSence) && color != null && initColorFrom != null && ((equalList(color, initColorFrom)) || equalList(color, initColorFrom, colors, initColorFroms))) {
				preSelect = position;
				select = position;
				initIcon = null;
				initColorFrom = null;
				initSence = -1;
			}
			// Logs ending in /s00.png or /clear.png, or starting with icon/color/mc, are drawn
			// from assets. Any other item is painted with the first three color values, so
			// [255,0,0] gives red.
			if (log.endsWith("/s00.png") || log.endsWith("/clear.png") ||
					log.startsWith("icon/color/mc")){
				AssetUtil.showImage(log,imageView);
			}else {
				List<Integer> color2 = photos.get(position).getColorNode();
				ColorDrawable cd = new ColorDrawable(Color.rgb(color2.get(0), color2.get(1), color2.get(2)));
				imageView.setImageDrawable(cd);
			}

		}
		// The background is reset on every bind, so changing select and then calling
		// notifyDataSetChanged moves the highlight.
		if(select == position) {
			imageView.setBackgroundResource(R.drawable.bkg_card_contrast);
		}else {
			imageView.setBackgroundResource(R.drawable.bkg_card_normal);
		}

		return mChildLayout;
	}

	/**
	 * Rescales the tile size from 480-unit values; 100 on a 720-pixel screen gives 150 pixels.
	 * Only newly inflated tiles pick this up, because recycled views keep their layout params.
	 */
	public void setChildWidth(int width, int height) {
		this.viewW = width*this.screenW/480;
		this.viewH =	height*this.screenW/480;
	}
	/**
	 * Keeps the caller's list object itself rather than a copy, then redraws the grid.
	 */
	public void setLoadImageList(ArrayList<DataNode> list) {
		clearCache();
		this.photos = list;
		notifyDataSetChanged();
	}

	/**
	 * Clears the selection and stores an icon path; getView then selects the first tile whose icon
	 * is a substring of this path.
	 */
	public void setSelect(String initIcon) {
		this.select = -1;
		this.initIcon = initIcon;
	}

	/**
	 * Works the same way for color tiles, which are matched on a SenceNode index and on their
	 * colors.
	 */
	public void setSelect(List<Integer> initColorFrom, List<List<Integer>> initColorFroms, int initSence) {
		this.select = -1;
		this.initColorFrom = initColorFrom;
		this.initColorFroms = initColorFroms;
		this.initSence = initSence;
	}
	
	/**
	 * Selects directly and keeps the old index in preSelect; the caller must refresh the adapter
	 * for the highlight to move.
	 */
	public void setSelect(int select) {
		this.preSelect = this.select;
		this.select = select;
	}

	@Override
	public void onClick(View v) {
		// The tag is the tile index that getView stored on the delete and edit buttons.
		Integer position = (Integer) v.getTag();
		switch (v.getId()){
			case R.id.image_view_del:
				delBtn(position);
				break;
			case R.id.image_view_edit:
				editBtn(position);
				break;
		}
	}
}
