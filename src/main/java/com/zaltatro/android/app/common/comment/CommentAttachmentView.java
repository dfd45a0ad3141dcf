package com.zaltatro.android.app.common.comment;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaltatro.android.app.player.comment.emoji.EmojiFaceEntity;

/** The picture attached to a comment being written: a local image, an emoji face or a gif, known by its Uri. */
public class CommentAttachmentView extends ImageView {
    private Uri uri;
    private boolean gif;

    public CommentAttachmentView(Context context) {
        super(context);
    }

    public CommentAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Uri uri, boolean gif) {
        this.uri = uri;
        this.gif = gif;
        setImageURI("file".equals(uri.getScheme()) ? uri : null);
    }

    public void setEmojiFace(EmojiFaceEntity entity) {
        setImage(Uri.parse(entity.getUrl()), false);
    }

    public boolean isGif() {
        return gif;
    }

    public Uri getUri() {
        return uri;
    }

    public void clear() {
        uri = null;
        gif = false;
        setImageDrawable(null);
    }
}
