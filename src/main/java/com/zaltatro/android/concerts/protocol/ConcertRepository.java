package com.zaltatro.android.concerts.protocol;

import com.zaltatro.android.concerts.entity.ConcertItem;

import java.util.ArrayList;

/** The concerts that a search finds. */
public class ConcertRepository {

    public static class ConcertResponse {
        public ArrayList<ConcertItem> concerts = new ArrayList<>();
    }
}
