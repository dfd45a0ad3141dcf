package com.zaltatro.svplayer.media.common;

/**
 * A picture source's size as the player renders it (within the render bounds), its file and format,
 * and the render option a size hint carries (-1: none).
 */
public class MediaSize {
    public int width;
    public int height;
    public String path;
    public int imageFormat;
    public int option = -1;
}
