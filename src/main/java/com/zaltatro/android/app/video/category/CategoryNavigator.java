/*
 * Static entry points that open the category, poetry and user pages. Each public method first asks
 * ClickGuard.canClick() and does nothing when it returns false. It then packs its arguments into a
 * Bundle under fixed keys and passes the bundle through showFragmentInstance, which adds the open
 * flags and may evict an older copy of the target page. Finally it starts the page through
 * ActivityLauncher, except replaceWithGuestMine, which swaps the page into a given fragment.
 * Opened pages read these keys back; SubCategoryFragment, for example, reads category_id and
 * SUB_CATEGORY_TITILE from its arguments.
 */
package com.zaltatro.android.app.video.category;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zaltatro.android.app.fanxing.classify.util.ClickGuard;
import com.zaltatro.android.app.video.entity.VideoCategoryBean;
import com.zaltatro.android.app.video.home.GuestMineFragment;
import com.zaltatro.android.app.video.home.MyFansFragment;
import com.zaltatro.android.app.video.home.MyFocusFragment;
import com.zaltatro.android.app.video.home.MyLikeFragment;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.FragmentStack;

public class CategoryNavigator {

    /**
     * Writes the cid/sid pair, name, icon, colours and source tag into a bundle and opens
     * ClassSubCategoryActivity. When bg_color is null it writes the chosen colours into the passed
     * bean, so the caller's object keeps them afterwards.
     */
    public static void openSubCategory(Context context, VideoCategoryBean bean, String biFo) {
        if (!ClickGuard.canClick()) {
            return;
        }
        // A class opened without colours (the mine tab's) takes its cid's colours, as the web page's do.
        if (bean.bg_color == null) {
            // The index is (999 - cid) modulo the palette length; with an 8-entry palette, cid 5
            // gives 994 % 8 = 2. COLORS_MEDIUM is read at the same index, so it must be at least
            // as long as COLORS_LIGHT.
            int index = (999 - bean.cid) % VideoCategoryAdapter.COLORS_LIGHT.length;
            bean.bg_color = VideoCategoryAdapter.COLORS_LIGHT[index];
            bean.txt_color = VideoCategoryAdapter.COLORS_MEDIUM[index];
        }
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", bean.cid);
        bundle.putInt("sub_category_id", bean.sid);
        bundle.putString("SUB_CATEGORY_TITILE", bean.name);
        bundle.putString("SUB_CATEGORY_IMG", bean.icon);
        bundle.putString("BG_COLOR", bean.bg_color);
        bundle.putString("TXT_COLOR", bean.txt_color);
        bundle.putString("SUB_CATEGORY_IMG", bean.icon);
        bundle.putString("key_bi_fo", biFo);
        // The flags and eviction must be applied before startFragment, because the launcher
        // receives this same mutated bundle.
        showFragmentInstance(bundle, ClassSubCategoryActivity.class);
        ActivityLauncher.startFragment(ClassSubCategoryActivity.class, bundle);
    }

    /**
     * Builds the same category bundle as openSubCategory but does not fill in missing colours, so
     * null colours are passed on as null; the target is SubCategoryFragment.
     */
    public static void openSubCategoryFragment(Context context, VideoCategoryBean bean, String biFo) {
        if (!ClickGuard.canClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", bean.cid);
        bundle.putInt("sub_category_id", bean.sid);
        bundle.putString("SUB_CATEGORY_TITILE", bean.name);
        bundle.putString("SUB_CATEGORY_IMG", bean.icon);
        bundle.putString("BG_COLOR", bean.bg_color);
        bundle.putString("TXT_COLOR", bean.txt_color);
        bundle.putString("key_bi_fo", biFo);
        showFragmentInstance(bundle, SubCategoryFragment.class);
        ActivityLauncher.startFragment(SubCategoryFragment.class, bundle);
    }

    /**
     * Opens ClassVideoListParentFragment with the category bundle; colours are passed exactly as
     * the bean holds them.
     */
    public static void openVideoListParent(Context context, VideoCategoryBean bean, String biFo) {
        if (!ClickGuard.canClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", bean.cid);
        bundle.putInt("sub_category_id", bean.sid);
        bundle.putString("SUB_CATEGORY_TITILE", bean.name);
        bundle.putString("SUB_CATEGORY_IMG", bean.icon);
        bundle.putString("BG_COLOR", bean.bg_color);
        bundle.putString("TXT_COLOR", bean.txt_color);
        bundle.putString("SUB_CATEGORY_IMG", bean.icon);
        bundle.putString("key_bi_fo", biFo);
        showFragmentInstance(bundle, ClassVideoListParentFragment.class);
        ActivityLauncher.startFragment(ClassVideoListParentFragment.class, bundle);
    }

    /**
     * Opens SubCategoryListFragment, which reads category_id, sub_category_id, the title key and
     * SUB_CATEGORY_IMG from this bundle.
     */
    public static void openSubCategoryListFragment(Context context, VideoCategoryBean categoryBean, String biFo) {
        if (!ClickGuard.canClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryBean.cid);
        bundle.putInt("sub_category_id", categoryBean.sid);
        bundle.putString("SUB_CATEGORY_TITILE", categoryBean.name);
        bundle.putString("SUB_CATEGORY_IMG", categoryBean.icon);
        bundle.putString("BG_COLOR", categoryBean.bg_color);
        bundle.putString("TXT_COLOR", categoryBean.txt_color);
        bundle.putString("key_bi_fo", biFo);
        showFragmentInstance(bundle, SubCategoryListFragment.class);
        ActivityLauncher.startFragment(SubCategoryListFragment.class, bundle);
    }

    /**
     * 打开古诗词页
     */
    public static void openPoetParent(Context context) {
        if (!ClickGuard.canClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The source tag here is a fixed string rather than one supplied by the caller.
        bundle.putString("key_bi_fo", "首页");
        showFragmentInstance(bundle, ClassPoetParentFragment.class);
        ActivityLauncher.startFragment(ClassPoetParentFragment.class, bundle);
    }

    /**
     * 关注列表
     */
    public static void openFocusList(Context context, long userId, String biFo) {
        if (!ClickGuard.canClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_bi_fo", biFo);
        bundle.putLong("user_id", userId);
        showFragmentInstance(bundle, MyFocusFragment.class);
        ActivityLauncher.startFragment(MyFocusFragment.class, bundle);
    }

    /**
     * 粉丝列表
     */
    public static void openFansList(Context context, long userId, String biFo) {
        if (!ClickGuard.canClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_bi_fo", biFo);
        bundle.putLong("user_id", userId);
        showFragmentInstance(bundle, MyFansFragment.class);
        ActivityLauncher.startFragment(MyFansFragment.class, bundle);
    }

    /**
     * 点赞列表
     */
    public static void openLikeList(Context context, long userId, String biFo) {
        if (!ClickGuard.canClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_bi_fo", biFo);
        bundle.putLong("user_id", userId);
        showFragmentInstance(bundle, MyLikeFragment.class);
        ActivityLauncher.startFragment(MyLikeFragment.class, bundle);
    }

    /**
     * 游客墙
     */
    public static void openGuestMine(Context context, long userId, String biFo) {
        if (!ClickGuard.canClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_bi_fo", biFo);
        bundle.putLong("user_id", userId);

        showFragmentInstance(bundle, GuestMineFragment.class);

        ActivityLauncher.startFragment(GuestMineFragment.class, bundle);
    }

    /** A user's own page: the guest wall. */
    public static void openUserCenter(Context context, long userId, String biFo) {
        // Delegates unchanged, so this call is also subject to the click guard.
        openGuestMine(context, userId, biFo);
    }

    /**
     * 跳转到游客墙
     */
    public static void replaceWithGuestMine(AbsFrameworkFragment fragment, long userId, String biFo) {
        if (!ClickGuard.canClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_bi_fo", biFo);
        bundle.putLong("user_id", userId);
        showFragmentInstance(bundle, GuestMineFragment.class);

        fragment.replaceFragment(GuestMineFragment.class, bundle);
    }

    /**
     * Marks the bundle for a fresh instance. Once more than 6 fragments are stacked, it removes
     * the first stacked fragment whose class is exactly className (subclasses do not match) and
     * whose activity is an AbsFrameworkActivity. For example, with 7 stacked fragments including
     * one GuestMineFragment, opening the guest wall again drops the old copy before the new one is
     * pushed. Returns the same bundle it was given.
     */
    public static Bundle showFragmentInstance(Bundle bundle, Class className) {
        bundle.putBoolean("viewpager_framework_delegate_open_two_fragment", true);
        bundle.putBoolean("flag_new_instance", true);
        FragmentStack fragmentStack = ActivityLauncher.getFragmentStack();
        // A null stack or fragment array skips eviction, and so does a stack of 6 or fewer
        // fragments.
        if (fragmentStack != null && fragmentStack.fragments != null && fragmentStack.fragments.length > 6) {
            for (AbsFrameworkFragment fragment : fragmentStack.fragments) {
                if (fragment.getClass() == className) {
                    FragmentActivity activity = fragment.getActivity();
                    // A match hosted by any other activity type is passed over and the search
                    // continues; at most one fragment is removed per call.
                    if (activity instanceof AbsFrameworkActivity) {
                        ((AbsFrameworkActivity) activity).getDelegate().removeFragment(fragment);
                        break;
                    }
                }
            }
        }
        return bundle;
    }

}
