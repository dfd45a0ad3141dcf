/*
 * Binds live-column entries to list rows. getView reuses or builds a holder for the row's views,
 * then bindItem fills the logo, title, status label, online or booking count, total count and
 * description from the entity. Status 0 and 1 produce a count line from pNum, while status 2 gives
 * only a label. All strings come from the application-wide resources rather than the adapter's
 * context.
 */
package com.zaltatro.fanxing.kugoulive.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.ScreenUtils2;
import com.zaltatro.fanxing.livelist.adapter.BaseListAdapter;
import com.zaltatro.fanxing.main.protocol.KugouLiveColumnEntity;
import com.zaltatro.framework.avatar.util.ImageUrlUtils;

public class LiveColumnAdapter extends BaseListAdapter<KugouLiveColumnEntity> {

	static class ColumnHolder {
		ImageView logo;
		TextView title;
		TextView liveCount;
		TextView description;
		TextView state;
		TextView onlineCount;

	}

	private LayoutInflater mInflater = null;
	private Context mContext;
	/**
	 * Logo decode size, converted once from 70dp to pixels and used for both width and height of
	 * the Glide load.
	 */
	private final int logoSize;

	public LiveColumnAdapter(LayoutInflater mInflater, Context mContext) {
		super();
		this.mInflater = mInflater;
		this.mContext = mContext;
		logoSize = ScreenUtils2.dip2px(mContext, 70.0F);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ColumnHolder h = null;
		if (convertView == null) {
			h = new ColumnHolder();
			convertView = mInflater.inflate(R.layout.fx_kugoulive_main_live_item, parent, false);
			h.logo = (ImageView) convertView.findViewById(R.id.fx_logo);
			h.title = (TextView) convertView.findViewById(R.id.fx_title);
			h.liveCount = (TextView) convertView.findViewById(R.id.fx_live_count);
			h.description = (TextView) convertView.findViewById(R.id.fx_description);
			h.state = (TextView) convertView.findViewById(R.id.fx_state);
			h.onlineCount = (TextView) convertView.findViewById(R.id.fx_onlineCount);
			convertView.setTag(h);
		} else {
			h = (ColumnHolder) convertView.getTag();
		}
		// A null entry at this position leaves the recycled row showing its previous content.
		KugouLiveColumnEntity item = dataList.get(position);
		if (item != null) {
			bindItem(h, item);
		}

		return convertView;
	}

	private void bindItem(ColumnHolder h, KugouLiveColumnEntity item) {
		// 绑定LOGO
		String logoUrl = ImageUrlUtils.formatUrl(item.getCoverPic());
		// The view is tagged with the URL it is loading (under its own key: Glide holds the plain tag).
		h.logo.setTag(R.id.fx_logo, logoUrl);
		Glide.with(mContext).load(logoUrl).override(logoSize, logoSize).into(h.logo);
		// 大分类标题
		h.title.setText(item.getTypeName());

		// Both stay null unless a status case sets them, so any status other than 0, 1 or 2 leaves
		// both null and the count view hidden.
		String state = null;
		String onlineCount = null;
		Resources mResources = KGCommonApplication.getContext().getResources();
		// 状态：0-直播中1-直播预告 2-直播回忆
		switch (item.getStatus()) {
			// Status 0 and 1 share the same two-level count formatting; only the resource strings
			// differ.
			case 0:// 现场直播
				// 现场直播
				state = mResources.getString(R.string.fx_kugoulive_home_live);
				// N人在线
				if (item.getpNum() > 0) {
					// At 10,000,000 or more, the count is divided by 10000 before formatting, so
					// 12,345,678 becomes 1234. Below that, the raw count goes into the other
					// string. Zero or negative leaves onlineCount null.
					if (item.getpNum() >= 10000000) {
						onlineCount = String.format(mResources.getString(R.string.fx_kugoulive_home_online_count_over_tenthousand), (item.getpNum() / 10000));
					} else {
						onlineCount = String.format(mResources.getString(R.string.fx_kugoulive_home_online_count), item.getpNum());
					}
				}
				break;
			case 1:// 直播预告
				// 直播预告
				state = mResources.getString(R.string.fx_kugoulive_home_advance);
				// N人预约
				if (item.getpNum() > 0) {
					// Same thresholds and division as the live case, using the booking-count
					// strings.
					if (item.getpNum() >= 10000000) {
						onlineCount = String.format(mResources.getString(R.string.fx_kugoulive_home_order_count_over_tenthousand), (item.getpNum() / 10000));
					} else {
						onlineCount = String.format(mResources.getString(R.string.fx_kugoulive_home_order_count), item.getpNum());
					}
				}
				break;
			case 2:// 直播回忆
				// 直播回忆
				state = mResources.getString(R.string.fx_kugoulive_home_review);
				break;
		}

		int totalTouts = item.getTotalTouts();
		// INVISIBLE rather than GONE keeps the view's space in the row layout when there is no
		// total.
		if (totalTouts > 0) {
			String liveCount = String.format(mResources.getString(R.string.fx_kugoulive_home_concert_totaltout), totalTouts);
			h.liveCount.setText(liveCount);
			h.liveCount.setVisibility(View.VISIBLE);
		} else {
			h.liveCount.setVisibility(View.INVISIBLE);
		}
		// An empty title clears the description; an empty state leaves the recycled view's old text in place.
		if (!TextUtils.isEmpty(item.getTitle())) {
			h.description.setText(item.getTitle());
		} else {
			h.description.setText("");
		}
		if (!TextUtils.isEmpty(state)) {
			h.state.setText(state);
		}
		if (!TextUtils.isEmpty(onlineCount)) {
			h.onlineCount.setText(onlineCount);
			h.onlineCount.setVisibility(View.VISIBLE);
		} else {
			h.onlineCount.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}
}
