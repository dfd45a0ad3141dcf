package com.zaltatro.svplayer.videocache.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zaltatro.svplayer.videocache.ProxyCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HashFileNameGeneratorTest {

    private static final String HASH = "0123456789abcdef0123456789abcdef";

    @Test
    public void aVideoIsCachedUnderItsHashElseUnderItsUrlsMd5() {
        HashFileNameGenerator generator = new HashFileNameGenerator();
        // A known hash names the file, with the url's extension.
        assertEquals(HASH + ".mp4", generator.generate("http://v.example/a/b.mp4", HASH));
        // Without one, the hash the url carries as its file name is used.
        assertEquals(HASH + ".mp4", generator.generate("http://v.example/a/" + HASH + ".mp4"));
        // A url whose file name is no hash is named by its MD5.
        String url = "http://v.example/a/clip.mp4";
        assertEquals(ProxyCacheUtils.computeMD5(url) + ".mp4", generator.generate(url));
        assertEquals(32, ProxyCacheUtils.computeMD5(url).length());
    }

    @Test
    public void urlsWithoutAFileNameAreCachedApart() {
        HashFileNameGenerator generator = new HashFileNameGenerator();
        assertNotEquals(generator.generate("http://v.example/a/"), generator.generate("http://v.example/b/"));
    }
}
