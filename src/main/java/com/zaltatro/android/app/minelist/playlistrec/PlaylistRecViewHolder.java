/*
 * Holds the views of one recommended-playlist row: the constructor looks up the container, cover,
 * title and count views once, and bind() fills them from an item and stores that item as the
 * container's tag. A container click is tracked, then the tag is read back and, if it is an item,
 * handed to the listener the adapter supplied.
 */
package com.zaltatro.android.app.minelist.playlistrec;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.widget.KGHeightAdaptiveNetworkImageView;
import com.zaltatro.android.netmusic.bills.utils.BillsUtils;
import com.zaltatro.android.netmusic.discovery.protocol.DiscoveryRecRequest.DiscoveryRecItem;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.DisplayUtils;

public class PlaylistRecViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    private KGHeightAdaptiveNetworkImageView coverImage;
    private RelativeLayout container;
    private PlaylistRecAdapter.PlaylistRecItemListener listener;
    private TextView countText;
    private TextView titleText;
    private View countIcon;

    public PlaylistRecViewHolder(View itemView, Context context, PlaylistRecAdapter.PlaylistRecItemListener listener) {
        super(itemView);

        this.context = context;
        this.listener = listener;

        initViews();
    }

    private void initViews() {
        container = (RelativeLayout) itemView.findViewById(R.id.i1r);
        coverImage = (KGHeightAdaptiveNetworkImageView) itemView.findViewById(R.id.i1s);
        coverImage.setXRadius(DisplayUtils.dipToPx(6.0F));
        countText = (TextView) itemView.findViewById(R.id.i1v);
        countIcon = itemView.findViewById(R.id.i1t);
        titleText = (TextView) itemView.findViewById(R.id.i1w);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any tracking failure is swallowed so the click still reaches dispatchClick.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {

                }

                dispatchClick(v);
            }

            private void dispatchClick(View v) {
                // The tag is set only by bind(), so a row never bound to a non-null item ignores
                // clicks.
                if (v.getTag() instanceof DiscoveryRecItem)
                    listener.onItemClick((DiscoveryRecItem) v.getTag());
            }
        });

    }

    /**
     * A null item, which getItem gives for an out-of-range position, returns before any view is
     * touched.
     */
    public void bind(DiscoveryRecItem item, int position) {
        if (item == null)
            return;

        container.setTag(item);
        // Glide loads this sized URL rather than the raw imageUrl, showing the placeholder until
        // the image arrives.
        String imgSize = DisplayUtils.getSizedImageUrl(context, item.imageUrl,
                3, false);

        //在这个地方绑定资源
        Glide.with(context).load(imgSize).placeholder(R.drawable.ec_).into(coverImage);
        titleText.setText(item.name);
        // A play count of zero or less hides the icon and clears the count text.
        if (item.playCount > 0L) {
            countIcon.setVisibility(View.VISIBLE);
            countText.setText(BillsUtils.formatCount(item.playCount));
        } else {
            countIcon.setVisibility(View.GONE);
            countText.setText("");
        }

    }
}
