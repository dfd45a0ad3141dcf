/*
 * A plain holder for an array of pages; the page delegate fills it bottom first.
 */
package com.zaltatro.common.base;

public class FragmentStack {
    public AbsFrameworkFragment[] fragments;
}
