/*
 * Binds opus search results to list rows in one of two layouts, a card with title, nickname, cover
 * and a second image, or a cover-only grid cell. getView picks the builder from the viewType
 * field, and each builder inflates a row once, keeps its views in a ViewHolder tag and fills them
 * from the item on every call. Cover heights come from computeItemHeight, which caches its first
 * result in itemHeight. All Glide loads are tied to the fragment passed to the constructor.
 */
package com.zaltatro.android.netmusic.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.widget.AbstractKGAdapter;
import com.zaltatro.fanxing.entity.OpusInfo;

/**
 * List adapter whose rows are built by createCardView or createGifView depending on viewType.
 */
public class OpusAdapter extends AbstractKGAdapter<OpusInfo> {

	/**
	 * Taken from the fragment once at construction and used only to get the layout inflater.
	 */
	private Context context;
	private String keyword;
	// 1: card layout, 2: gif layout
	private int viewType = 1;
	private DelegateFragment fragment;
	/**
	 * Cached cover height in px; 0 means it has not been computed yet.
	 */
	private int itemHeight;

	public OpusAdapter(DelegateFragment fragment) {
		this.context = fragment.getContext();
		this.fragment = fragment;
	}

	public void setKeyword(String keyword){
		this.keyword = keyword;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A viewType other than 1 or 2 returns convertView unchanged, which may be null.
		if (viewType == 1) {
			convertView = createCardView(position, convertView, getItem(position));
		} else if (viewType == 2) {
			convertView = createGifView(position, convertView, getItem(position));
		}
		return convertView;

	}

	public View createCardView(int position, View convertView, OpusInfo info) {
		ViewHolder holder;
		// A null convertView means no recycled row exists, so the layout and holder are created
		// and stored as the view's tag; recycled rows reuse that holder.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.brs, null);

			holder = new ViewHolder();
			holder.coverView = (ImageView) convertView.findViewById(R.id.f6c);
			holder.titleView = (TextView) convertView.findViewById(R.id.k6q);
			holder.imageView = (ImageView) convertView.findViewById(R.id.k6r);
			holder.nickView = (TextView) convertView.findViewById(R.id.k6s);

			// The cover height is set only when the row is inflated, so recycled rows keep the
			// height they were given then.
			holder.coverView.getLayoutParams().height = computeItemHeight(2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (info != null) {
			String title = info.getTitle();
			holder.titleView.setText(title);

			holder.nickView.setText(info.getNick_name());

			try {
				// Card rows load two images: the gif field into the cover and the img field into
				// the smaller image view, each with its own placeholder.
				Glide.with(fragment).load(info.getGif())
						.placeholder(R.drawable.ox)
						.into(holder.coverView);

				Glide.with(fragment).load(info.getImg())
						.placeholder(R.drawable.axt)
						.into(holder.imageView);
			} catch (OutOfMemoryError oom){

			}
		}
		return convertView;
	}

	public View createGifView(int position, View convertView, OpusInfo info) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.fi, null);

			holder = new ViewHolder();
			holder.coverView = (ImageView) convertView.findViewById(R.id.f6c);
			// Grid cells ask for three columns, but the value returned is whatever
			// computeItemHeight has already cached.
			holder.coverView.getLayoutParams().height = computeItemHeight(3);
			if (KGLog.isDebug){
				KGLog.debug("video_cover","width:"+holder.coverView.getLayoutParams().width + "  height:"+holder.coverView.getLayoutParams().height);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (info != null) {
			try {
				Glide.with(fragment).load(info.getGif())
						.placeholder(R.drawable.ox)
						.into(holder.coverView);
			} catch (OutOfMemoryError oom){

			}
		}
		return convertView;
	}

	//计算Item高度
	private int computeItemHeight(int rowCount){
		// Width is the screen width minus 20dp on each side and a 10dp gap between columns, split
		// evenly; height is then 4/3 of that width. For example, with rowCount 2 on a 1080 px
		// screen where dip2px(50) gives 150 px: (1080 - 150) / 2 = 465 px wide, and 465 * 4 / 3 =
		// 620 px high. The first result is stored and returned by every later call.
		if (itemHeight == 0) {
			int itemWidth = (DisplayUtils.getScreenWidth(fragment.getContext()) - DisplayUtils.dip2px(
					20 * 2 + 10 * (rowCount - 1))) / rowCount;
			itemHeight = itemWidth * 4 / 3;
		}
		return itemHeight;
	}

	/**
	 * Holds the views of one row; the gif layout fills only coverView.
	 */
	private static class ViewHolder {
		ImageView coverView;
		TextView titleView;
		ImageView imageView;
		TextView nickView;
	}
}
