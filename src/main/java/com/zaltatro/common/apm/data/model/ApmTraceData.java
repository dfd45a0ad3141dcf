package com.zaltatro.common.apm.data.model;

/** The performance trace that a comment request carries with its answer. */
public class ApmTraceData {
}
