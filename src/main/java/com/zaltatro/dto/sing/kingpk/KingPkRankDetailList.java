package com.zaltatro.dto.sing.kingpk;

/**
 * The king-PK rank detail as the server sends it; its callers hand it on whole.
 */
public class KingPkRankDetailList {
}
