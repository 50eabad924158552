/*
 * Binds each dated group of class pictures to a row whose nested grid uses
 * ClassAlbumBatchPicAdapter, with the date checkbox hidden. A tap on a grid cell picks the viewer
 * by file type. A type 4 file is copied into a commonlib FileBean and sent alone to the video
 * player route. Any other type sends the whole group, converted to commonlib FileBeans, to the
 * media browser along with the tapped index.
 */
package cn.dortanor.module.classalbum.adapter;

import android.os.Bundle;

import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.common.service.classAlbum.ClasszonePicGroup;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.classalbum.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 相比我的相册，去掉了日期批量选择框的操作
 */
public class ClassAlbumPicGroupAdapter extends BaseQuickAdapter<ClasszonePicGroup, BaseViewHolder> {

    public ClassAlbumPicGroupAdapter(List<ClasszonePicGroup> data) {
        super(R.layout.album_picture_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ClasszonePicGroup item) {
        helper.setText(R.id.tv_date, item.getDateLabel());
        helper.setGone(R.id.cb_date,false);
        final GridViewPlus gridViewPlus = helper.getView(R.id.gd_classzone_pics);
        ClassAlbumBatchPicAdapter classAlbumBatchPicAdapter = new ClassAlbumBatchPicAdapter(mContext, item.getPics());
        gridViewPlus.setAdapter(classAlbumBatchPicAdapter);
        gridViewPlus.setOnItemClickListener((parent,view,position,id)->{
            // Reads from the group captured at bind time, so position indexes the same list the
            // grid adapter displays.
            FileBean fsFile = item.getPics().get(position).getFile();
            if(fsFile.getFileType()==4){
                // Two FileBean classes meet here. The service bean is copied field by field into
                // the commonlib bean passed to the route, with its URL stored as the file path.
                cn.dortanor.commonlib.file.bean.FileBean cnFile = new cn.dortanor.commonlib.file.bean.FileBean();
                cnFile.setFileId(fsFile.getFileId());
                cnFile.setFilePath(fsFile.getFileUrl());
                cnFile.setFileMd5(fsFile.getFileMd5());
                cnFile.setFileSize(fsFile.getFileSize());
                ARouter.getInstance().build("/main/videoPlay").withSerializable("fileBean", cnFile).navigation();
            }else{
                ArrayList<cn.dortanor.commonlib.file.bean.FileBean> files = new ArrayList<>();
                cn.dortanor.commonlib.file.bean.FileBean cnFile = null;
                // Every file in the group is copied, videos included, so position stays a valid
                // index into files; tapping the third cell sends position 2 with all of the
                // group's files. Unlike the video branch, no file path is set here, only id, type,
                // md5 and size.
                for (int i = 0; i < item.getPics().size(); i++) {
                    FileBean fsFile1 = item.getPics().get(i).getFile();
                    cnFile = new cn.dortanor.commonlib.file.bean.FileBean();
                    cnFile.setFileId(fsFile1.getFileId());
                    cnFile.setFileType(fsFile1.getFileType());
                    cnFile.setFileMd5(fsFile1.getFileMd5());
                    cnFile.setFileSize(fsFile1.getFileSize());
                    files.add(cnFile);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("files", files);
                bundle.putInt("position", position);
                ARouter.getInstance().build("/main/mediaBrowse").with(bundle).navigation();
            }
        });
    }



}
