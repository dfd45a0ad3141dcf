/*
 * Supplies banner pages to a BannerView carousel from a list filtered down to one resource type.
 * Each page loads its banner icon with Glide. A click opens the banner's resource_id as a web page
 * in KGFelxoWebFragment and reports a click event tagged with the source string. The constructor
 * edits the caller's list in place, and getItems, getCount, getView and onItemClick all index that
 * same filtered list.
 */
package com.zaltatro.android.child.ktv.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ktv.BannerView;
import com.zaltatro.android.child.ktv.entity.BannerList;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends BannerAdapter {
    private final List<BannerList.Module.Item> banners;
    private final String source;

    public BannerPagerAdapter(List<BannerList.Module.Item> banners, String source) {
        // keep only banners of resource type 115
        ArrayList filter = new ArrayList();
        for (BannerList.Module.Item banner : banners) {
            if (banner.resource_type != 115) {
                filter.add(banner);
            }
        }
        banners.removeAll(filter);
        this.banners = banners;
        this.source = source;
    }

    public List<BannerList.Module.Item> getItems() {
        return banners;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        if (null == convertView) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.xo, container, false);
        }
        // Tags the view with the position it now shows, replacing any earlier tag when convertView
        // is reused.
        convertView.setTag(position);
        BannerList.Module.Item banner = banners.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.au3);
        Glide.with(imageView.getContext()).load(banner.resource_icon).into(imageView);
        return convertView;
    }

    @Override
    public void setBannerView(BannerView bannerView) {
        super.setBannerView(bannerView);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public void onItemClick(int position) {
        // Out-of-range positions are ignored, so a click that arrives after the list shrank does
        // nothing instead of throwing.
        if (position < 0 || position >= banners.size()) {
            return;
        }
        BannerList.Module.Item banner = banners.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", banner.resource_id);
        bundle.putBoolean("kg_felxo_web_fragment_is_waitfor_fragmentfirststart", false);
        bundle.putString("web_title", banner.resource_name);
        ActivityLauncher.launch(KGFelxoWebFragment.class, bundle);
        StatisticsReporter.report(new TypedTraceRecord(StatEventRegistry.KTV_BANNER_CLICK)
                .addParam("source", source)
                .addParam("svar2", position + ":" + banner.resource_name));
    }
}
