package com.zaltatro.common.useraccount.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.zaltatro.android.app.swipeback.KGSwipeBackActivity;
import com.zaltatro.common.utils.KGLog;

/**
 * The sign-in screen: it hosts the SMS sign-in page (which also offers the third-party sign-ins),
 * handing it the intent's extras (title_key, login_source_type, from_flexoweb_key ...) as its
 * arguments, and passes activity results on to the page's third-party sign-in panel.
 */
public class KgUserLoginAndRegActivity extends KGSwipeBackActivity {
    /** The page the screen shows, by name, as fragments are made. */
    static final String LOGIN_PAGE = "com.zaltatro.common.useraccount.app.ShortMessageLoginFragment";

    /** Where the sign-in in progress started (login_source_type), for the login requests' records. */
    public static String loginSource = "";

    /** Takes the results of the third-party sign-in apps. */
    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private OnActivityResultListener resultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String source = intent.getStringExtra("login_source_type");
        loginSource = source == null ? "" : source;
        String title = intent.getStringExtra("title_key");
        if (title != null) {
            setTitle(title);
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            try {
                // the page reads its arguments without a check: a start without extras hands it none
                Fragment page = Fragment.instantiate(this, LOGIN_PAGE,
                        intent.getExtras() == null ? new Bundle() : intent.getExtras());
                getSupportFragmentManager().beginTransaction().add(container.getId(), page).commit();
            } catch (RuntimeException e) {
                KGLog.e(e);
                finish();
            }
        }
    }

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        resultListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
