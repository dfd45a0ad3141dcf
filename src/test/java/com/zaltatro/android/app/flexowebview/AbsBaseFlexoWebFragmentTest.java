/*
 * Drives AbsBaseFlexoWebFragment through a small subclass hosted in a plain FragmentActivity. The
 * page loads the url from its arguments. The JavaScript bridge named external hands commands to
 * superCalled. FlexoInputPanel shows inside the page's view and sends the typed text back to the
 * page as a javascript: url. Each test builds its own application object, activity and page
 * through openPage.
 */
package com.zaltatro.android.app.flexowebview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zaltatro.android.app.flexowebview.input.FlexoInputPanel;
import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AbsBaseFlexoWebFragmentTest {

    /**
     * Builds the view tree by hand: mWebView inside a FrameLayout, next to a ViewStub with id fmq
     * whose layout is the input panel. The panel's views later appear inside the page's view.
     */
    public static class PageFragment extends AbsBaseFlexoWebFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            mWebView = new WebView(inflater.getContext());
            root.addView(mWebView);
            ViewStub stub = new ViewStub(inflater.getContext(), R.layout.flexo_input_panel);
            stub.setId(R.id.fmq);
            root.addView(stub);
            return root;
        }

        /**
         * Echoes the command and its json joined by a colon, so the bridge test sees both values
         * reach the subclass; 102 and {"a":1} give 102:{"a":1}.
         */
        @Override
        public String superCalled(int cmd, String json) {
            return cmd + ":" + json;
        }
    }

    private static PageFragment openPage() {
        // A KGCommonApplication is attached to the Robolectric application before any activity or
        // fragment is built.
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PageFragment page = new PageFragment();
        Bundle args = new Bundle();
        args.putString("web_url", "http://127.0.0.1/kids/index.html");
        page.setArguments(args);
        // commitNow runs the transaction at once, so the page's view exists and its url has been
        // loaded by the time openPage returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void pageLoadsItsUrlAndTheBridgeAnswersACommand() {
        PageFragment page = openPage();

        assertEquals("http://127.0.0.1/kids/index.html", shadowOf(page.mWebView).getLastLoadedUrl());
        AbsBaseFlexoWebFragment.JavaWebExternal external =
                (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(page.mWebView).getJavascriptInterface("external");
        assertEquals("102:{\"a\":1}", external.superCall(102, "{\"a\":1}"));
    }

    @Test
    public void inputPanelSendsTheTypedTextToThePage() {
        PageFragment page = openPage();
        new FlexoInputPanel(page).showPanel("{\"title\":\"Say\",\"button_click\":\"onSubmit\"}");
        View panel = page.getView();
        ((android.widget.EditText) panel.findViewById(R.id.h3b)).setText("hi");
        panel.findViewById(R.id.h3c).performClick();

        assertEquals("javascript:onSubmit({\"detail\":\"hi\",\"option_status\":0})",
                shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void inputPanelShowsAgainWhenThePageOpensItASecondTime() {
        PageFragment page = openPage();
        FlexoInputPanel inputPanel = new FlexoInputPanel(page);
        inputPanel.showPanel("{\"title\":\"Say\",\"button_click\":\"onSubmit\"}");
        // This click closes the first showing. The second showPanel must make the panel visible
        // again, checked through the parent of view h3_.
        page.getView().findViewById(R.id.h3c).performClick();
        inputPanel.showPanel("{\"title\":\"Say again\",\"button_click\":\"onSubmit\"}");

        View panel = (View) page.getView().findViewById(R.id.h3_).getParent();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
