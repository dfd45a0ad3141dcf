package com.zaltatro.common.dialog8.queue;

public class DialogQueueManager {

}
