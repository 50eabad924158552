/*
 * Manages download tasks in a list and searches it linearly by task id, running them on a shared
 * pool of five threads. addTask builds a FileDown entity and a DownloadTask, and gives each task
 * the pool, the progress listener and a success callback. The callback drops the finished task and
 * sends message 0 to the optional Handler once the list is empty. Start, stop and delete act on
 * the first task with a matching id. Every getInstnce call replaces the stored instance, producing
 * a fresh manager with its own pool and an empty list.
 */
package cn.dortanor.commonlib.file.download;

import android.content.Context;
import android.os.Handler;

import cn.dortanor.commonlib.file.bean.FileDown;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * description：下载管理类
 */

public class DownloadManager {

	private static final String TAG = DownloadManager.class.getClass()
			.getName();

	private static DownloadManager instance;
	/**
	 * Used as both the core and maximum pool size, so at most five pool threads run at once and
	 * extra work waits in the 2000-slot queue.
	 */
	private static final int MAX_DOWN_FILE_NUM = 5;
	private Context mContext;

	// 下载Task的list
	private List<DownloadTask> taskList = new ArrayList<DownloadTask>();
	private Handler mHandler;

	private IDownloadListener iDownloadListener;

	/**
	 * 线程池,控制下载最大线程数MAX_DOWN_FILE_NUM
	 */
	private ThreadPoolExecutor pool;
	
	private DownloadManager(Context context,
			IDownloadListener downloadFileFinishHandler, Handler handler) {
		mContext = context;
		this.mHandler = handler;
		this.iDownloadListener = downloadFileFinishHandler;
		init();
	}

	public static DownloadManager getInstnce(Context context,
			IDownloadListener downloadFileFinishHandler) {
		// No Handler is passed here, so this manager never sends the all-finished message.
		instance = new DownloadManager(context, downloadFileFinishHandler, null);
		return instance;
	}

	/**
	 * 
	 * @param context
	 *            activity or Service
	 * @param downloadFileFinishHandler
	 *            download file callback(success , error , progress upDate)
	 *            这是下载进度回调函数
	 * @param noti_Handler
	 *            receives an empty message 0 once no download task is left
	 */
	public static DownloadManager getInstnce(Context context,
			IDownloadListener downloadFileFinishHandler, Handler noti_Handler) {
		instance = new DownloadManager(context, downloadFileFinishHandler,
				noti_Handler);

		return instance;
	}

	private void init() {
		/**
		 * 创建 线程池
		 */
		pool = new ThreadPoolExecutor(MAX_DOWN_FILE_NUM, MAX_DOWN_FILE_NUM, 30,
				TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2000));
		// Core threads also time out after 30 seconds idle, so a manager with nothing to do holds
		// no threads.
		pool.allowCoreThreadTimeOut(true);
	}


	/**
	 * 
	 * @param taskId
	 *            TaskId(downUrl)
	 * @param fileUrl
	 *            fileUrl downUrl
	 * @param savePath
	 * @param fileSize
	 * @param startReadyDown
	 *            is StartReady
	 */
	public void addTask(String taskId, String fileUrl,
			String savePath, long fileSize, boolean startReadyDown) {
		// isDowntaskState restarts an existing stopped task. A known id therefore resumes that
		// task with its original url, path and size, instead of adding a duplicate; both state 1
		// and state 2 return here.
		int downState = isDowntaskState(taskId);
		if (downState != 0) {// exists down task
			return;
		}
		FileDown fileDownEntity = new FileDown();
		fileDownEntity.setFileSize(fileSize);
		fileDownEntity.setTaskId(taskId);
		fileDownEntity.setFileSavePath(savePath);
		fileDownEntity.setFileUrl(fileUrl);
		DownloadTask newTask = new DownloadTask(mContext, fileDownEntity,
				pool, iDownloadListener);
		newTask.setDownSeccessListener(downLoadSuccessListener);
		// When startReadyDown is false, the task is only registered and waits for startTask or
		// startAllTask.
		if (startReadyDown) {
			newTask.onStartTask();
		}
		taskList.add(newTask);
	}

	public void addTask(String taskId, String fileUrl,
						String savePath, long fileSize) {
		int downState = isDowntaskState(taskId);
		if (downState != 0) {// exists down task
			return;
		}
		FileDown fileDownEntity = new FileDown();
		fileDownEntity.setFileSize(fileSize);
		fileDownEntity.setTaskId(taskId);
		fileDownEntity.setFileSavePath(savePath);
		fileDownEntity.setFileUrl(fileUrl);
		DownloadTask newTask = new DownloadTask(mContext, fileDownEntity,
				pool, iDownloadListener);
		newTask.setDownSeccessListener(downLoadSuccessListener);
		// This overload always starts at once, the same as passing true to the five-argument form.
		newTask.onStartTask();
		taskList.add(newTask);
	}

	/**
	 * Returns 0 when no task has the id, 1 after restarting a task that was not downloading, and 2
	 * when the task is already downloading. The first match ends the search, and the restart is a
	 * side effect of the check.
	 */
	private int isDowntaskState(String taskId) {
		for (DownloadTask task : taskList) {
			if (task.getTaskId().equals(taskId)) {
				if (task.isDownloading()) {
					return 2;
				} else {
					task.onStartTask();// exists but no downding
					return 1;
				}
			}
		}
		return 0;
	}

	/**
	 * 
	 * @param taskId
	 *            下载tskId
	 * @注意 (先AddTask过后)
	 */
	public void startTask(String taskId) {
		for (DownloadTask task : taskList) {
			if (task.getTaskId().equals(taskId)) {
				task.onStartTask();
				break;
			}
		}

	}

	/**
	 * 启动所有的下载任务
	 */
	public void startAllTask() {
		for (DownloadTask task : taskList) {
			// Tasks already downloading are skipped so they are not started a second time.
			if (!task.isDownloading()) {
				task.onStartTask();
			}
		}
	}

	/**
	 * 停止所有的下载任务
	 */
	public void stopAllTask() {
		for (DownloadTask task : taskList) {
			// Stopped tasks stay in the list, so startTask, startAllTask or addTask with the same
			// id can restart them.
			task.onStopTask();
		}
	}

	/**
	 * 停止某个下载任务
	 * 
	 * @param taskId
	 *            下载任务taskId
	 */
	public void stopTask(String taskId) {
		for (DownloadTask task : taskList) {
			if (task.getTaskId().equals(taskId)) {
				task.onStopTask();
				break;
			}
		}
	}

	/**
	 * 删除某个下载任务
	 * 
	 * @param taskId
	 *            下载任务taskId
	 */
	public void deleteTask(String taskId) {
		// Deleting through the iterator lets the loop remove the entry without
		// ConcurrentModificationException. onDestroy runs before the task is dropped.
		Iterator<DownloadTask> iterator = taskList.iterator();
		while (iterator.hasNext()) {
			DownloadTask task = iterator.next();
			if (task.getTaskId().equals(taskId)) {
				task.onDestroy();
				iterator.remove();
				break;
			}
		}
	}

	/**
	 * 删除所有的下载任务
	 */
	public void deleteAllTask() {
		Iterator<DownloadTask> iterator = taskList.iterator();
		while (iterator.hasNext()) {
			DownloadTask task = iterator.next();
			task.onDestroy();
			iterator.remove();
		}
	}

	/**
	 * 是否正在下载
	 * @param taskId
	 */
	public boolean isDownLoading(String taskId) {

		for (DownloadTask task : taskList) {
			if (task.getTaskId().equals(taskId)) {
				// An id that is not in the list returns false, and that includes a finished task
				// already pruned by the success callback.
				return task.isDownloading();
			}
		}
		return false;

	}

	/**
	 * Given to every task through setDownSeccessListener. It removes the finished task, so the
	 * list holds only unfinished tasks.
	 */
	private DownLoadSuccess downLoadSuccessListener = new DownLoadSuccess() {

		@Override
		public void onTaskSeccess(String taskId) {
			Iterator<DownloadTask> iterator = taskList.iterator();
			while (iterator.hasNext()) {
				DownloadTask task = iterator.next();
				if (task.getTaskId().equals(taskId)) {
					iterator.remove();
					break;
				}
			}
			// Example: with two tasks added, the first success leaves size 1 and sends nothing,
			// and the second leaves size 0 and sends message 0.
			if (mHandler != null && taskList.size() == 0) {// all tasks finished
				mHandler.sendEmptyMessage(0);
			}
		}
	};
	
	public interface DownLoadSuccess {

		/**
		 * 
		 * @param taskId
		 *            task id
		 */
		public abstract void onTaskSeccess(String taskId);

	}

}
