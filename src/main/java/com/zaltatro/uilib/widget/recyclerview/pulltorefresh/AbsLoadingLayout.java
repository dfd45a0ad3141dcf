package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

/** Base of the loading layouts that a {@link PtrLoadingLayoutFactory} makes. */
public abstract class AbsLoadingLayout implements ILoadingLayout {
}
