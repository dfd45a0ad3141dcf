/*
 * Recycler adapter for the voice diary list. Each ItemViewHolder binds a DataBean: a date header
 * when the entry starts a new day, the time of day, the duration, and a wave view sized by
 * duration. It also attaches MoreClickListener and PlayClickListener, which call back into the
 * adapter for playVoice, log and the shared menu dialog. playVoice toggles the shared second
 * player and keeps the bean's playing flag in step with the player's callbacks.
 */
package com.zaltatro.android.child.voicediary;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.app.fanxing.classify.util.DateFormatUtil;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.api.VoiceListResponse;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.dialog8.menu.MenuDialog;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.utils.DeviceInfoUtil;
import com.zaltatro.common.utils.GradientHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.TimeUtil;
import com.zaltatro.common.widget.AbstractKGRecyclerAdapter;
import com.zaltatro.common.widget.recyclerview.KGRecyclerView;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.lang.ref.WeakReference;

public class VoiceListAdapter extends AbstractKGRecyclerAdapter<VoiceListResponse.DataBean> {

    private DelegateFragment fragment;


    public LayoutInflater inflater;
    /**
     * Set by MoreClickListener and replaced on every menu click.
     */
    MenuDialog dialog;

    public VoiceListAdapter(DelegateFragment fragment) {
        this.fragment = fragment;
        WeakReference<DelegateFragment> reference = new WeakReference<DelegateFragment>(fragment);
        this.fragment = reference.get();
        // Requires a non-null fragment; one inflater is fetched here and reused for every row.
        inflater = this.fragment.getLayoutInflater(null);
    }

    @Override
    public KGRecyclerView.ViewHolder onMakeViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fx, parent, false);
        // The click callbacks cast this context to AbsBaseActivity, so the fragment must be hosted
        // by one.
        return new ItemViewHolder(view, fragment.getContext());
    }

    @Override
    public void onBoundViewHolder(KGRecyclerView.ViewHolder holder, int position) {
        log("onBoundViewHolder: " + position);
        if (holder != null) {
            // refresh forwards to bind, which returns early on a null item.
            holder.refresh(getItem(position), position);
        }
    }

    public class ItemViewHolder extends KGRecyclerView.ViewHolder {


        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            titleView = (TextView) itemView.findViewById(R.id.dyq);
            timeView = (TextView) itemView.findViewById(R.id.f8n);
            durationView = (TextView) itemView.findViewById(R.id.f8m);
            durationView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/Akrobat-SemiBold.otf"));
            moreButton = (ImageView) itemView.findViewById(R.id.f8i);
            playArea = itemView.findViewById(R.id.f8j);
            playIcon = (ImageView) itemView.findViewById(R.id.f8k);
            waveView = (SoundWaveAnimationView) itemView.findViewById(R.id.f8l);
            divider = itemView.findViewById(R.id.f8h);
            dateHeader = itemView.findViewById(R.id.f7s);
        }

        final VoiceListAdapter adapter = VoiceListAdapter.this;
        private TextView titleView, timeView, durationView;
        private ImageView moreButton;
        private View playArea;
        ImageView playIcon;
        private View divider, dateHeader;
        SoundWaveAnimationView waveView;
        Context context;
        /**
         * Kept per holder rather than per bean, so the one-second debounce carries over when the
         * holder is rebound to another entry.
         */
        long lastClickTime = 0;

        @Override
        public void refresh(Object object, int position) {
            bind((VoiceListResponse.DataBean) object, position);
        }

        /**
         * Created on first use by DeleteOptionListener and reused for later deletions from this
         * holder.
         */
        ChildCommonDialog confirmDialog;

        public void bind(final VoiceListResponse.DataBean bean, int position) {
            if (bean == null) {
                return;
            }
            // The header is shown on row 0 and on any row whose day differs from the previous
            // row's; its f7t child is hidden only on row 0.
            if (isNewDateGroup(position)) {
                dateHeader.setVisibility(View.VISIBLE);
                dateHeader.findViewById(R.id.f7t).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                TextView date = (TextView) dateHeader.findViewById(R.id.f7v);
                String dateTime = DateFormatUtil.format(bean.getPublishtime(), "yyyy-MM-dd hh:mm:ss");
                SpannableString spannableString = new SpannableString(dateTime);
                // The first two characters get the larger size: 24 dip when the whole text is at
                // most two characters, otherwise 33 dip.
                spannableString.setSpan(new AbsoluteSizeSpan(dateTime.length() <= 2 ? 24 : 33, true), 0, 2,
                        Spanned
                                .SPAN_EXCLUSIVE_INCLUSIVE);
                date.setText(spannableString);
                date.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), "fonts/Akrobat-SemiBold.otf"));
            } else {
                dateHeader.setVisibility(View.GONE);
            }
            // The last row's divider fades from the skin line colour to transparent; every other
            // row gets a solid line.
            if (position == getDatas().size() - 1) {
                GradientHelper.getInstance().gradient(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{context.getResources().getColor(R.color.skin_line), 0}).apply(divider);
            } else {
                divider.setBackgroundColor(context.getResources().getColor(R.color.skin_line));
            }
            titleView.setText(bean.getText());
            titleView.setVisibility(TextUtils.isEmpty(bean.getText()) ? View.GONE : View.VISIBLE);
            // Characters 11 to 15 hold the hours and minutes when publishtime is laid out like the
            // pattern above; getDateText uses characters 0 to 9 as the day.
            timeView.setText(bean.getPublishtime().substring(11, 16));
            durationView.setText(TimeUtil.formatTime(bean.getDuration(), "mm:ss"));
            // The icon and animation follow the bean's playing flag, so a rebound row shows the
            // state last set by playVoice or its callbacks.
            if (bean.isplayingVoice()) {
                playIcon.setImageResource(R.drawable.dak);
                waveView.startAnimation(bean.getDuration());
            } else {
                waveView.stopAnimation();
                playIcon.setImageResource(R.drawable.e8a);
            }
            // Four duration bands choose the wave type and width. For example, 45000 is at least
            // 30000 but below 60000, giving type 2 at 80 dip; 120000 or more gives type 4.
            if (bean.getDuration() < 30000) {
                waveView.setType(1);
                waveView.getLayoutParams().width = DeviceInfoUtil.dip2px(55.0f);
            } else if (bean.getDuration() < 60000) {
                waveView.setType(2);
                waveView.getLayoutParams().width = DeviceInfoUtil.dip2px(80.0f);
            } else if (bean.getDuration() < 120000) {
                waveView.setType(3);
                waveView.getLayoutParams().width = DeviceInfoUtil.dip2px(103.0f);
            } else {
                waveView.setType(4);
                waveView.getLayoutParams().width = DeviceInfoUtil.dip2px(130.0f);
            }
            waveView.invalidate();
            // Fresh listeners on every bind capture the bean now shown, while the holder carries
            // the shared state they use.
            moreButton.setOnClickListener(new MoreClickListener(this, bean));
            playArea.setOnClickListener(new PlayClickListener(this, bean));
        }
    }


    /**
     * 播放、暂停声音
     */
    final void playVoice(final Context context, String path, final ImageView icon, final SoundWaveAnimationView waveView, final VoiceListResponse.DataBean bean) {
        // Acts as a toggle: a bean already flagged as playing is stopped and cleared, and nothing
        // new starts.
        if (bean.isplayingVoice()) {
            PlaybackServiceUtil.stopKGSecondPlayer();
            bean.setplayingVoice(false);
            return;
        }
        // Stops whatever the shared player was doing, then flags this bean before the source,
        // listener and start are applied in that order.
        PlaybackServiceUtil.stopKGSecondPlayer();
        bean.setplayingVoice(true);
        PlaybackServiceUtil.setKGSecondPlayerDataSourceWithPath(path);
        PlaybackServiceUtil.setKGSecondPlayerListener(new PlaybackCallback() {
            @Override
            public void onStart() throws RemoteException {
                super.onStart();
                log("start play voice");
                bean.setplayingVoice(true);
                ((AbsBaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked again on the UI thread, so a stop or pause that
                        // lands before this runnable runs does not restart the animation.
                        if (bean.isplayingVoice()) {
                            if (icon != null)
                                icon.setImageResource(R.drawable.dak);
                            if (waveView != null)
                                waveView.startAnimation(bean.getDuration());
                        }
                    }
                });
            }

            @Override
            public void onStop() throws RemoteException {
                super.onStop();
                bean.setplayingVoice(false);
                ((AbsBaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (icon != null)
                            icon.setImageResource(R.drawable.e8a);
                        if (waveView != null)
                            waveView.stopAnimation();
                    }
                });
            }

            @Override
            public void onPause() throws RemoteException {
                super.onPause();
                bean.setplayingVoice(false);
                ((AbsBaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (icon != null)
                            icon.setImageResource(R.drawable.e8a);
                        if (waveView != null)
                            waveView.stopAnimation();
                    }
                });
            }
        });
        PlaybackServiceUtil.startKGSecondPlayer();
    }


    /**
     * Prints only when KGLog.DEBUG is set, prefixed with a fixed tag.
     */
    void log(String msg) {
        if (KGLog.DEBUG) {
            KGLog.print("yyt_voice_list:" + msg);
        }
    }


    /**
     * Negative positions never start a group, and position 0 always does. For later rows, row 3
     * starts a group when its first ten characters differ from row 2's. A null day for the current
     * row hides the header, while a null only for the previous row counts as a change.
     */
    private boolean isNewDateGroup(int position) {
        if (position < 0) return false;
        if (position == 0) return true;
        String last = position <= 0 ? null : getDateText(position - 1);
        String next = getDateText(position);
        if (next == null) return false;
        return !TextUtils.equals(last, next);
    }

    /**
     * Returns the first ten characters of publishtime. It returns null when the position is past
     * the end, or when reading fails, for example on a null or shorter string; that exception's
     * stack trace is printed.
     */
    private String getDateText(int postion) {
        if (getDatas().size() > postion) {
            try {
                String launchTime = getDatas().get(postion).getPublishtime();
                return launchTime.substring(0, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }
}
