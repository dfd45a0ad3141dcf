package com.zaltatro.framework.netmusic.bills.result;

/** A song list answer (see the entity one, which holds the rows a list page built from its songs). */
public class SongListResponse extends com.zaltatro.framework.netmusic.bills.entity.SongListResponse {
}
