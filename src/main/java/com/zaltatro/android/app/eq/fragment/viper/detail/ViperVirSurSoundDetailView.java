/*
 * Detail body for a VirSurSound item. It inflates its layout into itself as a vertical
 * LinearLayout, and bindData fills the cover, title, artist, description and subtitle. Taps on the
 * title or cover go to the presenter's onInfoClick. Each constructor calls initViews after super,
 * so the child views exist before any bindData call.
 */
package com.zaltatro.android.app.eq.fragment.viper.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.eq.entity.VirSurSound;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

public class ViperVirSurSoundDetailView extends AbsViperDetailView<ViperVirSurPresenter, VirSurSound> {

    private TextView titleView;
    private ImageView coverView;
    private TextView artistView;
    private TextView descView;
    private TextView subtitleView;

    protected View rootView;

    public ViperVirSurSoundDetailView(Context context) {
        super(context);
        initViews();
    }

    public ViperVirSurSoundDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ViperVirSurSoundDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.c4f, this, true);
        titleView = rootView.findViewById(R.id.kmp);
        coverView = rootView.findViewById(R.id.gz5);
        artistView = rootView.findViewById(R.id.ktq);
        descView = rootView.findViewById(R.id.kts);
        subtitleView = rootView.findViewById(R.id.ktu);

        titleView.setOnClickListener(clickListener);
        coverView.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run right after super() and before initViews in the constructor body, so
     * this listener is already set when initViews attaches it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        public void onPresetClick(View v) {
            presenter.onInfoClick();
        }

        @Override
        public void onClick(View v) {
            // 点击数据采集失败不影响点击本身
            try {
                DataCollector.getInstance().collectClick(v);
            } catch (Throwable ignored) {
            }
            onPresetClick(v);
        }
    };

    @Override
    public void onStatusChanged(int newStatus) {
    }

    public void bindData(VirSurSound entity) {
        // Glide loads the cover image asynchronously into coverView, using this view's context.
        Glide.with(getContext()).load(entity.getImageUrl()).into(coverView);
        titleView.setText(entity.getTitle());
        if (!TextUtils.isEmpty(entity.getAuthorInfo())) {
            // Only the first space-separated token is shown; for example, "Name Role" shows
            // "Name". The -1 limit keeps trailing empty parts, and arr[0] exists for any non-empty
            // string. Empty or null author info leaves the previous artist text unchanged.
            String[] arr = entity.getAuthorInfo().split(" ", -1);
            artistView.setText(arr[0]);
        }
        descView.setText(entity.getDescription());
        subtitleView.setText(entity.getSubtitle());
    }
}
