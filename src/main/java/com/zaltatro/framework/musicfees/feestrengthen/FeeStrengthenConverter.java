package com.zaltatro.framework.musicfees.feestrengthen;

import java.util.List;

/** An album's songs as its fee bar reads them. */
public class FeeStrengthenConverter {

    public static FeeStrengthenInfo convert(List<?> songs) {
        return FeeStrengthenUtils.parse(songs);
    }
}
