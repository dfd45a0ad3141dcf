/*
 * Shows a list of related listeners, each with a round avatar, name, formatted time and a sex
 * icon, and reports a show event for every item bound. The adapter passes each position's
 * UserListBean to ListenerViewHolder.bindItem, which refresh also calls. The holder looks up its
 * views once. Each bind loads the avatar with Glide straight into the view, fills in the text,
 * picks the icon and sends the statistics event.
 */
package com.zaltatro.android.app.player.rightpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.player.rightpage.entity.RelatedListenerEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccircle.MusicZoneUtils;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.event.task.StatisticsEvent;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.CommonRoundImageView;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

public class RelatedListenerAdapter extends AbstractKGRecyclerAdapter<RelatedListenerEntity.DataBean.UserListBean> {

    private LayoutInflater inflater;

    public RelatedListenerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.aqp, viewGroup, false);
        return new ListenerViewHolder(itemView);
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder viewHolder, int position) {
        ListenerViewHolder holder = (ListenerViewHolder) viewHolder;
        holder.bindItem(getItem(position), position);
    }

    public class ListenerViewHolder extends KGRecyclerView.ViewHolder {

        private CommonRoundImageView avatar;
        private TextView name;
        private TextView timeText;
        private ImageView sexIcon;

        public ListenerViewHolder(View view) {
            super(view);
            initViews(view);
        }

        @Override
        public void refresh(Object data, int position) {
            bindItem((RelatedListenerEntity.DataBean.UserListBean) data, position);
        }

        private void initViews(View view) {
            avatar = view.findViewById(R.id.az4);
            name = view.findViewById(R.id.e2a);
            timeText = view.findViewById(R.id.hzj);
            sexIcon = view.findViewById(R.id.hzi);
        }

        public void bindItem(RelatedListenerEntity.DataBean.UserListBean data, int position) {
            // into(avatar) ties the request to the view, so Glide replaces any load a recycled
            // holder started for an earlier item. The placeholder comes from the common module's
            // resources rather than this app's R.
            Glide.with(avatar.getContext())
                    .load(data.uri)
                    .placeholder(com.zaltatro.common.R.drawable.kg_quick_login_default_user_avatar)
                    .override(DisplayUtils.dip2px(50), DisplayUtils.dip2px(50))
                    .into(avatar);
            name.setText(data.name);
            // time is widened to long before MusicZoneUtils formats it.
            timeText.setText(MusicZoneUtils.formatTime((long) data.time));
            // Only the values 1 and 0 map to icons, and any other value clears the icon.
            switch (data.sex) {
                case 1:
                    sexIcon.setImageResource(R.drawable.dj9);
                    break;
                case 0:
                    sexIcon.setImageResource(R.drawable.dj8);
                    break;
                default:
                    // This is needed because holders are recycled; otherwise the previous item's
                    // icon would stay on screen.
                    sexIcon.setImageDrawable(null);
                    break;
            }
            // Fires on every bind rather than once per item, so an item that is scrolled away and
            // back, or refreshed, is reported again. The item id is passed as svar2 in text form.
            StatisticsReporter.report(new StatisticsEvent(
                    KGApplication.getContext(), EasyTraceEvents.RELATED_LISTENER_ITEM_SHOW)
                    .setSvar2(String.valueOf(data.id)));
        }
    }
}
