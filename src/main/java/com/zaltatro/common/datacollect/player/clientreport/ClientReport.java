package com.zaltatro.common.datacollect.player.clientreport;

/**
 * The states a playback went through, in order, as a linked list of report nodes that the
 * report's converters read from the head.
 */
public class ClientReport {

    /** A playback state, with the code the report carries. */
    public interface State {
        int getCode();
    }

    /** One recorded state. */
    public static class Entry {
        public final State state;
        public final long time;

        public Entry(State state, long time) {
            this.state = state;
            this.time = time;
        }
    }

    /** A node of the list. */
    public static class ReportNode {
        public final Entry entry;
        public ReportNode next;

        ReportNode(Entry entry) {
            this.entry = entry;
        }
    }

    private ReportNode head;
    private ReportNode tail;

    public ReportNode getHead() {
        return head;
    }

    /** Records a state after the ones before it. */
    public synchronized void add(State state) {
        ReportNode node = new ReportNode(new Entry(state, System.currentTimeMillis()));
        if (head == null) {
            head = node;
        } else {
            tail.next = node;
        }
        tail = node;
    }
}
