package com.zaltatro.android.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentContainer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;

/**
 * The base of the app's own activities (the main screen, the lock screen, the car screen): it
 * keeps the state it was created with, gives toasts and a container for pages, and has the hooks
 * that its subclasses fill (the resume work, a screenshot, whether the start time matters).
 */
public abstract class AbsBaseActivity extends AbsFrameworkActivity {

    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /** The state that the activity was created with, or null for a new start. */
    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    /** Downloads one song that the user's rights open (into the download folder; the path and trace name where it came from). */
    public void downloadMusicWithSelector(com.zaltatro.common.player.manager.Initiator initiator,
            com.zaltatro.android.common.entity.KGMusic music, String path,
            com.zaltatro.android.download.stat.DownloadTraceModel traceModel) {
        if (music != null && com.zaltatro.framework.musicfees.MusicFeeUtils.canDownload(music.getFeeType())) {
            com.zaltatro.android.download.DownloadHelper.getInstance()
                    .downloadSongs(java.util.Collections.singletonList(music), 0);
        }
    }

    /** Downloads one song as downloadMusicWithSelector does; chooseType: the quality is the one set for downloads. */
    public void downloadMusicWithSelectorWithType(com.zaltatro.common.player.manager.Initiator initiator,
            com.zaltatro.android.common.entity.KGMusic music, String path, boolean chooseType,
            com.zaltatro.android.download.stat.DownloadTraceModel traceModel) {
        downloadMusicWithSelector(initiator, music, path, traceModel);
    }

    /** Whether the activity is on the start's path, whose time is watched. */
    protected boolean careBootSpeed() {
        return false;
    }

    /** Work that a subclass runs on each resume. */
    protected void doOnResume() {
    }

    /** A screenshot of the screen was taken; the path of the picture. */
    public void onShot(String screenshot) {
    }

    /** Where the activity's pages are put: its content view. */
    protected FragmentContainer getContainer() {
        return new FragmentContainer() {
            @Override
            public View onFindViewById(int id) {
                return findViewById(id);
            }

            @Override
            public boolean onHasView() {
                return getWindow() != null && getWindow().peekDecorView() != null;
            }
        };
    }

    /** The page in front, as the page delegate knows it. */
    public AbsFrameworkFragment getCurrentFragment() {
        return getDelegate().getCurrentFragment();
    }

    public Activity getActivity() {
        return this;
    }

    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int textRes) {
        Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show();
    }

    public void finishWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }
}
