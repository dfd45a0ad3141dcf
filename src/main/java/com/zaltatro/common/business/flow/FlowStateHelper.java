package com.zaltatro.common.business.flow;

/**
 * The carrier data plan's state as the app follows it; StateChangedEvent is posted when it
 * changes, and the main screen checks the plan again.
 */
public class FlowStateHelper {

    public static class StateChangedEvent {
    }
}
