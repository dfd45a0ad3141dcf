/*
 * Tracks whether a comment input's emoji panel is open. The toggle click and close() both go
 * through setPanelType, which alone changes the wrapper's visibility and tells the listeners,
 * first the type listener and then the toggle listener. release detaches the toggle and all
 * listeners, after which closing still hides the wrapper but notifies no one.
 */
package com.zaltatro.android.app.player.comment.emoji;

import android.app.Activity;
import android.view.View;

/**
 * The emoji panel of a comment input: its toggle opens and closes the wrapper that holds it. The
 * panel type is 0 while closed and 1 while open.
 */
public class EmojiPanel {

    public interface Listener {
        void onTypeChanged(int type);

        void onIndexChanged(int index);
    }

    public interface ToggleListener {
        void onToggle(boolean visible);
    }

    private final EmojiBoundWrapper wrapper;
    private final View toggle;
    private int panelType = 0;
    private boolean iconShown = true;
    private Listener listener;
    private ToggleListener toggleListener;
    private EmojiBoundWrapper.Listener emojiListener;

    public EmojiPanel(Activity activity, EmojiBoundWrapper wrapper, View toggle) {
        this.wrapper = wrapper;
        this.toggle = toggle;
        if (toggle != null) {
            toggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any open type closes on a tap; only type 0 opens, and it always opens to
                    // type 1.
                    if (panelType == 0) {
                        setPanelType(1);
                    } else {
                        close();
                    }
                }
            });
        }
    }

    private void setPanelType(int type) {
        // Returns early when the type is unchanged, so repeated close() calls do not notify the
        // listeners again.
        if (panelType == type) {
            return;
        }
        panelType = type;
        if (wrapper != null) {
            // The wrapper shows for any type other than 0.
            wrapper.setVisibility(type != 0 ? View.VISIBLE : View.GONE);
        }
        if (listener != null) {
            listener.onTypeChanged(type);
        }
        if (toggleListener != null) {
            toggleListener.onToggle(type != 0);
        }
    }

    public int getPanelType() {
        return panelType;
    }

    public void close() {
        setPanelType(0);
    }

    public void setIconShown(boolean iconShown) {
        this.iconShown = iconShown;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void setEmojiListener(EmojiBoundWrapper.Listener emojiListener) {
        this.emojiListener = emojiListener;
    }

    /**
     * Only forwards the face to the emoji listener; the panel's state stays as it is.
     */
    public void selectEmoji(EmojiFaceEntity entity) {
        if (emojiListener != null) {
            emojiListener.onEmojiSelected(entity);
        }
    }

    public void release() {
        // Clearing the click listener means taps on the toggle no longer open the panel after
        // release.
        if (toggle != null) {
            toggle.setOnClickListener(null);
        }
        listener = null;
        toggleListener = null;
        emojiListener = null;
    }
}
