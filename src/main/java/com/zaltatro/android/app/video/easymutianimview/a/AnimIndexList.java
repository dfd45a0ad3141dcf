/*
 * Pairs a list of cell indices with a cell count that is kept as its own field.
 */
package com.zaltatro.android.app.video.easymutianimview.a;

import java.util.ArrayList;

public class AnimIndexList {
    public ArrayList<Integer> indices; //  具体的格子索引
    public int count;               //  格子数量
}
