/*
 * Runs submitted tasks on one shared cached pool that starts threads as needed and reuses idle
 * ones.
 */
package cn.evrovik.mina.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutorUtil {

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static void runTask(Runnable task) {
		executor.execute(task);
	}
}
