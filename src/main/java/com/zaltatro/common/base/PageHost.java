package com.zaltatro.common.base;

/** A page that shows content it can load again. */
public interface PageHost {

    /** Loads and shows the page's content again. */
    default void refreshPage() {
    }
}
