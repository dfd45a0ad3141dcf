package com.zaltatro.android.common.widget.sticky.effect;

import com.zaltatro.android.common.widget.scroll.effect.TranslateEffect;

/** A sticky header's views scroll up with the list, as far as the header's range. */
public class HeaderScrollEffect extends TranslateEffect {
}
