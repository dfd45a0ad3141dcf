package com.zaltatro.android.app.hicar.card;

import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * A card on the car screen: its views are built from its layout and handed to the car host
 * through {@link CardDispatcher}.
 */
public abstract class BaseCard {

    public int cardId = -1;
    protected Context hostContext;
    private RemoteViews views;

    protected abstract int getLayoutId();

    protected abstract Bundle getExtras();

    protected abstract void updateView(Context context, RemoteViews views);

    /** Asks the host for the card's id (once); -1 when the host has none to give. */
    public int register(Context context) {
        hostContext = context;
        if (cardId == -1) {
            cardId = CardDispatcher.createCard(new RemoteViews(context.getPackageName(), getLayoutId()), getExtras());
        }
        return cardId;
    }

    /** Builds the card's views again and hands them to the host. */
    public void load(Context context) {
        hostContext = context;
        RemoteViews fresh = new RemoteViews(context.getPackageName(), getLayoutId());
        updateView(context, fresh);
        views = fresh;
        CardDispatcher.updateCard(cardId, fresh);
    }

    /** Whether the card has been shown by the host. */
    public boolean isReady() {
        return cardId != -1 && views != null;
    }

    public void recycle() {
        views = null;
        cardId = -1;
    }
}
