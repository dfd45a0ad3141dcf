package com.zaltatro.android.app.flexowebview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import com.zaltatro.common.base.AbsFrameworkActivity;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;

/**
 * The web page as an activity of its own: a title bar over the web fragment, which gets the
 * intent's extras ("web_url", "web_title", ...) as its arguments.
 */
public class KGFlexoWebActivity extends AbsFrameworkActivity {

    /** The fragment that loads the page; named as the router names its pages. */
    static final String WEB_FRAGMENT = "com.zaltatro.android.app.flexowebview.KGFelxoWebFragment";

    private View mTitleBar;
    private TextView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kg_flexo_web_activity);
        mTitleBar = findViewById(R.id.web_title_bar);
        mTitleView = (TextView) findViewById(R.id.web_title_text);
        findViewById(R.id.web_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        resetTitleBar();
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, WEB_FRAGMENT, args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.web_fragment_container, fragment).commit();
        }
    }

    public void setTitleBarVisible(boolean visible) {
        mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows the title bar again with the page's title; a full page ("extra_full_page") keeps none. */
    public void resetTitleBar() {
        Bundle args = getIntent().getExtras();
        mTitleView.setText(args != null ? args.getString("web_title", "") : "");
        setTitleBarVisible(args == null || !args.getBoolean("extra_full_page", false));
    }
}
