package com.zaltatro.android.ugc.wusing;

import com.zaltatro.android.ugc.wusing.entity.WuSingEvent;
import com.zaltatro.android.ugc.wusing.entity.WuSingRequest;
import com.zaltatro.android.ugc.wusing.entity.WuSingResult;
import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

import org.json.JSONObject;

/**
 * The dance-video upload page's logic: reads the web page's calls, answers them, and keeps the
 * state that the web page reports, so that back asks before an edit is left.
 */
public class WuSingPresenter {
    private final WuSingUploadWebFragment page;
    private int state;

    public WuSingPresenter(WuSingUploadWebFragment page) {
        this.page = page;
    }

    public WuSingRequest parseRequest(String json) {
        return new WuSingRequest(parse(json));
    }

    public WuSingRequest parseShareRequest(String json) {
        return parseRequest(json);
    }

    public WuSingEvent parseEvent(String json) {
        return new WuSingEvent(parse(json).optInt("state"));
    }

    /** The page's answer, or the plain answer when it has none. */
    public String buildResponse(WuSingResult result) {
        return result == null ? CommentController.getDefaultResult() : result.toJson();
    }

    public void handleEvent(WuSingEvent event) {
        state = event.getState();
        page.onStateChanged(state);
    }

    /** Back leaves the page, except during an edit: then the page asks first (command 810). */
    public void handleBack() {
        if (state == WuSingEvent.STATE_EDITING) {
            page.superCalled(810);
        } else {
            page.finish();
        }
    }

    public void onExitDialogResult(boolean abandon) {
        if (abandon) {
            state = 0;
            page.finish();
        }
    }

    public void showConfirmDialog(DialogClickListener listener) {
        PopDialog dialog = new PopDialog(page.getContext());
        dialog.setTitleVisible(false);
        dialog.setMessage(com.zaltatro.common.R.string.ws_exit_editing_mode);
        dialog.setPositiveHint(com.zaltatro.common.R.string.ws_abandon);
        dialog.setNegativeHint(com.zaltatro.common.R.string.ws_cancel);
        dialog.setOnDialogClickListener(listener);
        dialog.show();
    }

    public void onConfirmResult(boolean confirmed) {
        onExitDialogResult(confirmed);
    }

    /** Tells the web page how an upload ended (1 done, 0 failed, with the error). */
    public void onUploadResult(boolean success, String error) {
        page.loadUrl(page.wrapJavascript("javascript:KgWebMobileCall.uploadStatus(" + (success ? 1 : 0) + ","
                + JSONObject.quote(error == null ? "" : error) + ")"));
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
