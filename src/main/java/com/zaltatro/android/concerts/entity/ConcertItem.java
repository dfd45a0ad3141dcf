package com.zaltatro.android.concerts.entity;

import java.util.ArrayList;

/** A concert that a search finds: its id, name, time, venue, picture, performers and where its tickets are sold. */
public class ConcertItem {
    private String id;
    private String name;
    private String showTime;
    private String venue;
    private String imageUrl;
    private boolean externalTicket;
    private String ticketUrl;
    private ArrayList<ConcertSinger> performers;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getVenue() {
        return venue;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** Whether the tickets are sold on another site (ticketUrl). */
    public boolean isExternalTicket() {
        return externalTicket;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public ArrayList<ConcertSinger> getPerformers() {
        return performers;
    }
}
