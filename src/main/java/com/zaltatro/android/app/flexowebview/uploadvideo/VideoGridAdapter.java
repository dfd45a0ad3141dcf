/*
 * Fills a three-column grid of local videos. Each cell shows a square thumbnail, the duration, and
 * a checked or unchecked mark, plus a mask when the video's selected flag is set. Cells are
 * recycled through a holder kept as a tag on the inflated row. Thumbnails come from
 * VideoThumbnailCache when present; otherwise they are made on an IO thread, scaled to the column
 * width, shown on the main thread and then cached. The path tagged on each ImageView ensures a
 * late result is drawn only if the cell still shows that video.
 */
package com.zaltatro.android.app.flexowebview.uploadvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video.Thumbnails;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.netmusic.discovery.video.LocalVideo;
import com.zaltatro.android.netmusic.discovery.video.util.VideoThumbnailCache;
import com.zaltatro.android.userCenter.newest.TimeFormatUtil;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.widget.AbstractKGAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoGridAdapter extends AbstractKGAdapter<LocalVideo> {

    private Context context;

    private LayoutInflater inflater;


    /**
     * Side of each square thumbnail in pixels, a third of the screen width; on a 1080-pixel-wide
     * screen this is 360.
     */
    private int columnWidth;

    public VideoGridAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        columnWidth = DisplayUtils.getScreenWidth(context) / 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        if (convertView != null) {
            // The holder is stored under tag_view_holder on the row's root view. The instanceof
            // check makes a recycled view carrying any other tag get a freshly inflated row
            // instead.
            Object tag = convertView.getTag(R.id.tag_view_holder);
            if (tag instanceof ViewHolder2)
                holder = (ViewHolder2) tag;
        }
        if (holder == null) {
            convertView = inflater.inflate(R.layout.item_select_video,
                    null);
            holder = new ViewHolder2(convertView);
        }

        ImageButton btn = (ImageButton) ViewFinder.find(convertView, R.id.select_video_check);
        View select = ViewFinder.find(convertView, R.id.select_video_mask);
        LocalVideo video = getItem(position);
        if (video != null) {
            String path = video.getPath();
            loadThumbnail(path, holder.getThumbnail(), columnWidth, columnWidth, Thumbnails.MINI_KIND);
            // Duration is in milliseconds and integer division turns it into whole seconds, so
            // 95400 becomes 95 before formatting.
            holder.getDurationView().setText(TimeFormatUtil.formatDuration((int) video.getDuration() / 1000));
        }
        // Selection is read from the LocalVideo itself, which the activity's click handler
        // toggles, so each redraw follows the current flag; a null item draws as unchecked.
        if (video != null && video.isSelected()) {
            btn.setImageResource(R.drawable.ic_video_checked);
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
            btn.setImageResource(R.drawable.ic_video_unchecked);
        }
        return convertView;
    }

    private void loadThumbnail(final String path, final ImageView imageView, final int width, final int height,
                               final int kind) {
        // Tags the ImageView, not the row, with the path it should show, so a recycled cell that
        // has since been bound to another video ignores the older load's result.
        imageView.setTag(R.id.tag_view_holder, path);
        // Lookups and saves both pass 10000 as the second argument; a cached bitmap that has been
        // recycled is treated as a miss and rebuilt.
        Bitmap bitmap = VideoThumbnailCache.getThumbnail(path, 10000);
        if (bitmap == null || bitmap.isRecycled()) {
            Observable.just((Object) null)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Object, Bitmap>() {
                        @Override
                        public Bitmap call(Object o) {
                            return extractThumbnail(path, kind);
                        }

                        public Bitmap extractThumbnail(String path, int kind) {
                            Bitmap extractThumbnail = null;
                            extractThumbnail = ThumbnailUtils.createVideoThumbnail(path, kind);
                            // Crops and scales the frame to exactly width by height, and
                            // OPTIONS_RECYCLE_INPUT frees the full-size frame afterwards; a null
                            // frame ends at the default image in showThumbnail.
                            return ThumbnailUtils.extractThumbnail(extractThumbnail, width, height,
                                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            // Drops the result when the cell's current tag is a different path;
                            // such a bitmap is neither shown nor cached.
                            if (TextUtils.equals(path, (CharSequence) imageView.getTag(R.id.tag_view_holder))) {
                                showThumbnail(bitmap);
                            }
                        }

                        public void showThumbnail(Bitmap bitmap) {
                            if (bitmap == null || bitmap.isRecycled()) {
                                imageView.setImageResource(com.zaltatro.common.R.drawable.album_img_default);
                            } else {
                                imageView.setImageBitmap(bitmap);
                                // Caching happens here on the main thread and only for bitmaps
                                // that were actually displayed.
                                VideoThumbnailCache.saveThumbnail(bitmap, path, 10000);
                            }
                        }
                    });
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }


    /**
     * Holds a row's thumbnail and duration views and registers itself as the row's tag, which is
     * how getView finds it when the row is reused.
     */
    private class ViewHolder2 {
        private ImageView thumbnail;
        private TextView durationView;

        public ViewHolder2(View view) {
            thumbnail = (ImageView) view.findViewById(R.id.select_video_thumbnail);
            durationView = (TextView) view.findViewById(R.id.select_video_duration);
            view.setTag(R.id.tag_view_holder, this);
        }


        public ImageView getThumbnail() {
            return thumbnail;
        }

        public TextView getDurationView() {
            return durationView;
        }

    }

}
