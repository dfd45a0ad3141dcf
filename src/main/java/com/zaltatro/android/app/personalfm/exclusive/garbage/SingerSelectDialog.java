package com.zaltatro.android.app.personalfm.exclusive.garbage;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zaltatro.android.app.personalfm.exclusive.recommendsetting.data.AbandonDataModel;
import com.zaltatro.android.app.personalfm.middlepage.PersonalFMManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.utils.ToastUtils;

import java.util.List;

/**
 * Lists a song's singers so that the user picks one the personal FM is no longer to recommend; the
 * pick is kept (the recommend settings list it), the user is told and the FM moves on to its next song.
 */
public class SingerSelectDialog {
    private final DelegateFragment page;
    private final List<SingerListAdapter.SingerItem> singers;
    private final int source;
    private final KGMusic music;

    public SingerSelectDialog(DelegateFragment page, List<SingerListAdapter.SingerItem> singers, int source, KGMusic music) {
        this.page = page;
        this.singers = singers;
        this.source = source;
        this.music = music;
    }

    public void show() {
        if (page.getActivity() == null || singers == null || singers.isEmpty()) {
            return;
        }
        String[] names = new String[singers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = singers.get(i).getSingerName();
        }
        new AlertDialog.Builder(page.getActivity()).setTitle("不再推荐的歌手")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        abandon(singers.get(which));
                    }
                }).show();
    }

    private void abandon(SingerListAdapter.SingerItem singer) {
        AbandonDataModel.addSinger(singer.getSingerName());
        ToastUtils.show(page.getActivity(), "将不再推荐" + singer.getSingerName() + "的歌曲");
        PersonalFMManager.getInstance().markUserNext();
        PersonalFMManager.getInstance().play(null, Initiator.create(0L));
    }
}
