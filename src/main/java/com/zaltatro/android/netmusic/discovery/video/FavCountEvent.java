package com.zaltatro.android.netmusic.discovery.video;

import com.zaltatro.android.mymusic.event.FavCountUpdateEvent;

/** The favourite videos' count as the video page posts it (the favourites page's count event). */
public class FavCountEvent extends FavCountUpdateEvent {
}
