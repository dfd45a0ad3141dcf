package com.zaltatro.android.app.player.comment.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zaltatro.android.app.msgchat.bean.EmojiItem;

/** The frame under a comment input that holds the emoji panel's content. */
public class EmojiBoundWrapper extends FrameLayout {

    /** Told of what the user picks in the panel: a small emoji for the text, or a face to attach. */
    public interface Listener {
        void onBeanSelected(EmojiItem bean);

        void onEmojiSelected(EmojiFaceEntity entity);
    }

    public EmojiBoundWrapper(Context context) {
        super(context);
    }

    public EmojiBoundWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
