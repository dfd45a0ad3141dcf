/*
 * Reads the text of the primary clip's first item and, when it starts with the invite prefix,
 * keeps the rest as the invite code until release() clears it. Text without the prefix leaves any
 * earlier code in place.
 */
package com.zaltatro.android.userCenter.invite;

import android.content.ClipboardManager;
import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** Looks for an invite code the user copied ("邀请码:xxxx") when the app starts. */
public class InviteManager {

    private static final InviteManager INSTANCE = new InviteManager();

    private String inviteCode;

    public static InviteManager getInstance() {
        return INSTANCE;
    }

    public void check() {
        ClipboardManager cm = (ClipboardManager) KGCommonApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || cm.getPrimaryClip() == null || cm.getPrimaryClip().getItemCount() == 0) {
            return;
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
        if (text != null && text.toString().startsWith("邀请码:")) {
            // substring(4) drops exactly the four prefix characters, so "邀请码: ab " yields "ab"
            // after trim.
            inviteCode = text.toString().substring(4).trim();
        }
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void release() {
        inviteCode = null;
    }
}
