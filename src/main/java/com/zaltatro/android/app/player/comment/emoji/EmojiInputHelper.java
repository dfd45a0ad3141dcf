/*
 * Replaces the current selection of a text box with the emoji's code, or inserts the code at the
 * cursor when nothing is selected.
 */
package com.zaltatro.android.app.player.comment.emoji;

import android.widget.EditText;

import com.zaltatro.android.app.msgchat.bean.EmojiItem;

/** Writes a picked emoji into a text box at its cursor. */
public class EmojiInputHelper {

    public static void insertEmoji(EditText editText, EmojiItem item) {
        if (editText == null || item == null || item.getCode() == null) {
            return;
        }
        // A missing cursor gives -1, which is clamped to 0. The min/max swap handles a backward
        // selection, so start 5 and end 2 replace 2..5.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), item.getCode());
    }
}
