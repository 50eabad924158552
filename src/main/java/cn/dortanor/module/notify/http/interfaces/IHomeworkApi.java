/*
 * Declares two callbacks that act on one file in a list, given the whole list, its index, the file
 * itself and the adapter that displays it.
 */
package cn.dortanor.module.notify.http.interfaces;

import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.module.notify.adapter.NotifyFileAdapter;

import java.util.List;

public interface IHomeworkApi {

    /**
     * 初始化语音文件
     */
    void initAudioFile(final List<FileBean> datas, final int position, FileBean bean, NotifyFileAdapter adapter);

    /**
     * 查看更多文件
     */
    void initFileMore(final List<FileBean> datas, final int position, FileBean bean, NotifyFileAdapter adapter);
}
