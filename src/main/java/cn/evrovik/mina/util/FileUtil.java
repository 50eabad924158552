/*
 * Builds file system paths for files received over a MINA session. Template paths go under a temp
 * directory, temporary paths are tagged with the session's uuid attribute, and final storage paths
 * are chosen by message type. It also builds a file token and extracts file extensions.
 * getTemplateFilePath and the type 0 branch of getNewFileName create their directory as a side
 * effect, while the other branches leave that to RealPathUtil.
 */
package cn.evrovik.mina.util;

import cn.xxt.util.RandomUtils;
import cn.xxt.util.RealPathUtil;

import java.io.File;

import org.apache.mina.core.session.IoSession;

public class FileUtil {
	
	/**
	 * 根据模板类型生成文件路径
	 */
	public static String getTemplateFilePath(Integer accountId,Integer msgType,String fileName){
		
		StringBuilder fileDirectory = null;
		
		// With an account the result is root + "temp/<accountId>/<msgType>/<fileName>", and
		// without one the account level is left out. For example, account 42, type 1 and "a.jpg"
		// give root + "temp/42/1/a.jpg".
		if (accountId != null) {// 如果模板的创建者存在
			fileDirectory = new StringBuilder(String.valueOf(RealPathUtil.getFileUploadRoot()))
														.append("temp")
														.append(File.separator)
														.append(accountId)
														.append(File.separator)
														.append(msgType)
														.append(File.separator);
		} else {// 创建者不存在
			fileDirectory = new StringBuilder(String.valueOf(RealPathUtil.getFileUploadRoot()))
														.append("temp")
														.append(File.separator)
														.append(msgType)
														.append(File.separator);
		}
		File newDir =new File(fileDirectory.toString());
		// 判断目录是否存在，如果不存在，创建这个目录
		if (!newDir.exists() || !newDir.isDirectory()){
			newDir.mkdirs();
		}
		// The file name is added only after the directory is made, so the file itself is never
		// created here.
		fileDirectory.append(fileName);
		return fileDirectory.toString();
	}
	
	/**
	 * 生成临时文件路径
	 * @param orgFilePath
	 * @return
	 */
	public static String generateTmpFilePath(String orgFilePath, IoSession session){
		// The uuid attribute keeps temporary copies of the same file from different sessions
		// apart. If the attribute is absent, string concatenation appends "null".
		return orgFilePath + "_" + session.getAttribute("uuid");
	}
	/**
	 * 重新生成文件名称
	 * @param accountId
	 * @param msgType
	 * @param fileName
	 * @return
	 */
	public static String getNewFileName(Integer accountId,Integer msgType,String fileName){
		StringBuilder fileDirectory = null;
		// msgType and accountId are unboxed here and in the divisions below, so a null value
		// throws NullPointerException.
		if (msgType == 0) {//头像
			fileDirectory = new StringBuilder(String.valueOf(RealPathUtil.getFileUploadRoot()))
														.append("user_img")
														.append(File.separator)
														.append(accountId/10000)
														.append(File.separator)
														.append(accountId/100)
														.append(File.separator);
			File newDir =new File(fileDirectory.toString());
			if (!newDir.exists() || !newDir.isDirectory()){
				newDir.mkdirs();
			}
			fileDirectory.append(accountId).append(".").append(RealPathUtil.getFileExtName(fileName));
		}else if(msgType == 1){//音频	
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileRealPath("xxt_msg", "upload", 1)));
			// Every branch but type 0 names the file as the current time in milliseconds, then
			// three characters from RandomUtils, then the original extension, for example
			// "<millis>abc.mp3".
			fileDirectory.append(System.currentTimeMillis())
			.append(RandomUtils.generateLowerString(3))
			.append(".").append(RealPathUtil.getFileExtName(fileName));
		}else if(msgType == 2 || msgType == 3){//视频
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileRealPath("im",  "upload", 1)));
			fileDirectory.append(System.currentTimeMillis())
			.append(RandomUtils.generateLowerString(3))
			.append(".").append(RealPathUtil.getFileExtName(fileName));
		}else if(msgType == 4){//蜕变语音
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileRealPath("dyfm", "" + accountId, 1)));
			fileDirectory.append(System.currentTimeMillis())
			.append(RandomUtils.generateLowerString(3))
			.append(".").append(RealPathUtil.getFileExtName(fileName));
		}else if(msgType == 6){//班级章
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileUploadRealPath("ghlt", ""+accountId, 1)));
			fileDirectory.append(System.currentTimeMillis())
							.append(RandomUtils.generateLowerString(3))
							.append(".").append(RealPathUtil.getFileExtName(fileName));
		}else if(msgType == 7){//个人园地
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileUploadRealPath("person_mblog", ""+accountId, 1)));
			fileDirectory.append(System.currentTimeMillis())
						.append(RandomUtils.generateLowerString(3))
						.append(".").append(RealPathUtil.getFileExtName(fileName));
		}else if(msgType == 8){//宝贝秀
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileUploadRealPath("baby_show", ""+accountId, 1)));
			fileDirectory.append(System.currentTimeMillis())
						.append(RandomUtils.generateLowerString(3))
						.append(".").append(RealPathUtil.getFileExtName(fileName));
		}else if(msgType == 9){//阅读
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileUploadRealPath("read_blog", ""+accountId, 1)));
			fileDirectory.append(System.currentTimeMillis())
			            .append(RandomUtils.generateLowerString(3))
			            .append(".").append(RealPathUtil.getFileExtName(fileName));
		}else if(msgType == 10){//成长
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileUploadRealPath("grow_blog", ""+accountId, 1)));
			fileDirectory.append(System.currentTimeMillis())
			            .append(RandomUtils.generateLowerString(3))
			            .append(".").append(RealPathUtil.getFileExtName(fileName));
		}else if(msgType == 11){//圈子2 动态
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileUploadRealPath("quan2", ""+accountId, 1)));
			fileDirectory.append(System.currentTimeMillis())
			            .append(RandomUtils.generateLowerString(3))
			            .append(".").append(RealPathUtil.getFileExtName(fileName));
		}else if(msgType == 20){//日志、汇报
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileUploadRealPath("applog", "report", 1)));
			fileDirectory.append(System.currentTimeMillis())
			            .append(RandomUtils.generateLowerString(3))
			            .append(".").append(RealPathUtil.getFileExtName(fileName));
		}else{
			fileDirectory = new StringBuilder (String.valueOf(RealPathUtil.getFileUploadRealPath("other", "" + accountId, 1)));
			fileDirectory.append(System.currentTimeMillis())
							.append(RandomUtils.generateLowerString(3))
							.append(".").append(RealPathUtil.getFileExtName(fileName));
		}
		return fileDirectory.toString();
	}
	
	/**
	 * 生成唯一标识
	 * @return
	 */
	public static String generateFileToken(Integer accountId, String fileMD5,Long fileSize){
		// Joins the three values with underscores, and a null value becomes "null". For example,
		// 42, "abc" and 100 give "42_abc_100".
		return accountId + "_" + fileMD5 + "_" + fileSize;
	}
	/**
	 * 获取文件后缀名
	 * @param fileName
	 * @return
	 */
	public static String getExt(String fileName){
		String ext="";
		// Returns the text after the last dot. The result is "" when the name fails
		// StringUtil.isNotBlank, has no dot, or ends with a dot. For example, "a.tar.gz" gives
		// "gz" and "a." gives "".
		if(StringUtil.isNotBlank(fileName) && fileName.lastIndexOf(".")!=-1 && fileName.lastIndexOf(".")+1<fileName.length()){
			ext=fileName.substring(fileName.lastIndexOf(".")+1);
		}
		return ext;
	}
	
}
