package com.zaltatro.common.loading;

/** A running load's token, as some pages name its handle. */
public class LoadingToken extends LoadingHandle {

}
