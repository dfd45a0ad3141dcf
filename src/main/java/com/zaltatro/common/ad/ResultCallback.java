package com.zaltatro.common.ad;

/** Hears the result of a piece of work (R), or its failure (E) where it tells one. */
public interface ResultCallback<R, E> {

    void onResult(R result);
}
