package com.zaltatro.android.app.flexowebview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbsBaseFlexoWebFragmentTest {

    public static class PageFragment extends AbsBaseFlexoWebFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            mWebView = new WebView(inflater.getContext());
            return mWebView;
        }

        @Override
        public String superCalled(int cmd, String json) {
            return cmd + ":" + json;
        }
    }

    @Test
    public void pageLoadsItsUrlAndTheBridgeAnswersACommand() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment page = new PageFragment();
        Bundle args = new Bundle();
        args.putString("web_url", "http://127.0.0.1/kids/index.html");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals("http://127.0.0.1/kids/index.html", shadowOf(page.mWebView).getLastLoadedUrl());
        AbsBaseFlexoWebFragment.JavaWebExternal external =
                (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(page.mWebView).getJavascriptInterface("external");
        assertEquals("102:{\"a\":1}", external.superCall(102, "{\"a\":1}"));
    }
}
