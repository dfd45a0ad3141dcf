package com.zaltatro.framework.service.widget;

/**
 * Keeps the support process's one widget operation, set at the start of that process, for the
 * service's player and lyric events.
 */
public class WidgetOperationHolder {

    private static volatile WidgetController.Callback operation;

    public static void set(WidgetController.Callback widgetOperation) {
        operation = widgetOperation;
    }

    /** The operation set at the start, or null before it. */
    public static WidgetController.Callback get() {
        return operation;
    }
}
