package com.zaltatro.android.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zaltatro.android.child.ChildBabyProfilePageFragment;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.mymusic.FavMainFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.utils.KGLog;

/**
 * The listen tab's entries that other pages reach: the favourites entry and the child-info step
 * that comes before a page which needs the child's profile. The main screen's slide holds it as its listen page.
 */
public class ListenSlideFragment extends AbsFrameworkFragment {

    private static final String TAG = "ListenSlideFragment";

    /** Opens the favourites page on the given tab over {@code fragment}. */
    public static void handleFavClick(Fragment fragment, int subTab) {
        Bundle args = new Bundle();
        args.putInt("key_fav_main_tab", subTab);
        if (fragment instanceof AbsFrameworkFragment) {
            ((AbsFrameworkFragment) fragment).startFragment(FavMainFragment.class, args);
        } else {
            ActivityLauncher.startFragment(FavMainFragment.class, args);
        }
    }

    /**
     * Opens the child's profile page; when it closes asking for a launch, the page named by
     * {@code targetClassName} opens with {@code args}.
     */
    public static void handleChildInfoEdit(Context context, String targetClassName, Bundle args) {
        try {
            ChildManager.getInstance().targetClass = Class.forName(targetClassName);
            ChildManager.getInstance().args = args;
        } catch (ClassNotFoundException e) {
            KGLog.e(TAG, "no page " + targetClassName);
        }
        ActivityLauncher.launch(ChildBabyProfilePageFragment.class, new Bundle());
    }
}
