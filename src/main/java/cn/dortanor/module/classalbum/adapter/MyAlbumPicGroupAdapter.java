/*
 * Shows album pictures grouped by date and runs a batch selection mode over them. Each row gets a
 * new MyAlbumBatchPicAdapter that reads and writes selection through this adapter. The selection
 * is one list of file ids shared by all groups, plus a date checkbox per group that selects or
 * clears the whole group. setBatchOpMode must be called before any selection method, since it is
 * the only place ids is created, and each call drops the current selection and the stored date
 * checkboxes. Outside batch mode a cell tap opens the video player or the media browser instead.
 */
package cn.dortanor.module.classalbum.adapter;

import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.widget.CheckBox;

import cn.dortanor.common.service.classAlbum.AlbumPicGroup;
import cn.dortanor.common.service.classAlbum.AlbumPicture;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.classalbum.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumPicGroupAdapter extends BaseQuickAdapter<AlbumPicGroup, BaseViewHolder> {
    private boolean batchOpMode=false;//批量模式
    /**
     * Selected file ids across every group. isExisted keeps duplicates out before each add, and
     * the list is null until setBatchOpMode runs.
     */
    private List<String> ids;
    /**
     * Date checkbox views keyed by the group's integer date label. bindEvent fills it so
     * removeCheck can uncheck a group's box directly without rebinding.
     */
    SparseArray<CheckBox> dateCheckBoxArray=new SparseArray<>();
    public MyAlbumPicGroupAdapter(List<AlbumPicGroup> data) {
        super(R.layout.album_picture_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AlbumPicGroup item) {
        helper.setText(R.id.tv_date, item.getDateLabel());
        //按该组图片是否全部选中来设置日期checkBox的状态,避免复用的视图保留其他组的勾选
        helper.setChecked(R.id.cb_date,isBatchOpMode() && isAllChecked(item));
        if(isBatchOpMode()){//批量操作模式
            helper.setGone(R.id.cb_date,true);
        }else{
            helper.setGone(R.id.cb_date,false);
        }
        final GridViewPlus gridViewPlus = helper.getView(R.id.gd_classzone_pics);
        MyAlbumBatchPicAdapter batchPicAdapter = new MyAlbumBatchPicAdapter(mContext,this,item);
        // The grid's previous adapter is removed from batchPicAdapterList before the new one is
        // added, so the list holds at most one adapter for each bound grid view.
        batchPicAdapterList.remove(gridViewPlus.getAdapter());
        gridViewPlus.setAdapter(batchPicAdapter);
        batchPicAdapterList.add(batchPicAdapter);
        gridViewPlus.setOnItemClickListener((parent,view,pos,id)->{
                if(isBatchOpMode()){//批量选中，不需要进入多媒体浏览界面
                    reviseCheck(item,pos);
                }else{
                    AlbumPicture pic1=item.getPics().get(pos);
                    if(pic1.getFileType()==1){//播放视频
                        // Only the URL is copied into the bean, stored as its file path.
                        FileBean cnfsFile = new FileBean();
                        cnfsFile.setFilePath(pic1.getFileUrl());
                        ARouter.getInstance().build("/main/videoPlay").withSerializable("fileBean", cnfsFile).navigation();
                    }else{//查看图片
                        // position counts only type 2 files and starts at -1, so the first image
                        // gets index 0. pos is remapped from the grid index to its index within
                        // files. With cells [image, video, image] and a tap on cell 2, files holds
                        // two entries and pos becomes 1.
                        int position=-1;
                        ArrayList<FileBean> files = new ArrayList<>();
                        for (AlbumPicture albumPicture:item.getPics()){//一个月的照片，只取图片文件
                            if(albumPicture.getFileType()==2){//非视频文件
                                FileBean cnfsFile = new FileBean();
                                cnfsFile.setFilePath(albumPicture.getFileUrl());
                                files.add(cnfsFile);
                                position++;
                                if(albumPicture.getFileId() == item.getPics().get(pos).getFileId()){
                                    pos=position;
                                }
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("files", files);
                        bundle.putInt("position", pos);
                        ARouter.getInstance().build("/main/mediaBrowse").with(bundle).navigation();
                    }
                }
        });
        // Date checkbox listeners are bound only in batch mode, and only then is the checkbox
        // registered in dateCheckBoxArray.
        if(isBatchOpMode()){
            bindEvent(helper,item);
        }
    }

    /**
     * Registers this row's date checkbox under the group's key and wires its click to select or
     * clear the whole group. When a recycled row binds another group, its view is registered under
     * the new key, and the old key still maps to the same view.
     */
    private void bindEvent( BaseViewHolder helper,AlbumPicGroup group){
        //设置点击事件
        CheckBox checkbox = helper.getView(R.id.cb_date);
        dateCheckBoxArray.put(group.getDateLabelInt(),checkbox);//做内存中直接访问
        // An click listener is used rather than a checked-change listener, so setChecked calls
        // made while binding or from removeCheck do not trigger a whole-group change.
        checkbox.setOnClickListener(v->{
            handleCheckByDate(checkbox.isChecked(),group);
        });
    }

    private void handleCheckByDate(boolean isChecked,AlbumPicGroup group){
        Log.i(getClass().toString(),"handleCheckByDate start with position = "+group.getDateLabelInt() +" && isChecked is "+isChecked);
        setDateChecked(group,isChecked);
        // A full refresh rebinds every row, so each grid cell and date checkbox redraws from ids.
        notifyDataSetChanged();
    }

    /**
     * Public entry for selecting or clearing a whole group without a refresh; the caller must
     * notify the adapter afterwards.
     */
    public void setDateChecked(AlbumPicGroup group,boolean isChecked){
        if(isChecked){//打开全部展示区图片的复选框,加入全部图片的id的表中
            addCheck(group);
        }else{
            removeCheck(group);
        }
    }

    /**
     * Selects each picture of the group in turn. Pictures already selected are skipped by the
     * per-position addCheck, so repeating the call adds nothing.
     */
    private void addCheck(AlbumPicGroup group){
        Log.i(getClass().toString(),"addCheck start with groupId = "+group.getDateLabelInt());
            if(group!=null){
                int num = group.getPics().size();
                for(int j=0;j<num;j++){
                    addCheck(group, j);
                }

            }
    }

    /**
     * Appends the picture's file id only when isExisted finds it absent, which keeps ids free of
     * duplicates.
     */
    public void addCheck(AlbumPicGroup group,int position) {
        Log.i("ybt_log","addCheck start with groupId = "+group.getDateLabelInt() +" position = "+position);
        if(!isExisted(group,position)){//id没有在列表中
            if(group!=null){
                ids.add(group.getPics().get(position).getFileId());
            }
        }
    }

    /**
     * 判断group中position处图片是否在选中列表中存在
     */
    private boolean isExisted(AlbumPicGroup group,int position){
        // Linear scan by String equality over every selected id. Each check costs one pass over
        // ids, plus one log line per id from showIds.
        Log.i(getClass().toString(),"isExisted start with groupId = "+group.getDateLabelInt() +" && position = "+position);
        showIds();
        boolean ret=false;
        if(group!=null){
            String newId = group.getPics().get(position).fileId;
            Log.i(getClass().toString(),"isExisted newId = "+newId);
            for (String id:ids) {
                Log.i(getClass().toString(),"isExisted id.intValue() = "+id);
                if (newId.equals(id)) {
                    ret = true;
                    break;
                }
            }
        }
        Log.i(getClass().toString(),"isExisted return with "+ret);
        return ret;
    }

    /**
     * 打印当前选中的id
     */
    private void showIds(){
        Log.i(getClass().toString(),"showIds start   ");
        for(String id:ids){
            Log.i(getClass().toString(),"showIds with id = " +id + "");
        }
    }

    /**
     * Clears each picture of the group; every removal also checks whether any of the group is
     * still selected.
     */
    private void removeCheck(AlbumPicGroup group){
        Log.i(getClass().toString(),"removeCheck start with groupId = "+group.getDateLabelInt());
        if(group!=null){
            int num = group.getPics().size();
            for(int j=0;j<num;j++){
                removeCheck(group, j);
            }
        }
    }

    /**
     * Removes one id by equality. If none of the group's pictures remain selected, the group's
     * registered date checkbox is unchecked directly. That lookup uses dateCheckBoxArray, which
     * only bindEvent fills, and only in batch mode.
     */
    public void removeCheck(AlbumPicGroup group,int position) {
        Log.i("ybt_log","removeCheck start with groupId = "+group.getDateLabelInt() +" position = "+position);
        if(group!=null){
            // Removing an id that is not in ids leaves the list unchanged.
            ids.remove(group.getPics().get(position).getFileId());
            //该组已没有选中的图片时，取消该日期复选框的勾选
            if(!isExisted(group)){
                CheckBox cbdate = dateCheckBoxArray.get(group.getDateLabelInt());
                cbdate.setChecked(false);
            }
        }
    }

    /**
     * Returns true as soon as any picture of the group is selected; an empty group returns false.
     */
    private boolean isExisted(AlbumPicGroup group){
        boolean ret=false;
        if(group!=null){
            int num = group.getPics().size();
            for(int j=0;j<num;j++){
                if(isExisted(group,j) ){
                    return true;
                }
            }
        }
        return ret;
    }

    /**
     * MyAlbumBatchPicAdapter calls this for a cell's state; it answers from the same id list.
     */
    public boolean isChecked(AlbumPicGroup group,int position){
        return isExisted(group,position);
    }

    /**
     * True only when every picture is selected and the group is not empty. A group of 3 with 2
     * selected returns false at the first unselected index, and an empty group returns false
     * because num is 0.
     */
    private boolean isAllChecked(AlbumPicGroup group){
        int num = group.getPics().size();
        for(int j=0;j<num;j++){
            if(!isExisted(group,j)){
                return false;
            }
        }
        return num>0;
    }

    /**
     * Toggles one picture on a cell tap in batch mode, then refreshes all rows. The cell checkbox
     * and the date checkbox are recomputed in convert through isAllChecked, so both match ids.
     */
    public void reviseCheck(AlbumPicGroup group,int position){
        if(isChecked(group,position)){
            removeCheck(group,position);
        }else{
            addCheck(group,position);
        }
        notifyDataSetChanged();
    }

    public boolean isBatchOpMode() {
        return batchOpMode;
    }

    /**
     * Switching mode in either direction replaces ids with a new empty list and forgets all date
     * checkboxes, so no selection carries over. Callers then need to refresh for rows to show or
     * hide their checkboxes.
     */
    public void setBatchOpMode(boolean batchOpMode) {
        this.batchOpMode = batchOpMode;
        ids = new ArrayList<>();
        dateCheckBoxArray.clear();//记载某一天的选中值
    }

    /**
     * Returns the live list itself, so changes made by the caller change the selection.
     */
    public List<String> getIds() {
        return ids;
    }

    /**
     * Grid adapters attached to currently bound rows, kept up to date in convert.
     */
    List<MyAlbumBatchPicAdapter> batchPicAdapterList = new ArrayList<>();

}
