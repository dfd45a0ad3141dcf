/*
 * Shows the local songs list under a title bar. onCreateView inflates the page, and
 * onActivityCreated enables and fills the title, then puts a LocalMusicFragment into the content
 * container.
 */
package com.zaltatro.android.mymusic.localmusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;

/** The local music page: a title bar over its songs tab (LocalMusicFragment). */
public class LocalMusicMainFragment extends DelegateFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_music_main, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle((CharSequence) getString(R.string.local_music_title));
        // The list is added only when the container is empty. After recreation the fragment
        // manager restores the earlier child, and adding again would stack a second list.
        if (getChildFragmentManager().findFragmentById(R.id.local_music_content) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.local_music_content, new LocalMusicFragment()).commit();
        }
    }
}
