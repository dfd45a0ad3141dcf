/*
 * Declares a delegate bound to a RecyclerView that receives intercept, touch and dispatch touch
 * events, each returning a boolean result.
 */
package com.zaltatro.uilib.widget.recyclerview.delegate.base;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.zaltatro.uilib.widget.baseDelegate.IViewDelegate;

public interface IRecyclerViewDelegate extends IViewDelegate<RecyclerView> {


    boolean onInterceptTouchEvent(MotionEvent ev);


    boolean onTouchEvent(MotionEvent ev);


    boolean dispatchTouchEvent(MotionEvent ev);

}
