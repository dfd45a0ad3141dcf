package com.zaltatro.freeflow;

/** Stand-in for the carrier data-plan service (an operator service that is not part of this program): the data used under a free-flow plan. */
public class FlowInfo {
    public long usedBytes;
}
