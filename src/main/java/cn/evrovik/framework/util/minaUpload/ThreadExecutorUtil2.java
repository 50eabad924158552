/*
 * Runs submitted tasks one at a time on a single shared background thread, in submission order.
 */
package cn.evrovik.framework.util.minaUpload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程执行，任务按提交顺序运行
 */
public class ThreadExecutorUtil2 {

	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static void runTask(Runnable task) {
		executor.execute(task);
	}
}
