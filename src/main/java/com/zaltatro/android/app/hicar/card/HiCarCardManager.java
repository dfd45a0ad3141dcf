/*
 * Manages the resident card and a set of cards that still need recycling. Construction registers
 * with CardDispatcher and routes its refresh callback to refresh. Under lock, refresh creates the
 * MainCard if needed, registers it, starts the heartbeat when a valid id comes back, loads its
 * content, and keeps it in the set while it is not ready. release clears the saved card id, stops
 * the heartbeat, recycles every tracked card and clears the dispatcher, in that order.
 */
package com.zaltatro.android.app.hicar.card;

import android.content.Context;

import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.util.HashSet;
import java.util.Iterator;

public class HiCarCardManager {

    private MainCard mainCard; //首页卡片
    private HashSet<BaseCard> cards = new HashSet<>(); // 卡片集合
    private Context context;
    /**
     * Guards mainCard and cards in refresh and clearCards.
     */
    private Object lock = new Object();

    public HiCarCardManager(Context context) {
        this.context = context;
        CardDispatcher.register(context);
        CardDispatcher.addListener(new CardDispatcher.CardListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public void refresh() {
        synchronized (lock) {
            if (mainCard == null) {
                mainCard = new MainCard();
                if (KGLog.DEBUG) {
                    KGLog.debug("HiCarHelper", "重新maincard");
                }
            }
            int id = mainCard.register(context);
            // A returned id of -1 means no usable card id, so no heartbeat is started. The card is
            // still loaded below.
            if (id != -1) {
                CardHeartBeater.getInstance().start(id);
            }
            mainCard.load(context);
            if (!mainCard.isReady()) {
                // Because cards is a HashSet, repeated refreshes that find the card not ready add
                // the same MainCard only once.
                cards.add(mainCard);
            }
        }
    }

    public void clearCards() {
        synchronized (lock) {
            Iterator<BaseCard> iterator = cards.iterator();
            while (iterator.hasNext()) {
                iterator.next().recycle();
                // Removing through the iterator while walking the set avoids a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /**
     * Requires that refresh has already created mainCard; otherwise this throws a
     * NullPointerException.
     */
    public void resetCardId(int id) {
        if (mainCard.cardId == id) {
            mainCard.cardId = -1;
        }
    }

    /**
     * Locks on the manager itself, which is a different monitor from lock. mainCard must already
     * exist here, as in resetCardId.
     */
    public synchronized void update() {
        if (KGLog.DEBUG) {
            KGLog.debug("HiCarHelper", "卡片更新,id:" + mainCard.cardId);
        }
        mainCard.load(context);
    }

    public void release() {
        AppSettings.getInstance().setHicarMainCardId(-1);
        CardHeartBeater.getInstance().stop();
        clearCards();
        CardDispatcher.clear();
    }


}
