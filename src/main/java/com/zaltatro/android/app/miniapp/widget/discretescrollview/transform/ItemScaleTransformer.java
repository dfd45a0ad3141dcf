/*
 * Sets an item's scale from its distance to the carousel centre, then passes the same item and
 * distance to an optional next transformer, so transformers can be chained.
 */
package com.zaltatro.android.app.miniapp.widget.discretescrollview.transform;

import android.view.View;

/**
 * Scales a carousel item from its largest in the centre to its smallest one item away, then hands
 * it to the transformer it was built over.
 */
public class ItemScaleTransformer implements DiscreteScrollItemTransformer {

    private final DiscreteScrollItemTransformer next;
    private final float minScale;
    private final float maxScale;

    /**
     * Package-private: other packages build one through Builder, which defaults to 0.8 and 1.
     */
    ItemScaleTransformer(DiscreteScrollItemTransformer next, float minScale, float maxScale) {
        this.next = next;
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    @Override
    public void transformItem(View item, float position) {
        // The distance is clamped to one item: with 0.8 and 1, position 0.5 gives 1 - 0.2 × 0.5 =
        // 0.9, and -2 gives 0.8.
        float scale = maxScale - (maxScale - minScale) * Math.min(1f, Math.abs(position));
        item.setScaleX(scale);
        item.setScaleY(scale);
        // next may be null, which ends the chain.
        if (next != null) {
            next.transformItem(item, position);
        }
    }

    public static class Builder {
        private final DiscreteScrollItemTransformer next;
        private float minScale = 0.8f;
        private float maxScale = 1f;

        public Builder(DiscreteScrollItemTransformer next) {
            this.next = next;
        }

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public Builder setMaxScale(float maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        public ItemScaleTransformer build() {
            return new ItemScaleTransformer(next, minScale, maxScale);
        }
    }
}
