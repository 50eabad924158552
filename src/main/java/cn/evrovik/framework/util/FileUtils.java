/*
 * Static wrappers over commonlib's FileUtil for path-based file operations, plus a helper that
 * creates a file's parent folders.
 */
package cn.evrovik.framework.util;

import android.content.Context;

import cn.dortanor.commonlib.util.FileUtil;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

	/**
	 * 创建目录(含上级目录)
	 */
	public static boolean createDirFile(String path) {
		return FileUtil.makeDirs(path);
	}

	/**
	 * 创建文件路径的上级目录
	 */
	public static boolean makeFolders(String filePath) {
		File parent = new File(filePath).getParentFile();
		// Returns true when there is no parent (a bare name), when the parent already exists, or
		// when mkdirs creates it. It returns false only if creation fails.
		return parent == null || parent.exists() || parent.mkdirs();
	}

	/**
	 * 路径中的文件名部分
	 */
	public static String getFileName(String filePath) {
		// A null path gives an empty string instead of being passed to FileUtil.
		return filePath == null ? "" : FileUtil.getFileNameFromAbsName(filePath);
	}

	public static boolean isLoaclFile(String path) {
		return FileUtil.isLoaclFile(path);
	}

	public static boolean deleteFile(String path) {
		return FileUtil.deleteFile(path);
	}

	public static boolean copyFile(String sourcePath, String destPath) {
		return FileUtil.copyFile(new File(sourcePath), new File(destPath));
	}

	public static String formatFileSize(long size) {
		return FileUtil.formatFileSize(size);
	}

	/**
	 * 用系统中能打开该类型的应用打开文件
	 */
	public static void openFile(Context context, String path) {
		FileUtil.openFile(context, path);
	}
}
