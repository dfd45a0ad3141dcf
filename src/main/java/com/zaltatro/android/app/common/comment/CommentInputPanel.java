/*
 * Extends the base comment input with an emoji panel and, when the needed layout views exist and
 * GIFs are enabled, a GIF search panel. The emoji panel drives the rest: its type changes set the
 * opened state of the base and the GIF panel, its toggle swaps the button image, and its
 * selections insert emoji text or attach an emoji face. Hide, collapse, pause, back-key and
 * destroy hooks close or release both panels. setContent restores the first image of a saved draft
 * as a local file, an emoji face or a GIF.
 */
package com.zaltatro.android.app.common.comment;

import android.app.Activity;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.common.comment.config.CommentConfigManager;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.app.msgchat.bean.EmojiItem;
import com.zaltatro.android.app.player.comment.emoji.EmojiBoundWrapper;
import com.zaltatro.android.app.player.comment.emoji.EmojiFaceEntity;
import com.zaltatro.android.app.player.comment.emoji.EmojiIconHelper;
import com.zaltatro.android.app.player.comment.emoji.EmojiInputHelper;
import com.zaltatro.android.app.player.comment.emoji.EmojiPanel;
import com.zaltatro.android.app.player.helper.PlayerViewUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.gifcomment.search.GifCommentSelectImgEntity;
import com.zaltatro.android.common.gifcomment.search.GifSearchPanel;
import com.zaltatro.common.skinpro.widget.SkinBasicTransIconBtn;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.framework.common.utils.ListUtil;

import java.io.File;

public class CommentInputPanel extends CommentInputBase {
    private SkinBasicTransIconBtn emojiToggleButton;
    private EmojiBoundWrapper emojiWrapper;
    private View emojiIconView;
    private EmojiPanel emojiPanel;
    private GifSearchPanel gifSearchPanel;
    /**
     * Passed as the second argument to requestInputFocus each time showInput runs.
     */
    private boolean goFlag = false;
    protected boolean emojiIconShown = true;

    public CommentInputPanel(Activity context, ViewGroup rootView, DelegateFragment fragment) {
        super(context, rootView, fragment);
        // Assigned after super(...) returns, so it replaces whatever value the base constructor
        // left in this inherited field.
        defaultEmojiEnabled = false;
    }

    /**
     * The stored value also decides whether emojiIconView is shown in onInputShown and hidden when
     * the emoji panel closes.
     */
    public void setEmojiIconShown(boolean emojiIconShown) {
        this.emojiIconShown = emojiIconShown;
        if (emojiPanel != null) {
            emojiPanel.setIconShown(emojiIconShown);
        }
    }

    @Override
    protected void onInputShown(boolean interceptBack) {
        super.onInputShown(interceptBack);
        // The icon view is shown only when back is intercepted, the toggle button is visible,
        // emoji is enabled in config, and emojiIconShown is false.
        if (interceptBack) {
            if (PlayerViewUtils.isVisible(emojiToggleButton)) {
                if (CommentConfigManager.getInstance().isEmojiEnabled() && !emojiIconShown) {
                    PlayerViewUtils.show(EmojiIconHelper.getInstance().getShowParam(), new View[]{emojiIconView});
                }
            }
        }
    }

    @Override
    protected void initViews() {
        // The GIF panel is built only when both views are present in the root and isGifEnabled()
        // holds. Otherwise gifSearchPanel stays null, and every GIF call below checks for that.
        boolean enabled = rootView.findViewById(R.id.gnc) != null && rootView.findViewById(R.id.hdy) != null;
        if (enabled && isGifEnabled()) {
            gifSearchPanel = new GifSearchPanel(activity, rootView);
            gifSearchPanel.setCallback(new GifSearchPanel.Callback() {
                @Override
                public void onDelay(long delay) {
                    CommentInputPanel.this.postDelay(delay);
                }

                @Override
                public void onGifSelected(GifCommentSelectImgEntity item) {
                    CommentInputPanel.this.setGifImage(item);
                }

                @Override
                public void onGifCancel() {
                    // Cancelling a GIF reopens the keyboard only while the emoji panel type is 2.
                    if (emojiPanel != null && emojiPanel.getPanelType() == 2) {
                        DisplayUtils.showKeyboard(CommentInputPanel.this.getInputView());
                    }
                }
            });
        }
        // The same view, hdx, is handed to the panel and kept as the toggle button.
        emojiWrapper = rootView.findViewById(R.id.gne);
        emojiPanel = new EmojiPanel(activity, emojiWrapper, rootView.findViewById(R.id.hdx));
        emojiToggleButton = rootView.findViewById(R.id.hdx);
        // Visibility is read from config once, when the views are set up.
        emojiToggleButton.setVisibility(CommentConfigManager.getInstance().isEmojiEnabled() ? View.VISIBLE : View.GONE);
        emojiIconView = rootView.findViewById(R.id.ico);
        emojiPanel.setListener(new EmojiPanel.Listener() {
            @Override
            public void onTypeChanged(int type) {
                // Types 1 and 2 count as opened; any other type, such as 0, reports the panel as
                // closed.
                boolean intercept = type == 1 || type == 2;
                // The cursor position is saved only when the input's max lines is 2 or 3, the same
                // rule onTextChanged applies.
                if (inputEditText != null && (inputEditText.getMaxLines() == 3 || inputEditText.getMaxLines() == 2)) {
                    cursorPosition = inputEditText.getSelectionStart();
                }
                onPanelOpened(intercept);
            }

            @Override
            public void onIndexChanged(int index) {
                if (gifSearchPanel != null) {
                    gifSearchPanel.setIndex(index);
                }
            }
        });
        emojiPanel.setToggleListener(new EmojiPanel.ToggleListener() {
            @Override
            public void onToggle(boolean visible) {
                if (emojiToggleButton != null) {
                    // Each visibility state has its own drawable, so the button image always
                    // follows the panel.
                    emojiToggleButton.setImageResource(visible ?
                            R.drawable.dc9 : R.drawable.dcl);
                }
                // The icon view is hidden only on close, and only when emojiIconShown is false,
                // mirroring onInputShown.
                if (!visible) {
                    if (!emojiIconShown) {
                        EmojiIconHelper.getInstance().setShowing(false);
                        PlayerViewUtils.hide(new View[]{emojiIconView});
                    }
                }
            }
        });
        emojiPanel.setEmojiListener(new EmojiBoundWrapper.Listener() {
            @Override
            public void onBeanSelected(EmojiItem bean) {
                EmojiInputHelper.insertEmoji(inputEditText, bean);
            }

            @Override
            public void onEmojiSelected(EmojiFaceEntity entity) {
                // Passing true marks the face as picked from the panel, so any existing attachment
                // is cleared first.
                applyEmojiFace(entity, true);
            }
        });
    }

    @Override
    public void onHide() {
        super.onHide();
        if (gifSearchPanel != null) {
            gifSearchPanel.hide();
        }
    }

    @Override
    protected void onPanelOpened(boolean intercept) {
        super.onPanelOpened(intercept);
        if (gifSearchPanel != null) {
            gifSearchPanel.setPanelOpened(intercept);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (inputEditText != null && (inputEditText.getMaxLines() == 3 || inputEditText.getMaxLines() == 2)) {
            cursorPosition = inputEditText.getSelectionStart();
        }

        // GIF search sees text only while the input or emoji panel is showing and the subclass has
        // not disabled GIFs through isGifDisabled.
        if (isInputShowing() && !isGifDisabled()) {
            if (gifSearchPanel != null) {
                gifSearchPanel.onTextChanged(text, start, before, count);
            }
        }
    }

    @Override
    public void onCollapse() {
        super.onCollapse();
        if (emojiPanel != null) {
            closeEmojiPanel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (emojiPanel != null) {
            emojiPanel.release();
        }
        if (gifSearchPanel != null) {
            gifSearchPanel.release();
        }
    }

    @Override
    public void setContent(CommentContentEntity entity) {
        super.setContent(entity);
        // A null entity or one with no images leaves only what the base setContent did.
        if (entity == null) {
            return;
        }
        if (!ListUtil.isNotEmpty(entity.getImages())) {
            return;
        }

        // Only the first image is restored. Mark 1 is a local file, 6 an emoji face and 2 a GIF;
        // any other mark is ignored.
        CommentContentEntity.ImagesBean image = entity.getImages().get(0);
        if (image.getMark() == 1) {
            setImageUri(Uri.fromFile(new File(image.getLocalPath())));
        } else if (image.getMark() == 6) {
            // false marks this as restored content, so an already attached GIF blocks the face
            // instead of being replaced.
            applyEmojiFace(EmojiFaceEntity.createFromImgBean(image), false);
        } else if (image.getMark() == 2) {
            // Rebuilds a GIF selection from the draft's dynamic URL and stored size, then attaches
            // it the same way a pick from the GIF panel would.
            GifCommentSelectImgEntity imgEntity = new GifCommentSelectImgEntity();
            imgEntity.setUrl(image.getUrlDynamic());
            imgEntity.setWidth(image.getWidth());
            imgEntity.setHeight(image.getHeight());
            setGifImage(imgEntity);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void showInput() {
        // Without an edit text this does nothing. Otherwise the input is set up for the
        // controller's display entity, which may be the fallback, before focus is requested.
        if (inputEditText == null) {
            return;
        } else {
            CommentInputHelper.setupInput(this, inputEditText, controller.getDisplayEntity());
            requestInputFocus(true, goFlag);
        }
    }

    public void setGoFlag(boolean goFlag) {
        this.goFlag = goFlag;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the panel on pause only when it is open, that is, when its type is non-zero.
        if (emojiPanel != null && emojiPanel.getPanelType() != 0) {
            closeEmojiPanel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed to close an open emoji panel; only when the panel is closed does the
        // key reach the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && emojiPanel != null
                && emojiPanel.getPanelType() != 0) {
            closeEmojiPanel();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean isInputShowing() {
        // An open emoji panel counts as showing input even when the base input does not.
        if (emojiPanel == null) {
            return super.isInputShowing();
        } else {
            return super.isInputShowing() ||
                    emojiPanel.getPanelType() != 0;
        }
    }

    @Override
    public void hidePanel() {
        // When the emoji panel exists, closing it replaces the base hidePanel entirely.
        if (emojiPanel == null) {
            super.hidePanel();
        } else {
            closeEmojiPanel();
        }
    }

    /**
     * Requires emojiPanel to be non-null; each caller in this class checks that first. The GIF
     * panel is told it is closed so the two stay in step.
     */
    private void closeEmojiPanel() {
        emojiPanel.close();
        if (gifSearchPanel != null) {
            gifSearchPanel.setPanelOpened(false);
        }
    }

    /**
     * Attaches an emoji face in place of any other attachment and shows the attachment views when
     * input is visible. The two callers differ only in how an existing attachment is treated.
     */
    public void applyEmojiFace(EmojiFaceEntity entity, boolean isFromPanel) {
        // From the panel, the current attachment is always cleared, even if the face below turns
        // out to be null or not yet downloaded. From a draft, an attached GIF makes this show a
        // toast and stop.
        if (isFromPanel) {
            clearAttachment();
        } else if (attachmentView != null && attachmentView.isGif()) {
            ToastUtils.show(context, "表情与动图不能同时添加");
            return;
        }
        // A null or undownloaded face is not attached.
        if (entity == null) {
            return;
        }
        if (!entity.isDownloaded()) {
            return;
        }
        // Clearing again covers the draft path, where nothing was cleared above.
        clearAttachment();
        if (attachmentView != null) {
            attachmentView.clear();
            attachmentView.setEmojiFace(entity);
            onAttachmentChanged();
        }
        // The containers are shown only while input is showing, and only when the attachment view
        // has a URI; otherwise they are set to GONE.
        if (isInputShowing()) {
            if (attachmentContainer != null && attachmentView != null) {
                attachmentContainer.setVisibility(attachmentView.getUri() != null ? View.VISIBLE : View.GONE);
            }
            if (attachmentLayout != null && attachmentView != null) {
                attachmentLayout.setVisibility(attachmentView.getUri() != null ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Routes the face through the emoji panel's own selection. emojiPanel is not null-checked
     * here, so initViews must have run first.
     */
    public void sendEmojiFace(EmojiFaceEntity entity) {
        emojiPanel.selectEmoji(entity);
    }

    /**
     * Subclasses return true to stop text changes from reaching GIF search.
     */
    protected boolean isGifDisabled() {
        return false;
    }
}
