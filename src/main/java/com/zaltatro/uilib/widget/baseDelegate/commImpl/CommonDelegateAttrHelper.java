package com.zaltatro.uilib.widget.baseDelegate.commImpl;

import android.view.View;

import com.zaltatro.uilib.widget.baseDelegate.IViewDelegate;
import com.zaltatro.uilib.widget.baseDelegate.KGUIDelegateManager;

/** Finds a view's common delegate by class, adding one when its attributes made none. */
public final class CommonDelegateAttrHelper {

    private CommonDelegateAttrHelper() {
    }

    /** @return the delegate, or null when the class can't be made without arguments */
    @SuppressWarnings("unchecked")
    public static <E extends IViewDelegate> E getCommonDelegate(View view, KGUIDelegateManager manager, Class<E> clazz) {
        for (IViewDelegate delegate : manager.getDelegates()) {
            if (clazz.isInstance(delegate)) {
                return (E) delegate;
            }
        }
        E delegate;
        try {
            delegate = clazz.newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
        delegate.init(view);
        manager.add(delegate);
        return delegate;
    }
}
