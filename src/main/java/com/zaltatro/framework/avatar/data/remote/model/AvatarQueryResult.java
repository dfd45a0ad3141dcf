package com.zaltatro.framework.avatar.data.remote.model;

import com.zaltatro.common.apm.model.error.ApmError;
import com.zaltatro.framework.avatar.entity.AvatarItem;
import com.zaltatro.framework.avatar.entity.AvatarSingerInfo;

import java.util.ArrayList;
import java.util.List;

/** The pictures that the catalogue has for a song: its albums' covers and its singers' pictures; error when the query failed. */
public class AvatarQueryResult {
    public List<AvatarItem> albums = new ArrayList<>();
    public List<AvatarSingerInfo> singers = new ArrayList<>();
    public ApmError error;
}
