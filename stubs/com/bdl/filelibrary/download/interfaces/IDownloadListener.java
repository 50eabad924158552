// Stand-in for the file download library (com.bdl.filelibrary.download): the callbacks of a
// download task, the same as the program's own cn.dortanor.commonlib.file.interfaces.IDownloadListener.
package com.bdl.filelibrary.download.interfaces;

public interface IDownloadListener extends cn.dortanor.commonlib.file.interfaces.IDownloadListener {
}
