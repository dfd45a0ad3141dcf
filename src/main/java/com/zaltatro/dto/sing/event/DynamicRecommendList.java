package com.zaltatro.dto.sing.event;

import java.util.List;

/**
 * One page of recommended players as the server sends it.
 */
public class DynamicRecommendList {

    private List<DynamicRecommendPlayer> playerBaseList;

    public List<DynamicRecommendPlayer> getPlayerBaseList() {
        return playerBaseList;
    }
}
