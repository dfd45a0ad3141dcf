/*
 * Builds an ItemTouchHelper whose callback allows left and right drags and no swipes. Each drag
 * step over another item passes both adapter positions to the config's listener, which must move
 * the item in its own data for the row to follow.
 */
package com.zaltatro.android.app.lyrics_video.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/** Reorders a horizontal row's items by a long-press drag; the listener moves the item. */
public class ItemDragHelper extends ItemTouchHelper {

    public static class DragConfig {
        public interface Listener {
            void swapSelectedUris(int fromIndex, int toIndex);
        }

        private Listener listener;

        public void setListener(Listener listener) {
            this.listener = listener;
        }
    }

    public ItemDragHelper(final DragConfig config) {
        super(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                if (config.listener == null) {
                    // Returning false when no listener is set tells ItemTouchHelper the move did
                    // not happen, so the item stays in place.
                    return false;
                }
                config.listener.swapSelectedUris(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
    }
}
