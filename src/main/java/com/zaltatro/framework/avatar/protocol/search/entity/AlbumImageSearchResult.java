package com.zaltatro.framework.avatar.protocol.search.entity;

/** A song's pictures (AvatarResponse), under the name the playlist pages use. */
public class AlbumImageSearchResult extends AvatarResponse {
}
