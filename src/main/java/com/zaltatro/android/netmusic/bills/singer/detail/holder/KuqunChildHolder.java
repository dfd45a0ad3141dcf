/*
 * Fills one group entry row from a KuqunChildEvent. initViews takes the row's first child, caches
 * every subview in a ChildViews and reads the theme color. bind then sets the name, online count,
 * up to three tags, status text, background, avatar, full badge and voice-button animation from
 * the event's ChildBean. The static helpers take the ChildViews and bean as arguments rather than
 * reading this instance's fields. bind calls them in a fixed order, so later calls overwrite
 * earlier ones; for example, bindStatus can replace the status text that bindNameColor set. Taps
 * on the row and on the voice button go to DataCollector first and then to the event's
 * ChildClickListener.
 */
package com.zaltatro.android.netmusic.bills.singer.detail.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.kuqun.KuqunBgTransTextView;
import com.zaltatro.android.kuqun.KuqunHelper;
import com.zaltatro.android.kuqun.main.entity.ChildBean;
import com.zaltatro.android.netmusic.bills.singer.detail.model.entity.KuqunChildEvent;
import com.zaltatro.android.userCenter.guesthead.holder.ChildViews;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.widget.SkinInverseBtn;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

public class KuqunChildHolder extends BaseDetailHolder {

    /**
     * Callbacks fired from bind: onChildClick when the whole row is tapped and onVoiceClick when
     * the follow/voice button is tapped. Both receive the bean bound at that time.
     */
    public interface ChildClickListener {
        void onChildClick(ChildBean child);

        void onVoiceClick(ChildBean child);
    }

    private View childContainer;
    /**
     * Theme color read once in initViews and passed to resetState on every bind.
     */
    private int themeColor;
    /**
     * Frame animation taken from followButton's left compound drawable on each bind. It is
     * started, or stopped and reset to frame 0, according to the event's playing flag.
     */
    private AnimationDrawable voiceAnimation;
    private ChildViews viewHolder;

    public KuqunChildHolder(DelegateFragment fragment) {
        super(fragment, R.layout.bts);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The inflated view must be a ViewGroup. Its first child is the entry container, made
        // visible once here, before any bind.
        childContainer = ((ViewGroup)view).getChildAt(0);
        childContainer.setVisibility(View.VISIBLE);
        viewHolder = new ChildViews();
        bindViews(viewHolder, view);
        themeColor = KuqunHelper.getThemeColor(getContext());
    }

    private void bindViews(ChildViews viewHolder, View view) {

        viewHolder.childLayout = (RelativeLayout) view.findViewById(com.zaltatro.common.R.id.rl_child);
        viewHolder.infoLayout = (RelativeLayout) view.findViewById(R.id.d9n);
        viewHolder.avatarView = (ImageView) view.findViewById(R.id.axx);
        viewHolder.nameText = (TextView) view.findViewById(R.id.dyq);
        viewHolder.statusText = (TextView) view.findViewById(R.id.dys);
        viewHolder.tag1Text = (TextView) view.findViewById(R.id.dyu);
        // INVISIBLE keeps each tag's space in the layout until bindTags shows the tag or sets it
        // to GONE.
        viewHolder.tag1Text.setVisibility(View.INVISIBLE);
        viewHolder.tag2Text = (TextView) view.findViewById(R.id.dyv);
        viewHolder.tag2Text.setVisibility(View.INVISIBLE);
        viewHolder.tag3Text = (TextView) view.findViewById(R.id.dyw);
        viewHolder.tag3Text.setVisibility(View.INVISIBLE);
        // bindTags uses this array by index, so slot 0..2 shows item.tags position 0..2.
        viewHolder.tagViews = new TextView[]{
                viewHolder.tag1Text, viewHolder.tag2Text, viewHolder.tag3Text
        };
        viewHolder.memberCountText = (TextView) view.findViewById(R.id.dyr);
        viewHolder.statusLabel = (TextView) view.findViewById(R.id.dyt);
        viewHolder.statusIcon = (ImageView) view.findViewById(R.id.axy);
        viewHolder.followButton = (SkinInverseBtn) view.findViewById(R.id.l8);
        viewHolder.tipIcon = (ImageView) view.findViewById(R.id.aym);
        viewHolder.tipText = (TextView) view.findViewById(R.id.e0j);
        viewHolder.fullIcon = (ImageView) view.findViewById(R.id.at6);
        viewHolder.footerView = view.findViewById(R.id.imr);
        viewHolder.descriptionText = (TextView) view.findViewById(R.id.h98);
        viewHolder.arrowIcon = (ImageView) view.findViewById(R.id.h97);
        viewHolder.backgroundText = (KuqunBgTransTextView) view.findViewById(R.id.e08);
    }

    public void bind(KuqunChildEvent repository) {
        final KuqunChildHolder.ChildClickListener listener = repository.getListener();
        final ChildBean bean = repository.getBean();

        // resetState runs first so that the follow button is hidden and the name padding cleared
        // before the rest of the row is filled. The managerReply argument is false here.
        KuqunChildHolder.resetState(bean, viewHolder, themeColor, false);
        viewHolder.childLayout.setVisibility(View.VISIBLE);

        KuqunChildHolder.bindTags(bean, viewHolder);
        viewHolder.nameText.setText(bean.name);
        // The online count is turned into a string and inserted into the localized format
        // resource.
        viewHolder.memberCountText.setText(String.format(getContext().getString(com.zaltatro.common.R.string.coolgroup_group_online_size),
                String.valueOf(bean.onlineCount)));
        // One skin color serves as the normal text color for both the name helper and the status
        // helper.
        int color = SkinManager2.getInstance().getColor(SkinColorType.SECONDARY_TEXT);
        KuqunChildHolder.bindNameColor(viewHolder, bean, color);
        // bindStatus runs after bindNameColor. For status 2 or 3, or for audit state 2 or 3, it
        // replaces the status text and color just set.
        KuqunChildHolder.bindStatus(getContext(), bean, viewHolder, color);
        viewHolder.descriptionText.setText(KuqunHelper.formatDescription(bean.intro));
        viewHolder.footerView.setVisibility(View.VISIBLE);
        KuqunChildHolder.loadAvatar(getContext(), viewHolder, bean);
        // Index 0 of getCompoundDrawables is the left drawable. The cast requires that drawable to
        // be an AnimationDrawable, and updateVoicePlayState fetches the same instance again.
        voiceAnimation = (AnimationDrawable) viewHolder.followButton.getCompoundDrawables()[0];
        viewHolder.followButton.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                listener.onVoiceClick(bean);
            }

            @Override
            public void onClick(View v) {
                // Any failure in click tracking is swallowed so that the tap still reaches the
                // listener.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        // The full badge shows once onlineCount reaches maxCount: 50 of 50, or 51 of 50, shows it,
        // while 49 of 50 hides it.
        if (bean.onlineCount >= bean.maxCount) {
            viewHolder.fullIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.fullIcon.setVisibility(View.GONE);
        }

        viewHolder.childLayout.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                listener.onChildClick(bean);
            }

            @Override
            public void onClick(View v) {
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });

        // The bean is stored as the avatar's tag so the bound entry can be read back from the
        // view.
        viewHolder.avatarView.setTag(bean);

        // 屏蔽箭头、简介
        viewHolder.arrowIcon.setVisibility(View.GONE);
        viewHolder.descriptionText.setVisibility(View.GONE);
        // This overrides the VISIBLE set earlier in bind, so the footer always ends up hidden.
        viewHolder.footerView.setVisibility(View.GONE);

        // 语音播放状态
        updateVoicePlayState(bean, viewHolder);

        // This runs after updateVoicePlayState, so the event's isPlaying flag has the final say
        // over the animation. Stopping also rewinds it to the first frame.
        if (voiceAnimation != null) {
            if (repository.isPlaying()) {
                voiceAnimation.start();
            } else {
                voiceAnimation.stop();
                voiceAnimation.selectDrawable(0);
            }
        }


    }

    /**
     * Clears state left over from a previous bind: hides the follow button and removes the name
     * padding.
     */
    public static void resetState(ChildBean item, ChildViews viewHolder, int themeColor, boolean managerReply) {
        viewHolder.followButton.setVisibility(View.GONE);
        viewHolder.nameText.setPadding(0, 0, 0, 0);
    }

    /**
     * Shows the first min(size, 3) tags and hides the remaining slots from the end. item.tags must
     * be non-null.
     */
    public static void bindTags(ChildBean item, ChildViews viewHolder) {
        int tagSize = item.tags.size();
        // With 5 tags, only positions 0 to 2 are shown.
        if (tagSize > 3) {
            tagSize = 3;
        }

        for (int tagIndex = 0; tagIndex < tagSize; tagIndex++) {
            final String tagText = item.tags.get(tagIndex);
            final TextView tagView = viewHolder.tagViews[tagIndex];
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tagText);

            // After the next layout, any tag whose right edge reaches its parent's width is
            // hidden, so a tag that would not fit is dropped instead of being cut off.
            tagView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                        int oldTop, int oldRight, int oldBottom) {

                    int titleRight = tagView.getRight();

                    int maxWidth = ((View) tagView.getParent()).getWidth();

                    // A right edge of 0 means the tag has no layout position yet, so nothing is
                    // hidden.
                    if (titleRight > 0) {
                        if (titleRight >= maxWidth) {
                            tagView.setVisibility(View.GONE);
                        }
                    }

                    // The listener removes itself after the first layout change, so the overflow
                    // check runs only once per bind.
                    tagView.removeOnLayoutChangeListener(this);

                }
            });
        }

        // Hides unused slots from the end. With 1 tag, 3 − 1 = 2 iterations hide tagViews[2] and
        // tagViews[1]. With 3 or more tags the loop does not run.
        for (int tagIndex = 0; tagIndex < 3 - tagSize; tagIndex++) {
            viewHolder.tagViews[2 - tagIndex].setVisibility(View.GONE);
        }
    }

    public static void bindNameColor(ChildViews holder, ChildBean bean, int normalColor) {
        bindNameColorOptional(holder, bean, normalColor, false);
    }

    /**
     * Hides the status icon and label and shows bean.statusText in normalColor. The background is
     * applied unless skipBackground is true.
     */
    public static void bindNameColorOptional(ChildViews holder, ChildBean bean, int normalColor,
            boolean skipBackground) {
        holder.statusIcon.setVisibility(View.GONE);
        holder.statusLabel.setVisibility(View.GONE);
        holder.statusText.setTextColor(normalColor);
        holder.statusText.setText(bean.statusText);

        if (!skipBackground) {
            bindBackground(holder, bean);
        }
    }

    private static void bindBackground(ChildViews holder, ChildBean bean) {
        KuqunHelper.applyBackground(bean.backgroundType, bean.backgroundValue, holder.backgroundText);
    }

    /**
     * Status 2 and status 3 each set their own text, color and hidden views. Any other status goes
     * through bindNameColor and clears the tip. Only for those other statuses can auditStatus 2 or
     * 3 then override statusText.
     */
    public static void bindStatus(Context context, final ChildBean bean, ChildViews viewHolder, int normalColor) {
        int status = bean.status;

        switch (status) {
            // default is written first, but case 2 and case 3 still match their values; only other
            // statuses land here.
            default:
                bindNameColor(viewHolder, bean, normalColor);
                viewHolder.tipIcon.setVisibility(View.GONE);
                viewHolder.tipText.setText("");
                break;
            // 冻结
            case 2:
                viewHolder.tipIcon.setVisibility(View.GONE);
                viewHolder.tipText.setText("");
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.followButton.setVisibility(View.GONE);
                viewHolder.statusText.setTextColor(context.getResources().getColor(
                        com.zaltatro.common.R.color.mykuqun_freeze));
                viewHolder.statusText.setText(context.getString(com.zaltatro.common.R.string.coolgroup_forst));
                // The extra label is shown only when freezeType is 0.
                viewHolder.statusLabel.setVisibility(bean.freezeType == 0 ? View.VISIBLE : View.GONE);
                viewHolder.backgroundText.setVisibility(View.GONE);
                break;
            // 小黑屋
            case 3:
                viewHolder.tipIcon.setVisibility(View.GONE);
                viewHolder.tipText.setText("");
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
                viewHolder.followButton.setVisibility(View.GONE);
                viewHolder.statusText.setText(context.getString(com.zaltatro.common.R.string.coolgroup_blackhouse));
                viewHolder.statusText.setTextColor(normalColor);
                viewHolder.statusLabel.setVisibility(View.GONE);
                viewHolder.backgroundText.setVisibility(View.GONE);
                break;
        }
        // Audit state is shown only for entries that are not frozen (2) and not in the blackhouse
        // (3). For example, status 1 with auditStatus 2 shows the under-review text in the
        // headline color.
        if (bean.status != 2
                && bean.status != 3) {
            switch (bean.auditStatus) {
                case 2:
                    viewHolder.statusText.setTextColor(SkinManager2.getInstance().getColor(SkinColorType.HEADLINE_TEXT));
                    viewHolder.statusText.setText("审核中");
                    break;
                case 3:
                    viewHolder.statusText.setTextColor(context.getResources().getColor(com.zaltatro.common.R.color.mykuqun_freeze));
                    viewHolder.statusText.setText("审核不通过");
                    break;
            }
        }
    }

    public static void loadAvatar(Context context, ChildViews viewHolder, ChildBean item) {
        // A null URL becomes an empty string so that load always receives a non-null value.
        // Otherwise the URL is resized through DisplayUtils with size argument 4.
        String pic = item.getImageUrl() == null ? "" : DisplayUtils.getSizedImageUrl(context, item.getImageUrl(), 4, false);
        try {
            Glide.with(context)
                    .load(pic)
                    .placeholder(R.drawable.c19)
                    .into(viewHolder.avatarView);
        } catch (OutOfMemoryError e) {
            KGLog.e(e);
        }
    }

    /**
     * Runs the button animation only when the second player is playing and its current voice URL
     * equals item.voiceUrl. In every other case it shows frame 0 and stops.
     */
    public static void updateVoicePlayState(ChildBean item, ChildViews viewHolder) {
        AnimationDrawable voiceAnimation =
                (AnimationDrawable) viewHolder.followButton.getCompoundDrawables()[0];
        if (PlaybackServiceUtil.isSecondPlayerPlaying()) {
            // Both URLs must be non-empty, so two empty URLs never count as a match.
            if (!TextUtils.isEmpty(item.voiceUrl) && !TextUtils.isEmpty(PlaybackServiceUtil.getCurVoiceUrl())
                    && item.voiceUrl.equals(PlaybackServiceUtil.getCurVoiceUrl())) {
                voiceAnimation.start();
            } else {
                voiceAnimation.selectDrawable(0);
                voiceAnimation.stop();
            }
        } else {
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
        }
    }
}
