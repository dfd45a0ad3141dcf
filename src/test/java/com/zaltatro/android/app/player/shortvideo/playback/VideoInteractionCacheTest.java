package com.zaltatro.android.app.player.shortvideo.playback;

import static org.junit.Assert.assertEquals;

import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A short video's like state is kept by its id, so every copy of the video shows the latest. */
@RunWith(RobolectricTestRunner.class)
public class VideoInteractionCacheTest {

    private static SvVideoInfoEntity.DataBean video(String id, String likes, int isLikes) {
        SvVideoInfoEntity.DataBean bean = new SvVideoInfoEntity.DataBean();
        bean.video_id = id;
        bean.likes = likes;
        bean.is_likes = isLikes;
        return bean;
    }

    @Test
    public void keepsLikeStateByVideoId() {
        VideoInteractionCache cache = VideoInteractionCache.getInstance();
        cache.clear();
        cache.cacheBean(video("v1", "3", 0));
        // This second bean shares the id v1 but carries likes "0"; reads are expected to return
        // the cached "3" instead.
        SvVideoInfoEntity.DataBean again = video("v1", "0", 0);

        assertEquals("3", cache.getLikes(again));
        cache.setLikes(again, "4");
        cache.setIsLikes(again, 1);
        // Beans created fresh with the same id see the values set through another bean, since
        // lookups go by id.
        assertEquals("4", cache.getLikes(video("v1", "", 0)));
        assertEquals(1, cache.getIsLikes(video("v1", "", 0)));
        // An id that was never cached returns -1 for the liked flag, which is distinct from 0 and
        // 1.
        assertEquals(-1, cache.getIsLikes(video("v2", "", 0)));
    }
}
