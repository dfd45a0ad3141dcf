/*
 * Checks MusicFeesUtils.createPresenter, which picks a presenter class from the kind of fee info
 * it is given and, for radio info, from its source name. No Android runtime is needed, so this
 * class runs without the Robolectric runner.
 */
package com.zaltatro.framework.musicfees.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltatro.framework.musicfees.FeesAlbumInfo;
import com.zaltatro.framework.musicfees.FeesRadioInfo;
import com.zaltatro.framework.musicfees.ui.presenter.impl.AlbumFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.DownloadFeesPresenter;
import com.zaltatro.framework.musicfees.ui.presenter.impl.RadioFeesPresenter;

import org.junit.Test;

/** The fee dialog's presenter follows its subject; the download manager's subjects past the first four get its own. */
public class MusicFeesUtilsTest {

    @Test
    public void presenterFollowsTheSubjectAndItsSource() {
        // A null subject gives a null presenter rather than an exception.
        assertNull(MusicFeesUtils.createPresenter(null));
        FeesAlbumInfo album = new FeesAlbumInfo();
        album.getSourceInfo().setName("DownloadManager");
        // Album info still gets AlbumFeesPresenter with the "DownloadManager" source name, so here
        // the source changes the choice only for radio info.
        assertTrue(MusicFeesUtils.createPresenter(album) instanceof AlbumFeesPresenter);
        FeesRadioInfo radio = new FeesRadioInfo();
        assertTrue(MusicFeesUtils.createPresenter(radio) instanceof RadioFeesPresenter);
        // The same radio object is checked twice, before and after its source name is set, so the
        // switch to DownloadFeesPresenter comes only from the name.
        radio.getSourceInfo().setName("DownloadManager");
        assertTrue(MusicFeesUtils.createPresenter(radio) instanceof DownloadFeesPresenter);
    }
}
