/*
 * Static helpers for an Android app: reading its own version code, version name and a DBVersion
 * meta-data value, building external-storage paths and files, checking the top activity, running
 * services and installed packages, launching another app's activity, and reading screen size. The
 * version readers fall back to the application singleton when given a null Context. The only
 * shared state is the last-click timestamp used to debounce taps.
 */
package cn.evrovik.framework.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;

import cn.evrovik.framework.base.FrameBaseApplication;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class SysUtils {

	/**
	 * Time in milliseconds of the last click that was not treated as fast; it starts at 0, so the
	 * first call returns false.
	 */
	private static long lastClickTime;

	/**
	 * 是否是快速点击
	 * 
	 * @return
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A click within 500 ms of the last accepted one counts as fast and leaves lastClickTime
		// unchanged, so the window is measured from the accepted click: clicks at 1000, 1300 and
		// 1600 give gaps of 300 (fast) and 600 (accepted). A zero or negative gap is treated as a
		// normal click.
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * Returns the installed package's versionCode, or 0 when no Context is available or the lookup
	 * throws.
	 */
	public static int getVersion(Context ctx) {
		if (ctx == null) {
			// A null Context falls back to the application singleton, which may itself be null.
			ctx =  FrameBaseApplication.getInstance();
		}
		int versionCode = 0;
		if(ctx == null){
			return versionCode;
		}
		PackageManager packageManager = ctx.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取当前本地apk的dbversion信息
	 * @param ctx
	 * @return
	 */
	public static int getDbVersion(Context ctx) {
		if (ctx == null) {
			ctx =  FrameBaseApplication.getInstance();
		}
		if(ctx == null){
			return 0;
		}
	    int myVerson = 1;
	    try {
	        // Reads the integer DBVersion entry from the manifest meta-data; a missing key yields
	        // Bundle's default of 0, while a null metaData bundle throws NullPointerException and
	        // is caught below.
	        ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo ( ctx.getPackageName (), PackageManager.GET_META_DATA);
	        myVerson = ai.metaData.getInt("DBVersion");
	    } catch (PackageManager.NameNotFoundException e1) {
	        Log.e("readdbversion", "Failed to load meta-data, NameNotFound: " + e1.getMessage());
	        // On either lookup failure the DB version falls back to the app's versionCode.
	        myVerson = getVersion(ctx);
	    } catch (NullPointerException e) {
	        Log.e("readdbversion", "Failed to load meta-data, NullPointer: " + e.getMessage ());
	        myVerson = getVersion(ctx);
	    }
		return myVerson;
	}

	/**
	 * 获取当前apk的版本名称
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getVersionName(Context ctx) {
		if (ctx == null) {
			ctx =  FrameBaseApplication.getInstance();
		}
		if(ctx == null){
			return "";
		}
		// Returned when the package lookup fails; the earlier empty string only covers a missing
		// Context.
		String version = "未知";
		PackageManager packageManager = ctx.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 获取SD卡路劲
	 * 
	 * @return
	 */
	public static String getSDPath() {
		// Only mounted external storage gives a path; any other state yields null, which
		// getYBTImageFoderPath passes on to its callers.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (sdCardExist) {
			return Environment.getExternalStorageDirectory().getPath();

		}
		return null;
	}
	
	/**
	 * 获取YBT图片文件夹路劲
	 * 
	 * @return
	 */
	public static String getYBTImageFoderPath() {
		String sdpath = getSDPath();
		if(sdpath == null){
			return null;
		}
		
		return sdpath + File.separator + "YBT_IMAGE";
	}

	/**
	 * 创建SD卡下指定路劲文件
	 * 
	 * @param fileName
	 * @return file
	 * @throws IOException
	 */
	public static File createSDFile(String fileName) throws IOException {
		// fileName is appended to the storage root with no separator, so it needs a leading one;
		// the file is created only if absent, and an existing file is returned untouched.
		File file = new File(getSDPath() + fileName);
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}

	/**
	 * 创建指定路劲文件
	 * 
	 * @param fileName
	 * @return file
	 * @throws IOException
	 */
	public static File createFile(String fileName) throws IOException {
		File file = new File(fileName);
		if (!file.exists()) {
			file.createNewFile();
		}
		return file;
	}

	public static File createPath(String path) {
		File file = new File(path);
		if (!file.exists()) {
			// mkdirs also creates missing parent directories; its result is not checked, so the
			// returned File may not exist.
			file.mkdirs();
		}
		return file;
	}

	public static String getDataPath() {
		File dateDir = Environment.getDataDirectory();
		return dateDir.getAbsolutePath();
	}

	/**
	 * <p>
	 * Title: isTopActivity
	 * </p>
	 * <p>
	 * Description: 判断指定Activity是否位于前台
	 * </p>
	 * 
	 * @param activity
	 *            Activity类名
	 * @param context
	 * @return 是运行在前台返回true,否则false
	 * @throws
	 */
	public static boolean isTopActivity(String activity, Context context) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first running task is fetched; activity must be a fully qualified class name to
		// match topActivity, and a null activity throws.
		List<ActivityManager.RunningTaskInfo> tasksInfo = mActivityManager
				.getRunningTasks(1);
		if (tasksInfo.size() > 0) {
			// 应用程序位于堆栈的顶层
			return activity.equals(tasksInfo.get(0).topActivity.getClassName());
		}
		return false;
	}
	
	/**
	 * 
	 * <p>Title: isServiceRunning</p> 
	 * <p>Description: 判断当前服务名是否在运行</p> 
	 * @param mContext
	 * @param className
	 * @return
	 * @throws
	 */
	public static boolean isServiceRunning(Context mContext, String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(30);
		if (serviceList.size() <= 0) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			Log.d("ybt-service", serviceList.get(i).service.getClassName());
			if (serviceList.get(i).service.getClassName().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * 检查手机上是否安装了指定的软件
	 * 
	 * @param ctx
	 * @param packageName
	 * @return
	 */
	public static boolean isAppInstall(Context ctx, String packageName) {
		// Null or empty package names are never looked up and give false; otherwise a successful
		// getPackageInfo means installed.
		if (packageName != null && !"".equals(packageName)) {
			PackageInfo packageInfo;
			try {
				packageInfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				packageInfo = null;
			}
			if (packageInfo != null) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 
	 * <p>Title: startApp</p> 
	 * <p>Description: 启动第三方应用</p> 
	 * @return
	 * @throws
	 */
	public static boolean startApp(Context ctx, String packageName, String acName){
		boolean isRuning = false;
		if(isAppInstall(ctx, packageName)){
			Intent intent = new Intent();
			// Builds an explicit intent for activity acName inside packageName; true means
			// startActivity was called, and any exception it throws reaches the caller.
			ComponentName cn = new ComponentName(packageName, acName);
			intent.setComponent(cn);
			intent.setAction("android.intent.action.VIEW");  
			ctx.startActivity(intent);
			isRuning = true;
		}else{
			
			isRuning = false;
			
		}
		return isRuning;
	}
	
	
	/**
	 * 
	 * <p>Title: startApp</p> 
	 * <p>Description: 启动第三方应用</p> 
	 * @param ctx
	 * @return
	 * @throws
	 */
	public static boolean startApp(Context ctx, String packageName, Intent intent){
		boolean isRuning = false;
		if(isAppInstall(ctx, packageName)){
			// The caller's intent supplies the target, while packageName is used only for the
			// install check; any action already set is replaced with VIEW.
			intent.setAction("android.intent.action.VIEW");  
			ctx.startActivity(intent);
			isRuning = true;
		}else{
			
			isRuning = false;
			
		}
		return isRuning;
	}
	
	/**
	 * 获取屏幕的宽度
	 * 
	 * @param ac
	 * @return
	 */
	public static int GetScreenWidth(Activity ac) {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		// Measures the Activity's default display, whereas the Context overloads below read the
		// resources' DisplayMetrics.
		ac.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		return mDisplayMetrics.widthPixels;
	}

	/**
	 * 获取屏幕的高度
	 * 
	 * @param ac
	 * @return
	 */
	public static int GetScreenHight(Activity ac) {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		ac.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		return mDisplayMetrics.heightPixels;
	}

	public static int getScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int GetScreenHight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 打开安装界面
	 */
	public static void installApk(Context ctx, File apkFile) {
		// Forwards to the same-named method of the SysUtils class in the other framework package.
		cn.priraren.framework.util.SysUtils.installApk(ctx, apkFile);
	}
}
