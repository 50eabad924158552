/*
 * Action name strings for download events and download service commands. Each is prefixed with the
 * app package name, so the names differ between apps.
 */
package cn.dortanor.commonlib.file.common;

import cn.priraren.framework.util.AppUtils;

/**
 * description：Download的一些标记
 *
 */

public class DownloadCommon {

	/**
	 * Read once when the class initializes, so AppUtils must already return the package name by
	 * the time any constant here is first used.
	 */
	private static String PACKNAME = AppUtils.getPackageName();
	/**
	 * Interface fields are implicitly static and final and are built from PACKNAME. For example, a
	 * package name "a.b" makes START_DOWN "a.b_START".
	 */
	public  interface  Receiver {
		/** res_start **/
		public static String START_DOWN = PACKNAME + "_START";
		/** res_progress **/
		public static String PROGRESS = PACKNAME + "_PROGRESS";
		/** res_stop **/
		public static String STOP_DOWN = PACKNAME + "_STOP";
		/** res_error **/
		public static String ERROR = PACKNAME + "_ERROR";
		/** res_success **/
		public static String SUCCESS = PACKNAME + "_SUCCESS";
	}

	public interface Service {
		/**
		 * Unlike the other commands, this one carries an extra "_DOWNLOAD" segment.
		 */
		public static String ADD_TASK = PACKNAME + "_DOWNLOAD_ADD_TASK";
		public static String ADD_TASK_LIST = PACKNAME + "_ADD_TASK_LIST";
		public static String STOP_TASK = PACKNAME + "_STOP_TASK";
		public static String START_TASK = PACKNAME + "_START_TASK";
		public static String DELETE_TASK = PACKNAME + "_DELETE_TASK";
		public static String ALL_START_TASK = PACKNAME + "_ALL_START_TASK";
		public static String ALL_DELETE_TASK = PACKNAME + "_ALL_DELETE_TASK";
		public static String ALL_STOP_TASK = PACKNAME + "_ALL_STOP_TASK";
	}



	
}
