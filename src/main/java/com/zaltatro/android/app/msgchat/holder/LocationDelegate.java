/*
 * Renders shared-location chat messages as a map thumbnail with an address line, and turns a tap
 * on the thumbnail into a LocationInfo built from the message. inflateView nests the location
 * layout inside the shared message frame. createHolder caches the lookups and wires both click and
 * long-click on the image. bindView fills in the address and takes the thumbnail from the local
 * bitmap cache, falling back to a Glide download. onClick records the click for data collection
 * and passes it on to handleClick, which reads back the entity that bindView stored on the image.
 */
package com.zaltatro.android.app.msgchat.holder;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.msgchat.adapter.ChatMsgAdapter;
import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.msgview.delegate.BaseDelegate;
import com.zaltatro.android.kuqun.kuqunchat.KuqunMessage.LocationMessage;
import com.zaltatro.android.kuqun.kuqunchat.entity.LocationInfo;
import com.zaltatro.common.msgcenter.cache.LocationImageCache;
import com.zaltatro.common.msgcenter.commonui.delegate.BaseMsgDelegate.MsgViewHolder;
import com.zaltatro.common.msgcenter.commonui.bean.MsgEntityBaseForUI;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

public class LocationDelegate extends BaseDelegate<ChatMsgEntityForUI> implements View.OnClickListener {

    private DelegateFragment fragment;

    public LocationDelegate(DelegateFragment fragment, ChatMsgAdapter adapter) {
        super(fragment.getContext(), adapter);
        this.fragment = fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ChatMsgEntityForUI message) {
        // The frame comes from inflateMsgFrame, and the location layout is inflated into its b1x
        // container.
        View base = inflateMsgFrame(inflater, (MsgEntityBaseForUI) message);
        inflater.inflate(R.layout.a4m, (ViewGroup) base
                .findViewById(R.id.b1x));
        return base;
    }

    @Override
    public MsgViewHolder createHolder(View itemView) {
        // Both listeners are set on the image only when the holder is first created; recycled
        // views keep them.
        LocationHolder holder = (LocationHolder) itemView.getTag();
        if (holder == null) {
            holder = new LocationHolder(itemView);
            holder.locationImage.setOnClickListener(this);
            holder.locationImage.setOnLongClickListener(listener);
            itemView.setTag(holder);
        }
        return holder;
    }

    @Override
    public void bindView(MsgViewHolder holder, ChatMsgEntityForUI uiEntity, int position) {
        super.bindView(holder, uiEntity, position);
        LocationHolder localHolder = (LocationHolder) holder;
        // handleClick depends on this tag; without it the click returns early.
        localHolder.locationImage.setTag(tagKey, uiEntity);
        
        try {
        	imageLoader.loadAvatar(localHolder.avatar, uiEntity);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
        
        LocationMessage locationMsg = new LocationMessage(uiEntity.message);
        if (!TextUtils.isEmpty(locationMsg.getAddress())) {
            localHolder.locationText.setText(locationMsg.getAddress());
        } else {
            // Set to null so a recycled row does not keep the previous message's address.
            localHolder.locationText.setText(null);
        }
        
        // The cache is keyed by the message's image path. A hit shows the bitmap at once and skips
        // the network.
        final Bitmap bitmap = LocationImageCache.getBitmap(locationMsg.getImagePath());
        if (bitmap != null) {
            localHolder.locationImage.setImageBitmap(bitmap);
        } else {
        	// On a miss, Glide loads the image URL into the view, tied to the fragment's
        	// lifecycle, and shows the default location icon if the load fails.
        	Glide.with(fragment)
        	.load(locationMsg.getImageUrl())
        	.error(com.zaltatro.common.R.drawable.chat_msg_share_location_default_icon)
        	.into(localHolder.locationImage);
            
        }
    }

    public void handleClick(View view) {
        ChatMsgEntityForUI msg = (ChatMsgEntityForUI) view.getTag(tagKey);
        if (msg == null) {
            return;
        }
        
        // Only clicks on the thumbnail, whose id is au1 in LocationHolder, are handled; any other
        // id falls through.
        switch (view.getId()) {
            case R.id.au1:
                    StatisticsReporter.report(new EasyTraceTask2(EasyTraceEvents.CHAT_MSG_CLICK).setSvar1(msg.msgtype +"")
                            .setSvar2(msg.msgid +""));
                    LocationMessage locationMsg = new LocationMessage(msg.message);
                    LocationInfo info = new LocationInfo();
                    info.setImagePath(locationMsg.getImagePath());
                    info.setAddress(locationMsg.getAddress());
                    // Longitude is parsed before latitude. If only the latitude fails to parse,
                    // the info gets the real longitude and a latitude of 0. If the longitude
                    // fails, both stay 0.
                    double lat = 0, lon = 0;
                    try {
                        lon = Double.valueOf(locationMsg.getLongitude());
                        lat = Double.valueOf(locationMsg.getLatitude());
                    } catch (Exception e) {
                        KGLog.e(e);
                    }
                    info.setLongitude(lon);
                    info.setLatitude(lat);
                    Bundle bundle = new Bundle();
        }
    }

    @Override
    public void onClick(View arg0) {
        try {
            // Any tracking failure is ignored so the click still reaches handleClick.
            DataCollector.getInstance().trackClick(arg0);
        } catch (Throwable e) {
        }
        handleClick(arg0);
    }

    /**
     * locationImage is both the click target and the carrier of the tagKey entity.
     */
    private static class LocationHolder extends BaseHolder {
        ImageView locationImage;
        TextView locationText;

        public LocationHolder(View itemView) {
            super(itemView);
            locationImage = itemView.findViewById(R.id.au1);
            locationText = itemView.findViewById(com.zaltatro.common.R.id.textviewLoca);
        }
    }
}
