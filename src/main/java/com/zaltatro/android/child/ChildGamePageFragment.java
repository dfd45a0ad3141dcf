/*
 * Game tab page on ChildrenMusicFragment that hides the title and the more button and shows the
 * search view only while KGChildUtil.canShowSearchLayout is true.
 */
package com.zaltatro.android.child;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.app.flexowebview.event.FlexoWebEvent;
import com.zaltatro.android.children.ChildrenMusicFragment;
import com.zaltatro.common.base.annotation.PageId;
import com.zaltatro.common.utils.KGChildUtil;

@PageId(214761676)
public class ChildGamePageFragment extends ChildrenMusicFragment {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set after super.onCreate, so only code that runs later sees default setup as disabled.
        this.defaultSetupEnabled = false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getTitleDelegate().getSearchView().setVisibility(KGChildUtil.canShowSearchLayout ? View.VISIBLE : View.GONE);
        getTitleDelegate().getMoreView().setVisibility(View.GONE);
        getTitleDelegate().setTitleVisibility(8);
        getTitleDelegate().setMenuVisibility(0);
        getTitleDelegate().setTitleEnabled(false);
    }

    @Override
    public void onEventMainThread(FlexoWebEvent flexoWebEvent) {
        // Each web event re-reads canShowSearchLayout; the null check covers events that arrive
        // when no title delegate exists.
        this.webEventReceived = true;
        if (getTitleDelegate() != null) {
            getTitleDelegate().getSearchView().setVisibility(KGChildUtil.canShowSearchLayout ? View.VISIBLE : View.GONE);
        }
    }
}
