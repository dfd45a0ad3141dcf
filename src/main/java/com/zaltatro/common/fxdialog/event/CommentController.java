/*
 * Both getters answer fixed values: no status (null) and false.
 */
package com.zaltatro.common.fxdialog.event;

public class CommentController {
    public String getStatus() { return null;
    }

    public boolean isFirst() { return false;
    }
}
