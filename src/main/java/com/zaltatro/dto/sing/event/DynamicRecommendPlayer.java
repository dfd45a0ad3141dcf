package com.zaltatro.dto.sing.event;

import com.zaltatro.dto.sing.scommon.PlayerBase;

/**
 * One player that the dynamic page recommends.
 */
public class DynamicRecommendPlayer extends PlayerBase {
}
