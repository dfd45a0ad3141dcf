package com.zaltatro.uilib.widget.baseDelegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/** A KGUI view that builds its delegates from its attributes. */
public interface IAttrParse {

    void parseAttributeSet(Context context, AttributeSet attributeSet, int defStyleAttr);

    <T extends View> List<IViewDelegate<T>> getDelegates(TypedArray typedArray);

    /** @return the view's common delegate of that class */
    <E extends IViewDelegate> E getCommonDelegate(Class<E> clazz);
}
