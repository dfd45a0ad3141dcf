/*
 * Binds a dynamic's media card: cover thumbnail, name, an optional score icon and an optional
 * chorus button beside the main media box. bindViews looks up the views once per row and makes
 * this object the click listener of both boxes; bindEntity stores the entity that later clicks act
 * on and refreshes the card. Clicks are reported to DataCollectAgent, then handleClick opens the
 * dynamic's detail for the main box, or starts the chorus opus and traces it for the chorus box.
 */
package com.zaltatro.android.musiccircle.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.player.comment.views.MediaBoxLayout;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.musiccircle.Utils.MusicZoneHashUtils;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.DataCollectAgent;
import com.zaltatro.common.statistics.trace.event.StatisticsEvent;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.ktv.android.common.helper.KtvPlayHelper;
import com.zaltatro.ktv.android.record.helper.ScoreUtils;

public class DynamicMediaHolder implements View.OnClickListener{
    MediaBoxLayout mediaBox;
    RoundedImageView coverImage;
    LinearLayout container;
    TextView nameText;
    View scoreContainer;
    ImageView scoreIcon;
    MediaBoxLayout chorusBox;
    /**
     * Entity from the latest bindEntity; clicks use it, so bindEntity must run before either box
     * is tapped.
     */
    DynamicEntity entity;
    private DelegateFragment fragment = null;
    public DynamicMediaHolder(DelegateFragment delegateFragment) {
        fragment = delegateFragment;
    }

    public void bindViews(AbsFrameworkActivity activity, View parentView) {
        container = (LinearLayout) parentView.findViewById(R.id.hkd);
        mediaBox = (MediaBoxLayout) parentView.findViewById(R.id.hke);
        coverImage = (RoundedImageView) parentView.findViewById(R.id.hkf);
        nameText = (TextView) parentView.findViewById(R.id.fgv);
        scoreContainer = parentView.findViewById(R.id.hig);
        scoreIcon = (ImageView) parentView.findViewById(R.id.hkh);
        chorusBox = (MediaBoxLayout) parentView.findViewById(R.id.hki);
        mediaBox.setOnClickListener(this);
        chorusBox.setOnClickListener(this);
    }

    public void bindEntity(final DynamicEntity entity) {
        this.entity = entity;
        // Glide is tied to the fragment and shows the placeholder drawable until the thumbnail
        // loads.
        Glide.with(fragment).load(entity.getCoverThumbnail()).placeholder(R.drawable.ec9).into(coverImage);
        nameText.setText(entity.special_child_name);
        if (null != entity.acsinginfo && !TextUtils.isEmpty(entity.acsinginfo.score)) {
            scoreContainer.setVisibility(View.VISIBLE);
            // A one-slot array lets parseScore hand back a text alongside the numeric score;
            // score[0] and text[0] together pick the icon.
            String[] text = new String[1];
            float[] score = ScoreUtils.parseScore(entity.acsinginfo.score, text);
            scoreIcon.setImageResource(ScoreUtils.getScoreIcon(score[0], text[0]));
        } else {
            scoreContainer.setVisibility(View.GONE);
        }
        // With allowChorusType 2 the chorus box sits against the main box, whose right corners are
        // squared; otherwise they are rounded to 3dp, and invalidate redraws with the new radii.
        if (null != entity.acsinginfo && entity.acsinginfo.allowChorusType == 2) {
            chorusBox.setVisibility(View.VISIBLE);
            mediaBox.setRadiusTopRight(0.0F);
            mediaBox.setRadiusBottomRight(0.0F);
            mediaBox.invalidate();
        } else {
            chorusBox.setVisibility(View.GONE);
            mediaBox.setRadiusTopRight(DisplayUtil.dipToPx(KGCommonApplication.getContext(), 3.0F));
            mediaBox.setRadiusBottomRight(DisplayUtil.dipToPx(KGCommonApplication.getContext(), 3.0F));
            mediaBox.invalidate();
        }
    }

    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.hke) {
            // The main box opens the detail view with the fragment's tab_name argument.
            MusicZoneHashUtils.openDetail(entity, fragment.getArguments().getString("tab_name"));
        } else if (id == R.id.hki) {
            // The chorus box is visible only when acsinginfo is non-null with chorus type 2, and a
            // GONE view receives no taps, so acsinginfo is set here; the opus starts with type 1
            // and the click is traced with the entity's BI data and tab name.
            KtvPlayHelper.startOpus(entity.acsinginfo.songId, entity.acsinginfo.opusId, 1, KtvPlayHelper.sourceType);
            BackgroundServiceUtil.trace(new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceIds.CLICK_CHORUS)
                    .setSvar2(entity.buildFormatedBIData()).setAbsSvar3(
                            fragment.getArguments().getString("tab_name")));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            DataCollectAgent.getInstance().onViewClick(v);
        } catch (Throwable e) {
            // 统计失败不影响点击
        }
        handleClick(v);
    }
}
