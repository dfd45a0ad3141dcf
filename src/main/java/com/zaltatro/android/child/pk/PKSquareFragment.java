/*
 * Adds no behavior to its parent class and only attaches a fixed FragmentId annotation value.
 */
package com.zaltatro.android.child.pk;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.common.base.annotation.FragmentId;

@FragmentId(id = 923340312)
public class PKSquareFragment extends KGFelxoWebFragment {
}
