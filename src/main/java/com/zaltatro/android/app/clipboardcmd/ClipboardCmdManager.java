/*
 * Reads the first clipboard item as text and remembers it, falling back to the remembered text
 * when the clipboard has nothing; release forgets it.
 */
package com.zaltatro.android.app.clipboardcmd;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zaltatro.common.app.KGCommonApplication;

/** Reads the text on the system clipboard for the web pages that ask for it. */
public class ClipboardCmdManager {

    private static final ClipboardCmdManager INSTANCE = new ClipboardCmdManager();

    private CharSequence lastText;

    public static ClipboardCmdManager getInstance() {
        return INSTANCE;
    }

    public CharSequence getClipboardText() {
        ClipboardManager cm = (ClipboardManager) KGCommonApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        // A missing service, no clip or an empty clip returns the previous text, which is null
        // before any read or after release.
        if (clip == null || clip.getItemCount() == 0) {
            return lastText;
        }
        lastText = clip.getItemAt(0).getText();
        return lastText;
    }

    public void release() {
        lastText = null;
    }
}
