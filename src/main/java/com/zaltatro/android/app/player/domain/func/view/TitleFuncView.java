/*
 * Builds its whole tree in code: a title row inside topTitle and, stacked over it in the same
 * FrameLayout, a compact player bar that starts INVISIBLE. The page reads both containers back
 * through the getters to move or fade them, and setTitleAlpha fades only the title row. The title
 * row's buttons share the one listener set through setTitleClickListener, which tells them apart
 * by id. The follow text's wording follows the play mode and follow state passed to the setters
 * below.
 */
package com.zaltatro.android.app.player.domain.func.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.widget.roundedimageview.RoundedImageView;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

/**
 * The player page's title bar: back, the song's name (with the music package tag) over the singer's,
 * follow, share, the function, mode, grade and record buttons. Below it waits the compact player bar
 * (avatar, song, singer, play, previous and map) that slides into its place as the page scrolls.
 */
public class TitleFuncView extends FrameLayout {
    private final RelativeLayout topTitle;
    private final LinearLayout topPlayerBar;
    private final View backButton;
    private final LinearLayout songNameLayout;
    private final TextView titleText;
    private final TextView songNameTag;
    private final TextView subTitleText;
    private final TextView followText;
    private final TextView shareButton;
    private final TextView recordButton;
    private final View mapButton;
    /**
     * These are the views setTitleClickListener wires; the record button and the player bar's
     * images are not among them, so they get no listener from it.
     */
    private final View[] titleButtons;

    public TitleFuncView(Context context) {
        this(context, null);
    }

    public TitleFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topTitle = new RelativeLayout(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        backButton = addWord(row, R.id.cnc, "返回");
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(LinearLayout.VERTICAL);
        songNameLayout = new LinearLayout(context);
        titleText = new TextView(context);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        songNameTag = new TextView(context);
        songNameTag.setText("音乐包");
        songNameTag.setVisibility(View.GONE);
        songNameLayout.addView(titleText);
        songNameLayout.addView(songNameTag);
        subTitleText = new TextView(context);
        subTitleText.setSingleLine(true);
        subTitleText.setEllipsize(TextUtils.TruncateAt.END);
        names.addView(songNameLayout);
        names.addView(subTitleText);
        // Zero width with weight 1 lets the names take whatever space the buttons leave, and the
        // single-line end ellipsis trims a long name or singer.
        row.addView(names, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        followText = new TextView(context);
        followText.setId(R.id.k0f);
        followText.setVisibility(View.GONE);
        row.addView(followText);
        View funcButton = addWord(row, R.id.cnn, "功能");
        View modeButton = addWord(row, R.id.k0a, "模式");
        View gradeButton = addWord(row, R.id.k0g, "评分");
        View closeButton = addWord(row, R.id.k0b, "收起");
        shareButton = addWord(row, R.id.cs4, "分享");
        // It carries no id and starts GONE, and only setSvRecordVisibility shows it.
        recordButton = addWord(row, View.NO_ID, "拍同款");
        recordButton.setVisibility(View.GONE);
        topTitle.addView(row, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(topTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleButtons = new View[]{backButton, followText, funcButton, modeButton, gradeButton, closeButton, shareButton};

        topPlayerBar = new LinearLayout(context);
        topPlayerBar.setGravity(Gravity.CENTER_VERTICAL);
        RoundedImageView avatar = new RoundedImageView(context);
        avatar.setId(R.id.k0j);
        // The avatar's 80 by 80 is in pixels, unlike the word buttons' padding, which is converted
        // from dp.
        topPlayerBar.addView(avatar, new LinearLayout.LayoutParams(80, 80));
        LinearLayout barNames = new LinearLayout(context);
        barNames.setOrientation(LinearLayout.VERTICAL);
        TextView barSong = new TextView(context);
        barSong.setId(R.id.k0k);
        TextView barSinger = new TextView(context);
        barSinger.setId(R.id.k0l);
        barNames.addView(barSong);
        barNames.addView(barSinger);
        topPlayerBar.addView(barNames, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addImage(topPlayerBar, R.id.k0m, R.drawable.dj1);
        addImage(topPlayerBar, R.id.k0n, R.drawable.player_title_prev);
        mapButton = addImage(topPlayerBar, R.id.k0o, R.drawable.player_title_map);
        // INVISIBLE rather than GONE keeps the bar measured and laid out under the title while
        // hidden; the page reaches it through getViewTopPlayerBar.
        topPlayerBar.setVisibility(View.INVISIBLE);
        addView(topPlayerBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private ImageView addImage(LinearLayout parent, int id, int imageRes) {
        ImageView image = new ImageView(getContext());
        image.setId(id);
        image.setImageResource(imageRes);
        parent.addView(image);
        return image;
    }

    private TextView addWord(LinearLayout parent, int id, String word) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(word);
        int padding = DisplayUtil.dip2px(getContext(), 6);
        button.setPadding(padding, padding, padding, padding);
        parent.addView(button);
        return button;
    }

    /**
     * Passing null clears the listener from every title button.
     */
    public void setTitleClickListener(View.OnClickListener listener) {
        for (View button : titleButtons) {
            button.setOnClickListener(listener);
        }
    }

    public void setupSharingButtonResource(boolean canShare) {
        shareButton.setEnabled(canShare);
    }

    public void setTitleText(String title, String subTitle) {
        titleText.setText(title);
        subTitleText.setText(subTitle);
    }

    /** The music package tag shows beside the name of a paid song. */
    public void setMusicpackAdvanceVisibility(KGMusicWrapper song) {
        // A null song hides the tag just as a free song does.
        songNameTag.setVisibility(song != null && song.isPaidSong() ? View.VISIBLE : View.GONE);
    }

    public View getSongNameLayout() {
        return songNameLayout;
    }

    public View getSongNameTag() {
        return songNameTag;
    }

    public void setSongnameMaxWidth(int maxWidth) {
        titleText.setMaxWidth(maxWidth);
    }

    public void setMapVisible(int visibility) {
        mapButton.setVisibility(visibility);
    }

    public void setBackBtnVisiable(boolean visible) {
        // INVISIBLE keeps the back button's slot, so the names do not shift to the start of the
        // row.
        backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setButtonShareVisible(int visibility) {
        shareButton.setVisibility(visibility);
    }

    /** Mode 1 (a song with its authors) shows the follow button, as followed where the user follows one. */
    public void setPlayMode(int playMode, boolean followed) {
        // Any mode other than 1 hides the follow text; the text is then set with state 0, so it
        // reads as followed only when followed is true.
        followText.setVisibility(playMode == 1 ? View.VISIBLE : View.GONE);
        setFollowState(0, followed);
    }

    public void setSingerAndSongNameVisibility(boolean visible) {
        // Both lines go INVISIBLE together, keeping their height so the row does not collapse.
        songNameLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        subTitleText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** 1: the singer is followed; 0 clears the text. */
    public void setSingerFollowStateText(int state) {
        // Any state other than 1 empties the text, whereas setFollowState falls back to the follow
        // word.
        followText.setText(state == 1 ? "已关注" : "");
    }

    public void setFollowState(int state, boolean followed) {
        // Either flag is enough: (1, false) and (0, true) both give the followed word, and only
        // (0, false) gives the follow word.
        followText.setText(state == 1 || followed ? "已关注" : "关注");
    }

    public void setSvRecordVisibility(int visibility) {
        recordButton.setVisibility(visibility);
    }

    public void setTitleAlpha(float alpha) {
        // Only the title row fades; the player bar stacked over it keeps its own alpha.
        topTitle.setAlpha(alpha);
    }

    public RelativeLayout getViewTopPlayerTitle() {
        return topTitle;
    }

    public View getViewTopPlayerBar() {
        return topPlayerBar;
    }
}
