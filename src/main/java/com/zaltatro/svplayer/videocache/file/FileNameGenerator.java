package com.zaltatro.svplayer.videocache.file;

/** Names the cache file of a video, from its url and, when known, its hash. */
public interface FileNameGenerator {

    String generate(String url);

    String generate(String url, String hash);
}
