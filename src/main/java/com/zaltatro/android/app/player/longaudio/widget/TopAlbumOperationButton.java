/*
 * A layout for an album's subscribe control that shows one of two forms chosen by the bound
 * LongAudioInfo: a plain KGCommonButton with the item's own text, or a layout of icon and text
 * that reflects the subscribed state. Clicks on either form are first tracked with DataCollector,
 * with any failure ignored, then passed to the listener given to setOnBtnClickListener. bindData
 * must run before updateFavState, because updateFavState writes the state into the bound item.
 */
package com.zaltatro.android.app.player.longaudio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.player.longaudio.entity.LongAudioInfo;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.widget.button.KGCommonButton;

public class TopAlbumOperationButton extends KGCommonLinearLayout implements View.OnClickListener {
    private ImageView favIcon;
    private TextView favText;
    private View favLayout;
    private KGCommonButton subscribeButton;
    private OnClickListener btnClickListener;
    LongAudioInfo albumItem;

    public TopAlbumOperationButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAlbumOperationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Children are attached to this view, so the lookups in initViews that follow can find
        // them.
        LayoutInflater.from(getContext()).inflate(R.layout.bnj, this, true);
        setClickable(true);
        initViews();
    }

    private void initViews() {

        subscribeButton = (KGCommonButton) findViewById(R.id.jbo);
        favText = (TextView) findViewById(R.id.k0v);
        favIcon = (ImageView) findViewById(R.id.k0u);
        favLayout = findViewById(R.id.k0t);

        // A dip size does not follow the user's font scale setting, so the label stays at 12 dp.
        favText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subscribeButton.setOnClickListener(this);
        favLayout.setOnClickListener(this);
    }

    public void setOnBtnClickListener(OnClickListener listener) {
        btnClickListener = listener;
    }

    public void dispatchClick(View source) {
        // Without a listener a click is only tracked and otherwise has no effect.
        if (btnClickListener != null) {
            btnClickListener.onClick(source);
        }
    }

    public void updateFavState(boolean subscribed) {
        // Writes the state into the bound item, so albumItem must be set by bindData first; a
        // later bindData of the same item shows this state.
        albumItem.subscribed = subscribed;
        if (subscribed) {
            favText.setText("已订阅");
            favText.setTextColor(getResources().getColor(R.color.a1y));
            favIcon.setImageResource(R.drawable.em4);
            // The subscribed form uses style 7 plus the outlined background built by
            // getFavBGDrawable.
            setStyle(7);
            setBackground(getFavBGDrawable());
        } else {
            favText.setText("订阅");
            favText.setTextColor(getResources().getColor(com.zaltatro.task.sdk.R.color.white));
            favIcon.setImageResource(R.drawable.emm);
            setStyle(1);
        }
    }

    public void bindData(LongAudioInfo albumItem) {
        this.albumItem = albumItem;
        if (albumItem.useButtonStyle()) {
            showSubscribeButton();
            subscribeButton.setText(albumItem.getButtonText());
            // The button form clears this layout's background, so only the button's own look
            // shows.
            setBackground(null);
        } else {
            showFavLayout();
            updateFavState(albumItem.subscribed);
        }
    }

    private void showSubscribeButton() {
        favLayout.setVisibility(GONE);
        subscribeButton.setVisibility(VISIBLE);
    }

    private void showFavLayout() {
        favLayout.setVisibility(VISIBLE);
        subscribeButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Tracking is wrapped so that an exception there cannot stop the click from reaching the
        // listener.
        try {
            DataCollector.getInstance().trackClick(v);
        } catch (Throwable e) {

        }
        dispatchClick(v);
    }

    public Drawable getFavBGDrawable() {
        // A fully transparent fill (0x00000000) with a 30% alpha white stroke and rounded corners
        // leaves only an outline.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.n5), getResources().getColor(com.zaltatro.common.R.color.white_30alpha));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(0x00000000);
        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.ne));
        return drawable;
    }
}
