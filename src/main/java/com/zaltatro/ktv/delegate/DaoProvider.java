package com.zaltatro.ktv.delegate;

/**
 * What the karaoke plug-in hands back once it is loaded: its entry points.
 */
public interface DaoProvider {
    KtvTarget getKtvTarget();
}
