package com.zaltatro.common.app;

public class IdleTaskRunner {

}
