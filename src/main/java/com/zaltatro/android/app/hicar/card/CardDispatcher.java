package com.zaltatro.android.app.hicar.card;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.RemoteViews;

import com.zaltatro.common.utils.KGLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the car host's card service (HiCar): the car is a device that does not run
 * here, so the cards are numbered and kept in this process, each update replaces a card's views,
 * and a command (1: the cards' heart beat) is only logged. {@link #refresh()} asks the listeners
 * to show their cards again.
 */
public class CardDispatcher {

    public interface CardListener {
        void onRefresh();
    }

    private static final List<CardListener> listeners = new CopyOnWriteArrayList<>();
    private static final SparseArray<RemoteViews> cards = new SparseArray<>();
    private static Context context;
    private static int nextId = 1;

    public static synchronized void register(Context hostContext) {
        context = hostContext.getApplicationContext();
    }

    public static void addListener(CardListener listener) {
        listeners.add(listener);
    }

    /** A new card with its first views; -1 while no host is registered. */
    public static synchronized int createCard(RemoteViews views, Bundle extras) {
        if (context == null) {
            return -1;
        }
        int id = nextId++;
        cards.put(id, views);
        return id;
    }

    public static synchronized void updateCard(int cardId, RemoteViews views) {
        if (cardId != -1 && cards.get(cardId) != null) {
            cards.put(cardId, views);
        }
    }

    /** The views that the host shows for a card, or null. */
    public static synchronized RemoteViews getCard(int cardId) {
        return cards.get(cardId);
    }

    public static void dispatch(int command, Bundle bundle) {
        if (KGLog.DEBUG) {
            KGLog.debug("CardDispatcher", "command " + command + " " + bundle);
        }
    }

    public static void refresh() {
        for (CardListener listener : listeners) {
            listener.onRefresh();
        }
    }

    public static synchronized void clear() {
        listeners.clear();
        cards.clear();
        context = null;
    }
}
