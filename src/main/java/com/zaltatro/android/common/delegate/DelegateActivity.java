package com.zaltatro.android.common.delegate;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zaltatro.common.base.AbsFrameworkActivity;

/**
 * An activity of the app built like a {@link DelegateFragment}: it asks for its title bar before
 * {@link #initDelegates()}, and has the same toasts, progress dialog and worker looper.
 */
public class DelegateActivity extends com.zaltatro.android.common.activity.AbsBaseActivity {

    private boolean titleDelegateEnabled;
    private TitleDelegate titleDelegate;
    private HandlerThread workThread;
    /** The context that the activity's helpers (login, dialogs) open from: the activity itself. */
    protected final Activity delegateContext = this;

    /**
     * The activity has a title bar; call before {@link #initDelegates()}. The bar of the content
     * view already set is bound at once, so that it can be set up before initDelegates.
     */
    public void enableTitleDelegate() {
        titleDelegateEnabled = true;
        createTitleDelegate().bindView(getWindow().getDecorView());
    }

    /** The activity has a title bar whose back button the listener takes (null: back finishes). */
    public void enableTitleDelegate(FragmentMenuDelegate.OnBackClickListener listener) {
        titleDelegateEnabled = true;
        if (listener != null) {
            createTitleDelegate().setOnBackClickListener(listener);
        }
    }

    private TitleDelegate createTitleDelegate() {
        if (titleDelegate == null) {
            titleDelegate = new TitleDelegate(this);
        }
        return titleDelegate;
    }

    /** Sets up the helpers that the activity enabled, on its content view. */
    public void initDelegates() {
        if (titleDelegateEnabled) {
            createTitleDelegate().bindView(getWindow().getDecorView());
        }
    }

    public TitleDelegate getTitleDelegate() {
        return titleDelegate;
    }

    public DelegateActivity getActivity() {
        return this;
    }

    /** A toast with an icon over its text, for the given duration. */
    public void showTip(android.graphics.drawable.Drawable icon, String text, int duration) {
        android.widget.Toast toast = android.widget.Toast.makeText(this, text, duration);
        if (icon != null) {
            android.widget.TextView view = new android.widget.TextView(this);
            view.setText(text);
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            view.setGravity(Gravity.CENTER);
            toast.setView(view);
        }
        toast.show();
    }

    public void showToast(String text) {
        showToast((CharSequence) text);
    }

    /** A short toast; an activity may show its own. */
    public void showToast(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int textRes) {
        Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessedToast(String text) {
        showToast(text);
    }

    public void showFailToast(String text) {
        showToast(text);
    }

    /** A toast with an icon; the icon is left out where the toast cannot show one. */
    public void showIconToast(Drawable icon, String text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            Toast toast = Toast.makeText(this, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /** A looper of the activity's own for work off the main thread; it ends with the activity. */
    public synchronized Looper getWorkLooper() {
        if (workThread == null) {
            workThread = new HandlerThread(getClass().getSimpleName());
            workThread.start();
        }
        return workThread.getLooper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (workThread != null) {
            workThread.quit();
            workThread = null;
        }
    }

    /** Hides the soft keyboard of the view that has the focus. */
    public void hideSoftInput() {
        android.view.View view = getCurrentFocus();
        if (view != null) {
            android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                    getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Closes the activity with no exit animation. */
    public void finishWithoutAnimation() {
        finish();
        overridePendingTransition(0, 0);
    }
}
