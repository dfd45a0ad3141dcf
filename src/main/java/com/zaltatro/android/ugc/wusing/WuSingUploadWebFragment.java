/*
 * Hosts the upload web page as a fragment and routes what the page and title bar ask for to a
 * WuSingPresenter. Numeric command codes from the page are mapped to finishing the page, exit and
 * confirm dialogs, request parsing, events and share requests. Back presses and header buttons
 * also go to the presenter. The presenter is created in onViewCreated, so every path that uses it
 * depends on the view having been created first. createResult, onStateChanged and onRequestReady
 * do nothing here, and createResult returns null.
 */
package com.zaltatro.android.ugc.wusing;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.FragmentMenuDelegate;
import com.zaltatro.android.ugc.wusing.entity.WuSingEvent;
import com.zaltatro.android.ugc.wusing.entity.WuSingRequest;
import com.zaltatro.android.ugc.wusing.entity.WuSingResult;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

public class WuSingUploadWebFragment extends WuSingCmmFragment {
    private WuSingPresenter presenter = null;

    @Override
    public boolean canSlide() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created only after super.onViewCreated and before initTitleBar, whose listeners call it.
        presenter = new WuSingPresenter(this);
        initTitleBar();
    }

    // commands sent from the web page
    @Override
    public String superCalled(int code) {
        // Code 809 closes the page and 810 opens the exit dialog; both reply with an empty string.
        // Other codes go to the parent.
        switch (code) {
            case 809:
                finish();
                return "";
            case 810:
                showExitDialog();
                return "";
            default:
                return super.superCalled(code);
        }
    }

    @Override
    public String superCalled(int code, String request) {
        // Code 804 parses the request, builds a result and returns the presenter's encoding of it;
        // since createResult returns null here, that result is null unless overridden. Code 806
        // opens the confirm dialog and returns an empty string. Code 808 hands the parsed event to
        // the presenter and echoes the request back. Code 805 passes a parsed share request to
        // onRequestReady and returns CommentController's default result.
        switch (code) {
            case 804:
                WuSingRequest wuSingRequest = presenter.parseRequest(request);
                WuSingResult result = createResult(wuSingRequest);
                return presenter.buildResponse(result);
            case 806:
                confirmExit();
                return "";
            case 808:
                onWusingEvent(this.presenter.parseEvent(request));
                return request;
            case 805:
                WuSingRequest shareRequest = presenter.parseShareRequest(request);
                onRequestReady(shareRequest);
                return CommentController.getDefaultResult();
            default:
                return super.superCalled(code, request);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Until the page is ready, every key is consumed and ignored. Back is consumed and passed
        // to the presenter when one exists, while other keys go to the parent.
        if (!isPageReady()) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter != null) {
                presenter.handleBack();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void initTitleBar() {
        FragmentMenuDelegate delegate = getTitleDelegate();
        delegate.clearTitle();
        // 4 is View.INVISIBLE, so the built-in back icon keeps its space but is not drawn.
        delegate.setBackIconVisibility(4);
        delegate.setOnBackClickListener(new FragmentMenuDelegate.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                presenter.handleBack();
            }
        });
        delegate.enableRightText(true);
        delegate.setRightText(com.zaltatro.common.R.string.ws_refresh);
        delegate.setOnRightTextClickListener(new FragmentMenuDelegate.OnRightTextClickListener() {
            @Override
            public void onRightTextClick(View v) {
                reFresh();
            }
        });
        delegate.enableTitleBar(true);
        // Runs last, after the title is cleared and the bar enabled. It clears the title again
        // after adding its own header view.
        addHeaderButtons();
    }

    /**
     * The positive button reports true to the presenter and the negative button reports false.
     */
    private void showExitDialog() {
        PopDialog dialog = new PopDialog(getContext());
        dialog.setTitleVisible(false);
        dialog.setMessage(com.zaltatro.common.R.string.ws_exit_editing_mode);
        dialog.setPositiveHint(com.zaltatro.common.R.string.ws_abandon);
        dialog.setNegativeHint(com.zaltatro.common.R.string.ws_cancel);
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                presenter.onExitDialogResult(true);
            }

            @Override
            public void onNegativeClick() {
                presenter.onExitDialogResult(false);
            }

            @Override
            public void onOptionClick(DialogOption option) {
            }
        });
        dialog.show();
    }

    private void addHeaderButtons() {
        View headerContainer = findViewById(R.id.yk);
        // Returns without adding anything unless view yk exists and its parent is a
        // RelativeLayout, because the inflated header is added to that parent.
        if (headerContainer == null) return;
        ViewParent parent = headerContainer.getParent();
        if (parent == null) return;
        if (!(parent instanceof RelativeLayout)) return;

        RelativeLayout titleLayout = (RelativeLayout) parent;
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.c22, null);
        view.setId(R.id.eap);
        titleLayout.addView(view);
        getTitleDelegate().clearTitle();

        // c48 routes to the presenter's back handling, the same as the back key. Tracking errors
        // are swallowed so the click is still handled.
        view.findViewById(R.id.c48).setOnClickListener(new View.OnClickListener() {
            private void onExitClick(View view) {
                presenter.handleBack();
            }

            @Override
            public void onClick(View v) {
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    //do nothing
                }
                onExitClick(v);
            }
        });

        // dyl finishes the page at once, with no dialog.
        view.findViewById(R.id.dyl).setOnClickListener(new View.OnClickListener() {
            private void onCloseClick(View view) {
                finish();
            }

            @Override
            public void onClick(View v) {
                try {
                    com.zaltatro.common.datacollect.DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {
                    //do nothing
                }
                onCloseClick(v);
            }
        });
    }

    /**
     * The presenter shows the dialog and then receives its answer: true for positive, false for
     * negative.
     */
    public void confirmExit() {
        presenter.showConfirmDialog(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                presenter.onConfirmResult(true);
            }

            @Override
            public void onNegativeClick() {
                presenter.onConfirmResult(false);
            }

            @Override
            public void onOptionClick(DialogOption option) {

            }
        });
    }

    protected void onWusingEvent(WuSingEvent event) {
        presenter.handleEvent(event);
    }

    protected void onUploadResult(boolean success, String error) {
        presenter.onUploadResult(success, error);
    }

    protected WuSingResult createResult(WuSingRequest request) {
        return null;
    }

    protected void onStateChanged(int state) {

    }

    protected void onRequestReady(WuSingRequest request) {

    }
}
