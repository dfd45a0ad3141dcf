package com.zaltatro.android.app.player.comment.emoji;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.common.comment.entity.CommentContentEntity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;

/** Shows a comment's emoji face large, over the page it was tapped on; a tap closes it. */
public class EmojiFacePreviewFragment extends DelegateFragment {
    static final String KEY_URL = "emoji_url";
    static final String KEY_HOST = "emoji_host";

    /** Shows the face, animated when it has an animated form. */
    public static void show(AbsFrameworkFragment from, CommentContentEntity.ImagesBean image) {
        show(from, from == null ? 0 : from.hashCode(), image, true);
    }

    /** host: the page that shows the face (its key); animated: show the animated form when there is one. */
    public static void show(AbsFrameworkFragment from, int host, CommentContentEntity.ImagesBean image, boolean animated) {
        if (from == null || image == null) {
            return;
        }
        String url = animated && !TextUtils.isEmpty(image.getUrlDynamic()) ? image.getUrlDynamic() : image.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putInt(KEY_HOST, host);
        from.startFragment(EmojiFacePreviewFragment.class, args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView face = new ImageView(inflater.getContext());
        face.setScaleType(ImageView.ScaleType.FIT_CENTER);
        face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle args = getArguments();
        String url = args == null ? null : args.getString(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(face);
        }
        return face;
    }
}
