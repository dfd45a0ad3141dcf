/*
 * Shows a picture code fetched from the account server for the set business type, takes the user's
 * entry and reports confirm and cancel to one DialogClickListener. Each show() re-enables confirm
 * and starts a fetch on its own thread, whose result is posted to the main looper, where it clears
 * the entry, stores the picture's key as the check session and shows the picture or a failure
 * message. A positive-click handler can read isInputValid, getInputCode and getCheckSession, then
 * call stopLoading or showMessage when the send fails; release() ends the dialog's use.
 */
package com.zaltatro.common.useraccount.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatro.common.dialog8.DialogClickListener;
import com.zaltatro.common.useraccount.request.ImageCodeApi;

/**
 * The picture check before an SMS code is sent again (the account server asks for it, error
 * 30709): it shows the server's picture code for the business type, takes the user's entry, and
 * hands the entry and the picture's key (the check session) to the page's confirm.
 */
public class SmsCheckDialog extends Dialog {
    /**
     * Fetch threads post their results through this main-looper handler; release() empties its
     * queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImageView codeImage;
    private final EditText codeInput;
    private final TextView messageText;
    private final Button confirmButton;
    /**
     * Sent with every fetch and empty until setBusinessType runs, so the setter has to come before
     * show() for the first picture to be of the right type.
     */
    private String businessType = "";
    /**
     * The key of the picture now shown; a fetch without a key resets it to empty, so an old key
     * never pairs with a new picture.
     */
    private String checkSession = "";
    /**
     * True by default: both buttons dismiss after telling the listener; false keeps the dialog
     * open while the page checks the entry and sends.
     */
    private boolean dismissOnClickView = true;
    /**
     * A fetch still running when release() clears the queue posts afterwards; this flag makes that
     * late result do nothing.
     */
    private boolean released;
    private DialogClickListener listener;

    public SmsCheckDialog(Context context) {
        super(context);
        setTitle("请输入图片验证码");
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        codeImage = new ImageView(context);
        // Tapping the picture fetches a fresh one, which also empties the entry.
        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
        // Full width and 120 pixels tall.
        content.addView(codeImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        codeInput = new EditText(context);
        codeInput.setSingleLine(true);
        content.addView(codeInput);
        messageText = new TextView(context);
        messageText.setTextColor(0xFFE53935);
        content.addView(messageText);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the listener runs, so a second tap can't confirm twice;
                // isInputValid on a bad entry, stopLoading and show() turn it back on.
                confirmButton.setEnabled(false);
                if (listener != null) {
                    listener.onPositiveClick();
                }
                // The listener runs first, so it reads the entry and session while the dialog is
                // still showing.
                if (dismissOnClickView) {
                    dismiss();
                }
            }
        });
        content.addView(confirmButton);
        Button cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
                if (dismissOnClickView) {
                    dismiss();
                }
            }
        });
        content.addView(cancelButton);
        setContentView(content);
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setDismissOnClickView(boolean dismiss) {
        this.dismissOnClickView = dismiss;
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // A confirm tap may have left the button disabled when the dialog was last dismissed.
        confirmButton.setEnabled(true);
        super.show();
        // Fetched after super.show(), so every showing brings a new picture and a new session.
        loadImage();
    }

    /** Fetches a new picture code (off the main thread); a new picture drops the old entry. */
    private void loadImage() {
        final Context context = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking call on this worker thread; the result may be null.
                final ImageCodeApi.ImageCodeResult result = new ImageCodeApi().fetchImageCode(context, businessType);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (released) {
                            return;
                        }
                        // The old entry belonged to the old picture.
                        codeInput.setText("");
                        // A result with a picture but a null verifyKey still shows the picture,
                        // with an empty session.
                        checkSession = result == null || result.verifyKey == null ? "" : result.verifyKey;
                        if (result != null && result.image != null) {
                            codeImage.setImageBitmap(result.image);
                        } else {
                            // On failure the previous picture, if any, stays and the message asks
                            // for a tap to retry.
                            showMessage("图片验证码加载失败，点击图片重试");
                        }
                    }
                });
            }
        }, "sms-check-image").start();
    }

    /** An entry of four or more letters or digits. */
    public boolean isInputValid() {
        // String.matches needs the whole trimmed entry to match: "ab12" passes, "ab1" is too short
        // and "ab-12" fails on the hyphen.
        boolean valid = getInputCode().matches("[0-9A-Za-z]{4,}");
        if (!valid) {
            showMessage("请输入正确的图片验证码");
            // The confirm tap disabled the button and no send follows a bad entry.
            confirmButton.setEnabled(true);
        }
        return valid;
    }

    public String getInputCode() {
        return codeInput.getText().toString().trim();
    }

    public String getCheckSession() {
        return checkSession;
    }

    /** The send failed: confirm may be pressed again. */
    public void stopLoading() {
        confirmButton.setEnabled(true);
    }

    /** The server's message (a wrong or expired picture code). */
    public void showMessage(String message) {
        messageText.setText(message);
    }

    /**
     * The flag is set before the queue is cleared, so nothing posted later can touch the views.
     */
    public void release() {
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (isShowing()) {
            dismiss();
        }
    }
}
