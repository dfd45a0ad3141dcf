/*
 * Feeds a looping banner carousel. getCount reports Integer.MAX_VALUE, and every position is
 * folded onto the real banner list by modulo, so the carousel can keep scrolling. getView reuses a
 * holder-tagged row and loads the banner picture through Glide, with a placeholder shown until it
 * arrives.
 */
package com.zaltatro.fanxing.kugoulive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.common.R;
import com.zaltatro.fanxing.kugoulive.entity.KugouLiveBanner;
import com.zaltatro.fanxing.livelist.adapter.BaseListAdapter;
import com.zaltatro.framework.avatar.util.ImageUrlUtils;

import java.util.List;

public class BannerAdapter extends BaseListAdapter {
	private Context mContext = null;
	private LayoutInflater inflater;

	public BannerAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Maps any position onto the list by modulo: with 3 banners, position 7 gives banner 1. On an
	 * empty list it returns null, which also keeps the modulo from dividing by zero.
	 */
	public KugouLiveBanner getBanner(int position) {
		if (dataList.size() > 0) {
			return (KugouLiveBanner) super.getItem(position % dataList.size());
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return getBanner(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BannerHolder h = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fx_kugoulive_main_banner_item, null);
			h = new BannerHolder();
			h.image = (ImageView) convertView.findViewById(R.id.fx_img);
			convertView.setTag(h);
		} else {
			h = (BannerHolder) convertView.getTag();
		}

		KugouLiveBanner banner = getBanner(position);

		// With no banner, no load starts, so a recycled row keeps the image it last showed.
		if (banner != null) {

			Glide.with(mContext).load(ImageUrlUtils.formatUrl(banner.getPic_url())).placeholder(R.drawable.fx_kugoulive_banner_default)
					.into(h.image);
		}

		return convertView;
	}

	public void setBanners(List<KugouLiveBanner> list) {
		// A null list is ignored and the previous banners stay in place.
		if (list != null) {
			setData(list);
		}
	}

	class BannerHolder {
		public ImageView image;
	}
}
