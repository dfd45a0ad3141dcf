package com.zaltatro.framework.musicfees.feestengtopbar;

import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenInfo;
import com.zaltatro.framework.musicfees.feestrengthen.FeeStrengthenUtils;

import java.util.List;

/** An album's songs as its fee top bar reads them. */
public class FeeTopBarConverter {

    public static FeeStrengthenInfo convert(List<?> songs) {
        return FeeStrengthenUtils.parse(songs);
    }
}
