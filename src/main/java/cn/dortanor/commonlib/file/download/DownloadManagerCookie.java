/*
 * Manages DownloadTaskCookie objects the same way DownloadManager manages its tasks, plus a cookie
 * string given at creation. Tasks share a five-thread pool and a progress listener, and a success
 * callback removes finished tasks from the list. The only factory passes a null Handler, so that
 * callback just prunes the list and never sends a message. Each getInstnce call replaces the
 * stored instance with a new manager, a new pool and an empty list.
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

public class DownloadManagerCookie {

	private static final String TAG = DownloadManagerCookie.class
			.getClass().getName();

	private static DownloadManagerCookie instance;
	private static final int MAX_DOWN_FILE_NUM = 5;
	private Context mContext;

	// 下载Task的list
	private List<DownloadTaskCookie> taskList = new ArrayList<DownloadTaskCookie>();
	private Handler mHandler;

	//add Cookies
	private String Cookie;


	private IDownloadListener iDownloadListener;

	/**
	 * 线程池,控制下载最大线程数MAX_DOWN_FILE_NUM
	 */
	private ThreadPoolExecutor pool;
	
	private DownloadManagerCookie(Context context,String cookie,
			IDownloadListener downloadFileFinishHandler, Handler handler) {
		mContext = context;
		Cookie=cookie;
		this.mHandler = handler;
		this.iDownloadListener = downloadFileFinishHandler;
		init();
	}

	public static DownloadManagerCookie getInstnce(Context context,String cookie,
			IDownloadListener downloadFileFinishHandler) {
		instance = new DownloadManagerCookie(context, cookie,downloadFileFinishHandler, null);
		return instance;
	}

	private void init() {
		/**
		 * 创建 线程池
		 */
		pool = new ThreadPoolExecutor(MAX_DOWN_FILE_NUM, MAX_DOWN_FILE_NUM, 30,
				TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(2000));
		// Core threads also time out after 30 seconds idle, so an idle manager keeps no threads
		// alive.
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
		// A known id restarts a stopped task or leaves a running one alone; in both cases no new
		// task is built.
		int downState = isDowntaskState(taskId);
		if (downState != 0) {// exists down task
			return;
		}
		FileDown fileDownEntity = new FileDown();
		fileDownEntity.setFileSize(fileSize);
		fileDownEntity.setTaskId(taskId);
		fileDownEntity.setFileSavePath(savePath);
		fileDownEntity.setFileUrl(fileUrl);
		DownloadTaskCookie newTask = new DownloadTaskCookie(mContext, Cookie,fileDownEntity,
				pool, iDownloadListener);
		newTask.setDownSeccessListener(downLoadSuccessListener);
		// When startReadyDown is false, the task is only registered until startTask or
		// startAllTask runs.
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
		// This overload does not pass Cookie to the task, and it always starts the task at once.
		DownloadTaskCookie newTask = new DownloadTaskCookie(mContext, fileDownEntity,
				pool, iDownloadListener);
		newTask.setDownSeccessListener(downLoadSuccessListener);
		newTask.onStartTask();
		taskList.add(newTask);
	}

	/**
	 * Returns 0 when no task has the id, 1 after restarting a task that was not downloading, and 2
	 * when it is already downloading. The first match decides the result.
	 */
	private int isDowntaskState(String taskId) {
		for (DownloadTaskCookie task : taskList) {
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
		for (DownloadTaskCookie task : taskList) {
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
		for (DownloadTaskCookie task : taskList) {
			// Running tasks are skipped so they are not started again.
			if (!task.isDownloading()) {
				task.onStartTask();
			}
		}
	}

	/**
	 * 停止所有的下载任务
	 */
	public void stopAllTask() {
		for (DownloadTaskCookie task : taskList) {
			// Stopped tasks remain in the list and can be started again later.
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
		for (DownloadTaskCookie task : taskList) {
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
		// Removing through the iterator avoids ConcurrentModificationException. onDestroy is
		// called before the entry leaves the list.
		Iterator<DownloadTaskCookie> iterator = taskList.iterator();
		while (iterator.hasNext()) {
			DownloadTaskCookie task = iterator.next();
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
		Iterator<DownloadTaskCookie> iterator = taskList.iterator();
		while (iterator.hasNext()) {
			DownloadTaskCookie task = iterator.next();
			task.onDestroy();
			iterator.remove();
		}
	}

	/**
	 * 是否正在下载
	 * @param taskId
	 */
	public boolean isDownLoading(String taskId) {

		for (DownloadTaskCookie task : taskList) {
			if (task.getTaskId().equals(taskId)) {
				// Unknown ids, including finished tasks already removed by the success callback,
				// report false.
				return task.isDownloading();
			}
		}
		return false;

	}

	/**
	 * Given to each task so that a finished task leaves the list and the list holds only
	 * unfinished work.
	 */
	private DownLoadSuccess downLoadSuccessListener = new DownLoadSuccess() {

		@Override
		public void onTaskSeccess(String taskId) {
			Iterator<DownloadTaskCookie> iterator = taskList.iterator();
			while (iterator.hasNext()) {
				DownloadTaskCookie task = iterator.next();
				if (task.getTaskId().equals(taskId)) {
					iterator.remove();
					break;
				}
			}
			// Since mHandler is always null here, this check never passes and no message is sent.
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
