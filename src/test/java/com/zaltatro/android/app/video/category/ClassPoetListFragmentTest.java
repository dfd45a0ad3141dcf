/*
 * Adds ClassPoetListFragment, given a background colour and type 3, to a plain activity and waits
 * for the stub server's two poems. It then taps the first poem. The tap starts GameWebActivity,
 * which is built from that intent and must load a URL carrying poem id 701 with its learned flag
 * set.
 */
package com.zaltatro.android.app.video.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.zaltatro.common.base.AbsFrameworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClassPoetListFragmentTest {

    /** The class videos' poem list loads; a tapped poem opens its game page, which loads that poem as learned. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aTappedPoemOpensItsGamePage() throws Exception {
        StubServer.start();
        AbsFrameworkActivity activity = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        ClassPoetListFragment page = new ClassPoetListFragment();
        Bundle args = new Bundle();
        args.putString("BG_COLOR", "#FFA74F40");
        args.putInt("type", 3);
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // Runs the commit now, so the fragment's view and list exist on the next line.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = ((com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView) page.getContent()).getRefreshableView();
        RecyclerView.Adapter adapter = list.getAdapter();
        // Polls up to 200 times at 25 ms, about 5 s, idling the main looper so loaded data reaches
        // the adapter.
        for (int i = 0; i < 200 && adapter.getItemCount() == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, adapter.getItemCount());

        // Builds and binds the first row's holder by hand, so the click does not depend on the
        // list having been laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameWebActivity.class.getName(), game.getComponent().getClassName());

        GameWebActivity web = Robolectric.buildActivity(GameWebActivity.class, game).setup().get();
        WebView view = web.findViewById(com.zaltatro.uilib.R.id.content);
        // The loaded URL is also the failure message, so a wrong URL gets printed.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().contains("poetry_id=701&isHasLearned=1"));
    }
}
