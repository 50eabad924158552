/*
 * Appends text to a local log file whose name groups writes by time window and by logged-in user.
 * Each write builds the path with sequence number 1 and creates the file with a device header if
 * it is missing. It then appends the text only when CacheUtils reports more than 50 free on the
 * card. Otherwise the text is dropped with a log message.
 */
package cn.dortanor.ybt.log;

import android.os.Build;
import android.text.TextUtils;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {
	/** 本地日志默认最大1M=1024*1024 */
	public static long maxLocalFileSize = 1024 * 1024;
	
	/** 发送 */
	public static String SEND = "send";
	/** 接收 */
	public static String RECV = "recv";
	/** 程序崩溃错误信息 */
	public static String CRASH = "crash";

	/**
	 * 输出日志到本地文件
	 * @param outString 要输出的内容
	 */
	public static void writeLogToLocal(String outString) {
		String logFullName = CommonUtil.getLogFilePath()+getLogFileName(1);
		// The header is written before the content, so a newly created file opens with the device
		// model, OS release and app version, followed by a blank line.
		createNewFileAndWriteHead(logFullName);
		if(CacheUtils.freeSpaceOnSd() > 50)
		{
			FileUtils.writeFile(logFullName, outString, true);
		}
		else
		{
			YBTLog.i("log","磁盘空间不足,不再写入日志");
		}
	}

	/**
	 * 返回日志文件名称
	 * @param count	日志文件序号
	 * @return	yyyyMMddHHm-手机号-count.txt
	 */
	public static String getLogFileName(int count){
		String time = get_yyyyMMddHHmm_Time(new Date());
		// Dropping the last minute digit makes the name change once every ten minutes. For
		// example, 201501211559 becomes 20150121155, so all writes within that ten-minute window
		// share one file.
		time = time.substring(0, time.length()-1);
		String user = UserMethod.getLoginUser().mobile;
		// With no mobile number set, the user part is left out, giving names like
		// 20150121155-1.txt.
		if(!TextUtils.isEmpty(user)){
			time += "-"+user;
		}
		return time+"-"+count+".txt";
	}

	private boolean isMoreThanMaxTime(){
		long time = Long.parseLong(get_yyyyMMddHHmm_Time(new Date()));
		Long.parseLong(SharePrefUtil.getString(YBTAppliction.getInstance(),"",String.valueOf(time)));
		return false;
	}
	/**
	 * 返回时间
	 * @param date	传入的时间
	 * @return	201501211559
	 */
	private static String get_yyyyMMddHHmm_Time(Date date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
		return sdf.format(date);
	}

	private static File createNewFileAndWriteHead(String logFullName){
		File file = new File(logFullName);
		if(!file.exists()){
			try {
				// The log folder is passed to CacheUtils.removeCache only when a new file has to
				// be created; writes to an existing file skip this step.
				new CacheUtils().removeCache(CommonUtil.getLogFilePath());
				file.createNewFile();
				StringBuilder b = new StringBuilder();
				String model = Build.MODEL;
				String version = Build.VERSION.RELEASE;
				String build = SysUtils.getVersion(YBTAppliction.getInstance());
				b.append(model).append(";");
				b.append(version).append(";");
				b.append(build).append("\r\n\r\n");
				FileUtils.writeFile(logFullName, b.toString(), true);
			} catch (IOException e) {
				// If the file cannot be created, the method returns null instead of a File.
				file = null;
			}
		}
		return file;
	}
}
