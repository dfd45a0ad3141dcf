/*
 * Shows an input panel over a web page, configured by a JSON string, and passes the typed text
 * back to page JavaScript. showPanel parses the config and calls inflatePanel, which inflates the
 * views once from a ViewStub and later only re-shows them. It then binds the submit button and an
 * optional text-change listener. Both build a JSON argument and call a named JavaScript function
 * through the fragment's loadUrl. hidePanel closes the soft keyboard and hides the panel but keeps
 * the views, so the next showPanel reuses and rebinds them.
 */
package com.zaltatro.android.app.flexowebview.input;

import android.text.Editable;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollectManager;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.StringUtil;
import com.zaltatro.common.widget.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FlexoInputPanel {

    private AbsBaseFlexoWebFragment webFragment;
    /**
     * Null until the first successful inflate; while null, the child view fields below are unbound
     * as well.
     */
    private View inputPanelView;
    private View maskView;
    private TextView titleView;
    private CommonEditView editView;
    private TextView submitView;

    public FlexoInputPanel(AbsBaseFlexoWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    /**
     * 加载输入键盘的布局
     */
    private void inflatePanel() {
        // A ViewStub can be inflated only once, so any call after the first just makes the cached
        // panel visible again.
        if (inputPanelView != null) {
            inputPanelView.setVisibility(View.VISIBLE);
            return;
        }
        ViewStub viewStub = ((ViewStub) webFragment.findViewById(R.id.fmq));
        inputPanelView = viewStub.inflate();
        if (inputPanelView == null) return;
        maskView = inputPanelView.findViewById(R.id.h3_);
        titleView = (TextView) inputPanelView.findViewById(R.id.h3a);
        editView = (CommonEditView) inputPanelView.findViewById(R.id.h3b);
        submitView = (TextView) inputPanelView.findViewById(R.id.h3c);
        // A tap that reaches the panel root dismisses the panel.
        inputPanelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking errors are swallowed so they can never stop the panel from closing.
                try {
                    DataCollectManager.getInstance().trackClick(v);
                } catch (Throwable e) {
                }
                hidePanel();
            }
        });
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，不向外层传递
            }
        });
    }

    /**
     * data must be JSON object text; malformed JSON is caught and the panel is not shown. Missing
     * keys read as empty strings through optString, and limit_size falls back to 140.
     */
    public void showPanel(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String initialTitle = jsonObject.optString("title");
            String initialContent = jsonObject.optString("detail");
            String placeHolder = jsonObject.optString("detail_hint");
            final String submitText = jsonObject.optString("button_text");
            final String submitCall = jsonObject.optString("button_click");
            final String inputCall = jsonObject.optString("input_listener");
            final int limitSize = jsonObject.optInt("limit_size", 140);
            final String limitTips = jsonObject.optString("limit_hint", "限制字数为140字");

            inflatePanel();
            // Inflation can yield null, and then there are no views to bind.
            if (inputPanelView == null) return;

            titleView.setText(!StringUtil.isEmpty(initialTitle) ? initialTitle : "");
            // Width -2 is WRAP_CONTENT; height is 45dp when a title is given and 20dp when it is
            // empty.
            ViewUtils.setLayoutSize(titleView, -2, DisplayUtils.dip2px(StringUtil.isEmpty(initialTitle) ? 20.0F
                    : 45.0F));
            submitView.setText(StringUtil.isEmpty(submitText) ? "发送" : submitText);
            // Rebound on every showPanel so the click uses this call's submitCall rather than one
            // from an earlier config.
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DataCollectManager.getInstance().trackClick(v);
                    } catch (Throwable e) {
                    }
                    // With no callback name the button only closes the panel. Example: submitCall
                    // "onSend" and text "hi" load
                    // javascript:onSend({"detail":"hi","option_status":0}).
                    if (!StringUtil.isEmpty(submitCall)) {
                        try {
                            JSONObject j = new JSONObject();
                            Editable text = editView.getText();
                            j.put("detail", text != null ? text.toString() : "");
                            j.put("option_status", 0);
                            webFragment.loadUrl
                                    ("javascript:" + submitCall + "(" + j.toString() + ")");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    hidePanel();
                }
            });

            if(!StringUtil.isEmpty(inputCall)) {
                editView.setOnTextChangedListener(new CommonEditView.OnTextChangedListener() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int length = s != null ? s.length() : 0;
                        // Within the limit, the whole current text is sent on each change. Over
                        // it, for example 150 characters pasted with limit 140, the text is cut to
                        // the first 140 and limitTips is toasted.
                        if(length <= limitSize) {
                            try {
                                JSONObject j = new JSONObject();
                                j.put("detail", s != null ? s.toString() : "");
                                webFragment.loadUrl
                                        ("javascript:" + inputCall + "(" + j.toString() + ")");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            //超出大小限制
                            String content = s != null ? s.toString().substring(0, limitSize) : "";
                            editView.setEditText(content);
                            webFragment.showToast(limitTips);
                        }
                    }
                });
            }
            editView.setHint(StringUtil.isEmpty(placeHolder) ? "" : placeHolder);
            // Focus goes to the edit field before showSoftInput so the keyboard opens for it.
            editView.requestFocus();
            editView.setEditText(StringUtil.isEmpty(initialContent) ? "" : initialContent);
            DisplayUtils.showSoftInput(webFragment.getContext(), editView);
            editView.setSelected(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void hidePanel() {
        // The keyboard is closed first, then the panel is set to GONE; the views are kept for
        // reuse.
        DisplayUtils.hideSoftInput(webFragment.getContext(), editView);
        if (inputPanelView != null) {
            inputPanelView.setVisibility(View.GONE);
        }
    }

}
