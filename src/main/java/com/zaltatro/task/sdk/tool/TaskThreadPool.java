/*
 * Lazily created, process-wide thread pool that runs submitted Runnables without a queue. Each
 * task goes to an idle thread or to a new one, up to Integer.MAX_VALUE threads.
 */
package com.zaltatro.task.sdk.tool;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskThreadPool {

	private static volatile TaskThreadPool sPool;

	private ThreadPoolExecutor mPoolService;

	private TaskThreadPool() {
		int cpuCount = Runtime.getRuntime().availableProcessors();
		int corePoolSize = Math.min(cpuCount * 50, 200);
		int maxPoolSize = Integer.MAX_VALUE;
		long keepAliveTime = 60;// second

		mPoolService = new ThreadPoolExecutor(cpuCount, maxPoolSize, keepAliveTime, TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>());

		// Core threads also end after 60 idle seconds, so an idle pool shrinks to zero threads.
		mPoolService.allowCoreThreadTimeOut(true);
	}

	public static TaskThreadPool getInstance() {
		if (sPool == null) {
			init();
		}
		return sPool;
	}

	private static synchronized void init() {
		if (sPool == null) {
			sPool = new TaskThreadPool();
		}
	}

	public static void schedule(Runnable r) {
		getInstance().execute(r);
	}

	public void execute(Runnable r) {
		// The field is copied to a local because shutdown sets it to null; a null runnable or a
		// shut-down pool means the task is dropped without notice.
		ThreadPoolExecutor service = mPoolService;
		if (r != null && service != null && !service.isShutdown()) {
			service.execute(r);
		}

	}

	
	public void shutdown() {
		mPoolService.shutdown();
		// Clearing sPool makes the next getInstance or schedule call build a fresh pool.
		sPool = null;
		mPoolService = null;
	}
}
