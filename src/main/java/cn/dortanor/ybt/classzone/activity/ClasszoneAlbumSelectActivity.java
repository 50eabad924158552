/*
 * Lets the user pick a class-zone album and, depending on the "from" extra, either returns the
 * chosen album (modes 11002 and 11003) or replaces the class-zone cover picture (mode 11001). In
 * cover mode a picture comes from the local picker, the camera or a remote album. Local and camera
 * pictures are cropped to 5:3 and uploaded; remote ones are first downloaded on a SaveImageThread
 * and then follow the same path. A successful upload yields a fileId, which a cover-change request
 * sends, and that request's success is routed through onActivityResult with code 19, which returns
 * the fileId in a "pics" list and finishes. currentFile and fileId carry the picture between these
 * asynchronous steps, so a second cover change started meanwhile would overwrite them.
 */
package cn.dortanor.ybt.classzone.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.classzone.adapter.ClassAlbumAdapter;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumListGetResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneCoverModiRequest;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.loadimage.SaveImageThread;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.album.AlbumMainActivity;
import cn.dortanor.ybt.view.listViews.XListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 班级圈相册选择Activity
 * */
public class ClasszoneAlbumSelectActivity extends ClasszoneAlbumsBaseActivity {

    /**
     * Request codes for this screen's own child activities; they are matched in onActivityResult
     * next to the internal codes 1, 9, 10 and 19.
     */
    public static final int REQUEST_SELECT_LOCAL_PIC = 7;
    public static final int REQUEST_SELECT_REMOTE_PIC = 8;

    public static final int REQUEST_ALBUM_NEW = 11;

    /**
     * Call ids tag outgoing requests so onSuccessResult can tell the cover-change reply (3) from
     * the upload reply (4).
     */
    private final static int CALLID_CLASSZONE_COVER_MODI = 3;
    private final static int CALLID_CLASSZONE_FILE_UPLOAD = 4;

    private LinearLayout ll_cover;
    private LinearLayout ll_take_photo;
    private LinearLayout ll_get_from_local;

    private RelativeLayout rl_back_area;
    private TextView tv_header_title;

    private TextView btn_album_new;

    /**
     * Mode read from the "from" extra in initDatas: 11001 changes the cover, 11002 selects an
     * album, 11003 moves to an album; -1 when the extra is absent.
     */
    private int actionFrom;
    private int srcAlbumId = 0;

    /**
     * Path of the picture to upload; set by the camera helper, the local picker or the download,
     * and replaced by the cropped cache copy in cover mode.
     */
    private String currentFile;
    /**
     * Server id of the cover picture: first the id of a picked remote picture, then overwritten by
     * the id returned from the upload.
     */
    private String fileId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_classzone_album_select);
    }

    @Override
    public void bindController() {
        rl_back_area = (RelativeLayout) findViewById(R.id.rl_back_area);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        btn_album_new = (TextView) findViewById(R.id.btn_album_new);

        // The new-album button starts hidden in every mode; setListener only attaches its click
        // handler in mode 11002.
        btn_album_new.setVisibility(View.GONE);

        listview = (XListView) findViewById(R.id.albumList);
        listview.removeFootView();
        listview.removeHeaderView();
        listview.setXListViewListener(this);

        // Albums arrive as one full list, so paging by pull-up is turned off.
        listview.setPullLoadEnable(false);
    }

    @Override
    public void setListener() {
        rl_back_area.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0) {
                finish();
            }

        });
        // The mode-specific listeners rely on actionFrom and the cover-mode views, which are only
        // assigned in initDatas; if that has not run yet, actionFrom is still 0 and neither branch
        // attaches anything.
        if(actionFrom == 11001){
            ll_get_from_local.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View arg0) {
                    handleGetFromLocal();
                }

            });

            ll_take_photo.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View arg0) {
                    handleTakePhoto();
                }

            });
        }
        if(actionFrom == 11002){
            btn_album_new.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View arg0) {
                    doAblumNew();
                }

            });
        }
    }

    @Override
    public void initDatas() {

        // Falls back to -1 when no "from" extra is present, which matches no case, so the screen
        // only lists albums.
        actionFrom = getIntent().getIntExtra("from",-1);
        selectQid = SharePrefUtil.getClasszone_qun_id(this, "classzoneId");
        switch (actionFrom) {
            case 11001:
                tv_header_title.setText("更换班级圈封面");
                ll_cover = (LinearLayout) findViewById(R.id.ll_cover);
                ll_get_from_local = (LinearLayout) findViewById(R.id.ll_get_from_local);
                ll_take_photo = (LinearLayout) findViewById(R.id.ll_take_photo);

                ll_cover.setVisibility(View.VISIBLE);
                break;
            case 11002:
                tv_header_title.setText("选择相册");
                break;
            case 11003:
                // In move mode the group id comes from the intent and replaces the one read from
                // shared preferences just above.
                srcAlbumId = getIntent().getIntExtra("srcAlbumId", -1);
                selectQid = getIntent().getIntExtra("qid", 0);
                tv_header_title.setText("移动到");
                break;
            default:
                break;
        }

        initReceiver();
        // Albums are only requested while a network is available; otherwise the list stays as it
        // was.
        if (NetworkProber.isNetworkAvailable(this)) {
            doAlbumsGet();
        }

    }

    @Override
    public void setDatas() {
        // The adapter reports taps through the shared handler, which leads to handleAlbumSelected
        // with the tapped position.
        adapter = new ClassAlbumAdapter(albums, this, handler);
        listview.setAdapter(adapter);
        adapter.setCoverChg(true);
    }

    private void initReceiver() {
        broadcastReceiver = new ClasszoneAlbumsBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Broadcasts are matched by this class's fully qualified name used as the action string.
        filter.addAction(ClasszoneAlbumSelectActivity.class.getName());
        registerReceiver(broadcastReceiver, filter);
    }

    private void doAblumNew(){
        Log.i(getClass().toString()," doAblumNew start");

        Intent intent = new Intent(this, ClasszoneAlbumMaintainActivity.class);
        intent.putExtra("from", 11006);
        startActivityForResult(intent, REQUEST_ALBUM_NEW);
    }
    private void handleGetFromLocal(){
        Intent intent = new Intent(this,
                AlbumMainActivity.class);

        // Only one picture can become the cover, so the picker is limited to a single selection.
        int canCount = 1;

        intent.putExtra("num", canCount);
        startActivityForResult(intent, REQUEST_SELECT_LOCAL_PIC);
    }

    private void handleTakePhoto(){
        // From Android 6 on, runtime permissions are checked first. If camera or storage
        // permission is missing, the permission screen opens under request code 20011 and no
        // picture is taken; onActivityResult has no case for 20011, so the user has to tap again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+ Permission APIs
            String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            PermissionsChecker mChecker = new PermissionsChecker(this);
            if (mChecker.lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this, 20011, PERMISSIONS);
                return;
            }
        }

        // The returned path is kept so that the camera result (request code 1) can upload that
        // file.
        currentFile = PhotoUtils.takePicture(this);
    }

    private void upLoadPics(ArrayList<String> slist){
        // A null list is logged as size 0 and then ignored.
        Log.i(getClass().toString()," upLoadPics with  slist.size() = " + (slist == null ? 0 : slist.size()));
        if(slist == null) return;
        for(String filepath : slist){
            // Entries equal to "####" or "----" are skipped; every other entry becomes currentFile
            // and is uploaded in turn.
            if("####".equals(filepath) ||
                    "----".equals(filepath)){
                continue;
            }

            currentFile = filepath;

            upLoadPic();
        }
    }

    private void upLoadPic(){
        // Only the cover mode crops before uploading, so in other modes the file is sent as it is.
        if(actionFrom == 11001){
            cutCoverImg();
        }
        YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(CALLID_CLASSZONE_FILE_UPLOAD,currentFile, "1", FileUtils.getFileName(currentFile), "11", "");
        request.setTag("");
        // The reply comes back through onSuccessResult under CALLID_CLASSZONE_FILE_UPLOAD.
        SendRequets(request, "post", false);
    }

    // Crops the picture to 5:3 around its center, halves it when wider than 1000px and writes it to a cache copy
    private void cutCoverImg(){
        Log.i(getClass().toString(),"cutCoverImg start with currentFile = "+currentFile);

        FileOutputStream fileOut = null;
        File photoFile = null;
    try{
        Bitmap bitmap = null, b = null;
        int dl_x = 5,
                dl_y = 3;
            bitmap = BitmapFactory.decodeFile(currentFile);
            // An undecodable file returns early, leaving currentFile unchanged, so the original
            // file is uploaded.
            if (bitmap == null) {
                return;
            }
        Log.i(getClass().toString(),"cutCoverImg bitmap.getHeight() = "+bitmap.getHeight());
        Log.i(getClass().toString(),"cutCoverImg bitmap.getWidth() = "+bitmap.getWidth());

        int _h = bitmap.getHeight(),
                _w = bitmap.getWidth(),
                xw = 0,
                xh = 0,
                xx = 0,
                xy = 0;
        // Compares the aspect ratio with 5:3 by cross-multiplying. Example 1200x1000: 5000 >=
        // 3600, so the full width is kept, xh = 1200/5*3 = 720 and xy = (1000-720)/2 = 140.
        // Example 2000x900: 4500 < 6000, so the full height is kept, xw = 900/3*5 = 1500 and xx =
        // 250.
        if(_h * dl_x >= _w * dl_y){
            xw = _w;
            xx = 0;
            // Integer division rounds down before multiplying, so a width of 1003 gives 1003/5*3 =
            // 600 and the crop is not exactly 5:3.
            xh = xw / dl_x * dl_y;
            xy = (_h - xh) /2;
        }else{
            xh = _h;
            xy = 0;
            xw = xh / dl_y * dl_x;
            xx = (_w - xw) /2;
        }
        Rect src = new Rect(xx, xy, xx+xw, xy+xh);
        Rect des = new Rect(0,0,xw,xh);
        // RGB_565 stores 16 bits per pixel with no alpha channel, so any transparency in the
        // source is lost.
        b = Bitmap.createBitmap(xw, xh, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);
        canvas.drawBitmap(bitmap, src, des, null);

        Matrix matrix = new Matrix();
        if (xw > 1000) {
            matrix.postScale((float) 0.5, (float) 0.5);
        }else{
            matrix.postScale((float) 1.0, (float) 1.0);
        }
        // With the 1500x900 example the half-scale gives a 750x450 result; a crop of 1000 wide or
        // less keeps its size.
        Bitmap result = Bitmap.createBitmap(b, 0, 0, xw, xh, matrix, true);

        // The copy goes into the app cache under the original file name, so cropping the same
        // picture twice overwrites the earlier copy.
        photoFile = new File(getCacheDir(), new File(currentFile).getName());

            fileOut =  new FileOutputStream(photoFile);
            if (result != null) {
                // PNG ignores the quality value. currentFile then points at the cropped copy, so
                // the upload sends the cropped picture.
                if (result.compress(Bitmap.CompressFormat.PNG, 70, fileOut)) {
                    fileOut.flush();

                    String filePath = photoFile.toString();
                    Log.i(getClass().toString(),"filePath = "+filePath);

                    currentFile = filePath;
                }
                b.recycle();
                result.recycle();
            }

        } catch (FileNotFoundException fe) {
            // On a write failure the cropped copy is deleted, and the upload that follows uses
            // the original picture.
            photoFile.delete();
            fe.printStackTrace();
        } catch (IOException ioe) {
            photoFile.delete();
            ioe.printStackTrace();
        }finally {
        if (fileOut != null) {
            try {
                fileOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

        Log.i(getClass().toString(),"cutCoverImg end ");
    }



    @Override
    protected void handleAlbumSelected(Message msg){

        // The adapter puts the tapped row index into the message bundle under "position", which
        // indexes albums.
        int position = msg.getData().getInt("position");

        Log.i(getClass().toString(),"handleAlbumSelected start with position = " + position);

        // Reads the mode again from the intent rather than from actionFrom; both come from the
        // same "from" extra.
        int from = getIntent().getIntExtra("from",-1);
        Intent intento = new Intent();
        switch(from){
            case 11002 :
                intento.putExtra("albumId", albums.get(position).album_id);
                intento.putExtra("albumname", albums.get(position).name);

                // Codes 9 and 10 are not real child results. Calling onActivityResult directly
                // lets its cases 9 and 10 return the album id and name to the caller and finish.
                onActivityResult(9, RESULT_OK, intento);
                break;
            case 11003:
                intento.putExtra("albumId", albums.get(position).album_id);
                intento.putExtra("albumname", albums.get(position).name);

                onActivityResult(10, RESULT_OK, intento);
                break;
            case 11001:
                intento.setClass(this, ClasszoneAlbumPicListActivity.class);
                intento.putExtra("from",11001);
                intento.putExtra("album", albums.get(position));
                // In cover mode, tapping an album opens its picture list, and the chosen picture's
                // fileId comes back under REQUEST_SELECT_REMOTE_PIC.
                startActivityForResult(intento,REQUEST_SELECT_REMOTE_PIC);
                break;
            default:
                break;
        }

    }

    private void handleFileUploadOk(HttpResultBase result){
        Log.i(getClass().toString(),"handleFileUploadOk start ");

        YBT_UpLoadFileResult upLoadFileResult = (YBT_UpLoadFileResult)result;
        // A resultCode of 1 marks success; the returned fileId then drives the cover-change
        // request, and any other code shows the server message.
        if(1 == upLoadFileResult.datas.resultCode){
            fileId = upLoadFileResult.datas.data.fileId;
            doCoverModi();
        }else{
            ShowMsg.alertFailText(this,upLoadFileResult.datas.resultMsg);
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        switch (result.getCallid()) {
            case CALLID_CLASSZONE_COVER_MODI:
                Log.i(getClass().toString()," CALLID_CLASSZONE_COVER_MODI OK ");
                // Cover change succeeded; code 19 builds the result intent and closes the screen.
                onActivityResult(19,RESULT_OK,null);
                break;
            case CALLID_CLASSZONE_FILE_UPLOAD:
                Log.i(getClass().toString()," CALLID_FILE_UPLOAD OK ");
                handleFileUploadOk(result);
                break;
            // Call id 5 replies are handled as album-list responses.
            case 5:
                dealRefresh(result);
                break;
            default:
                break;
        }
        // The superclass still sees every reply after the local handling above.
        super.onSuccessResult(result);

    }

    private void dealRefresh(HttpResultBase result){

        YBT_ClasszoneAlbumListGetResponse response = (YBT_ClasszoneAlbumListGetResponse) result;
        if (response.datas.resultCode == 1) {
            // An empty or null list leaves the albums on screen unchanged instead of clearing
            // them.
            if (
                    response.datas.data.resultList != null && response.datas.data.resultList.size() > 0) {
                albums.clear();
                albums.addAll(response.datas.data.resultList);
                adapter.notifyDataSetChanged();
            }
        } else {
            alertCommonText(response.datas.resultMsg);
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        ShowMsg.alertFailText(this, "onFailResult:" + result.content);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(getClass().toString(), " onActivityResult with  requestCode = " + requestCode + " resultCode = " + resultCode);
        switch(requestCode){
            // Code 1 is the camera result. This case has no break, so it continues into the
            // local-pick case, which only acts on RESULT_OK with non-null data.
            case 1:
                if (resultCode != RESULT_CANCELED) {
                    if (null != currentFile) {
                        showLoadDialog("请稍候");
                        upLoadPic();
                    }
                }
            case REQUEST_SELECT_LOCAL_PIC:
                if (resultCode == RESULT_OK && data != null) {
                    showLoadDialog("请稍候");
                    ArrayList<String> slist = data.getStringArrayListExtra("pics");
                    upLoadPics(slist);
                }
                break;
            case REQUEST_SELECT_REMOTE_PIC:
                if (resultCode == RESULT_OK && data != null) {
                    showLoadDialog("请稍候");
                    // The remote picture's id is kept so the download URL can be built from it.
                    fileId = data.getStringExtra("fileId");
                    doDownload4CoverModi();
                }
                break;
            // Reached from a cover-change success (RESULT_OK) or a failed download (code 20).
            // Either way the current fileId is returned under "pics" with that result code, the
            // loading dialog closes and the screen finishes.
            case 19:
                ArrayList<String> slist = new ArrayList<String>();
                slist.add(fileId);

                Intent intent = new Intent();
                intent.putStringArrayListExtra("pics", slist);
                setResult(resultCode, intent);
                DismissLoadDialog();
                finish();
                break;
            case REQUEST_ALBUM_NEW:
                if (resultCode == RESULT_OK && data != null) {
                    handleAlbumCreateOk(data);
                }
                break;
            case 9:
                setResult(RESULT_OK,data);
                finish();
                break;
            case 10:
                setResult(RESULT_OK,data);
                finish();
                break;
            default:
                break;
        }

        // The superclass receives every code, including the internal ones this method is called
        // with directly.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleAlbumCreateOk(Intent intent){

        int albumId = intent.getIntExtra("albumId", -1);
        // An id of -1, the default when the extra is missing, skips the lookup.
        if(albumId > -1){
            getAlbumInfo(albumId);
        }

    }

    private void doDownload4CoverModi() {
        Log.i(getClass().toString(), "doDownload4CoverModi start with fileId = " + fileId);

        // The download URL is the file-get endpoint with the fileId appended.
        String imagUrl = Constansss.METHOD_CLASSZONE_FILE_GET + fileId;
        SaveImageThread th = new SaveImageThread(this, imagUrl, uiHandler);
        th.start();
    }

    /**
     * Receives the SaveImageThread outcome; only what == 2 is handled, and its obj carries a
     * status string.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    handleDownLoad(msg.obj.toString());
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void handleDownLoad(String filePath){
        Log.i(getClass().toString(), "handleDownLoad start with filePath = " + filePath);
        // A successful save is recognised by the fixed prefix text. The rest of the string is the
        // saved path, which is uploaded (and cropped, in cover mode), so the upload's new fileId
        // replaces the remote one.
        if(filePath.indexOf("图片保存至手机:") >-1 ){
            currentFile = filePath.substring("图片保存至手机:".length());
            upLoadPic();
        }else{
            // A failed save finishes the screen with result code 20 and the remote fileId, without
            // changing the cover.
            onActivityResult(19,20,null);
        }
    }

    private void doCoverModi() {
        Log.i(getClass().toString(), "doCoverModi start with fileId = " + fileId);

        YBT_ClasszoneCoverModiRequest request = new YBT_ClasszoneCoverModiRequest(CALLID_CLASSZONE_COVER_MODI);
        request.setCoverPicId(fileId);
        // The reply arrives as CALLID_CLASSZONE_COVER_MODI in onSuccessResult.
        SendRequets(request, "post", false);
    }

}
