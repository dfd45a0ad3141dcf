/*
 * Empty cancel and ok hooks and an onCheck that answers false, each left for a subclass to
 * override.
 */
package com.zaltatro.common.dialog8;

public class OnTwoButtonWithCheckOnClickListener {
    public OnTwoButtonWithCheckOnClickListener() {
    }

    public void cancelClick() {
    }

    public void ok() {
    }

    public boolean onCheck() { return false;
    }
}
