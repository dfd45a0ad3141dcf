package com.zaltatro.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zaltatro.android.app.ActivityTracker;
import com.zaltatro.common.app.KGCommonApplication;

import java.util.List;

/** Opens a page or an activity from wherever the app stands, over the activity in front. */
public class ActivityHelper {
    /** What is in front: the top page of the activity in front, else that activity (null: none). */
    public static Object getTopActivity() {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity instanceof FragmentActivity) {
            List<Fragment> pages = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            for (int i = pages.size() - 1; i >= 0; i--) {
                if (pages.get(i) != null && pages.get(i).isAdded() && !pages.get(i).isHidden()) {
                    return pages.get(i);
                }
            }
        }
        return activity;
    }

    /**
     * Opens the class with the arguments: a page over the activity in front (in a framework activity's page stack,
     * whose back key closes it), or an activity.
     */
    public static void startActivity(Class clazz, Bundle bundle) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (Fragment.class.isAssignableFrom(clazz)) {
            if (activity instanceof AbsFrameworkActivity && !activity.isFinishing()
                    && ((AbsFrameworkActivity) activity).getDelegate().startFragment(clazz, bundle, true)) {
                return;
            }
            if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                Fragment page = Fragment.instantiate(activity, clazz.getName(), bundle);
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, page, clazz.getName()).addToBackStack(clazz.getName())
                        .commitAllowingStateLoss();
            }
            return;
        }
        Context context = activity != null ? activity : KGCommonApplication.getContext();
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
