package com.zaltatro.android.app.about;

import android.os.Bundle;
import android.webkit.WebView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;

/**
 * The page of one agreement, policy or permission notice: the web page of the "url" extra under
 * the "title" extra.
 */
public class AbsCopyrightFragment extends DelegateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abs_copyright_activity);
        enableTitleDelegate();
        initDelegates();
        getTitleDelegate().setTitle(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.abs_copyright_web)).loadUrl(getIntent().getStringExtra("url"));
    }
}
