/*
 * Lets the user pick one document and hands it back to the calling activity. On creation it scans
 * local documents through DocScannerUtil and shows them in the list; tapping a row returns that
 * entry. The title's right text, or the empty view shown when the scan finds nothing, opens the
 * system document picker instead. The chosen content URI is copied into an app-specific temp
 * folder and wrapped in a FileInfo. Both paths end in onResult, which sets RESULT_OK with a
 * "files" list and finishes.
 */
package cn.priraren.filepicker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.filepicker.adapter.FileHomeAdapter;
import cn.priraren.filepicker.bean.FileExtTypeEnum;
import cn.priraren.filepicker.bean.FileInfo;
import cn.priraren.filepicker.databinding.FileActivityMainBinding;
import cn.priraren.filepicker.util.DocScannerUtil;
import cn.priraren.filepicker.util.ToastUtils;
import cn.priraren.filepicker.view.empty.ItemEmptyView;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FileHomeActivity extends AppCompatActivity {

    /**
     * Request code passed to the picker so onActivityResult can recognise its reply.
     */
    private static final int CHOOSE_FILE_CODE = 0;

    private FileActivityMainBinding mBinding;

    private FileHomeAdapter adapter;

    /**
     * Handed to the adapter in initView; handleFiles replaces its contents in place and then
     * notifies the adapter, so the adapter needs no new list.
     */
    private List<FileInfo> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FileActivityMainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Order matters: initView creates the adapter that initData and initEvent both use.
        initImmersionBar();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // 返回按钮关闭页面
        mBinding.titleLeftIcon.setOnClickListener(v -> finish());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileHomeAdapter(files);
        mBinding.recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // 扫描本地所有文档
        getDataOfPhone();
    }

    private void initEvent() {
        mBinding.rightText.setOnClickListener(view -> {
            chooseFile();
        });
        // 列表点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter by position, so it reflects the list's current
            // contents.
            FileInfo fileInfo = (FileInfo) adapter.getItem(position);
            if (fileInfo != null) {
                onResult(fileInfo);
            }
        });
    }

    /**
     * 初始化沉浸式
     */
    public void initImmersionBar() {
        // 设置共同沉浸式样式
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.file_title_bg).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so nothing happens and the page stays
        // open.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_FILE_CODE) {
                try {
                    Uri uri = data.getData();
                    if (uri == null) {
                        ToastUtils.show(this, "未选择文件");
                        return;
                    }
                    // documentUriToFile returns null when the copy fails or produces an empty
                    // file; onResult then still finishes, with an empty list.
                    FileInfo fileInfo = documentUriToFile(uri);
                    onResult(fileInfo);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private FileInfo documentUriToFile(Uri contentUri) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // The display name reported for the URI becomes the temp file's name.
            final DocumentFile documentFile = DocumentFile.fromSingleUri(this, contentUri);
            String fileName = documentFile.getName();
            is = getContentResolver().openInputStream(documentFile.getUri());
            // Throws if the name resolves outside the temp folder; the catch below then makes the
            // method return null.
            File file = getFileTempPath(fileName);
            fos = new FileOutputStream(file);
            if (null != is) {
                int len;
                // Copies in 4 KB chunks; a 10000-byte file takes reads of 4096, 4096 and 1808
                // bytes before read returns -1.
                byte[] buf = new byte[1024 * 4];
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            }
            // A zero-length copy counts as failure, even when the source really is empty.
            if (file.length() <= 0) {
                return null;
            }
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName(fileName);
            fileInfo.setFileSize(file.length());
            fileInfo.setFileLocalPath(file.getAbsolutePath());
            return fileInfo;
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the copy succeeded.
            try {
                if (null != fos) {
                    fos.close();
                }
                if (null != is) {
                    is.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 选择文件
     */
    private void chooseFile() {
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type is accepted, so the picker is not limited to the scanned document
            // types.
            intent.setType("*/*");
            startActivityForResult(intent, CHOOSE_FILE_CODE);
        } catch (ActivityNotFoundException anf) {
            ToastUtils.show(this, "请先安装文件管理器");
        }
    }


    /**
     * 调用io获取文档信息
     */
    private void getDataOfPhone() {
        // 扫描本地doc
        Log.i("start:", "" + System.currentTimeMillis());
        DocScannerUtil docScannerUtil = new DocScannerUtil(this, FileExtTypeEnum.FM_TYPE_DOC.getFileType());
        docScannerUtil.getDocFromLocal(new DocScannerUtil.DocScannerCallBack() {
            @Override
            public boolean docScannerComplete(List<FileInfo> docInfoList) {
                Log.i("scanover:", "" + System.currentTimeMillis());
                // With no scanned documents, the empty view gives a second way to open the picker.
                if (docInfoList == null || docInfoList.size() <= 0) {
                    ItemEmptyView empty = new ItemEmptyView(FileHomeActivity.this);
                    empty.setOnEmptyClickListener(() -> {
                        chooseFile();
                    });
                    adapter.setEmptyView(empty);
                } else {
                    handleFiles(docInfoList);
                }
                Log.i("stop:", "" + System.currentTimeMillis());
                return false;
            }
        });
    }

    /**
     * 集合中保存文件信息
     */
    private void handleFiles(List<FileInfo> docInfoList) {
        try {
            files.clear();
            files.addAll(docInfoList);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据响应
     */
    private void onResult(final FileInfo fileInfo) {
        // The caller always gets a list, holding one file or none.
        ArrayList<FileInfo> result = new ArrayList<>();
        if (null != fileInfo) {
            result.add(fileInfo);
        }

        Intent intent = new Intent();
        intent.putExtra("files", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private File getFileTempPath(String fileName) throws IOException {
        // Copies go to a "fileTemp" folder under the app's external Documents directory.
        String path = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "fileTemp";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The trailing separator keeps a sibling such as "fileTempX" from passing the prefix
        // check.
        String basePath = file.getCanonicalPath() + File.separator;
        file = new File(path, fileName);
        // A name like "../a.pdf" resolves to the Documents folder itself, which fails the prefix
        // test and throws.
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        if (!file.exists()) {
            file.createNewFile();
        } else {
            // An existing non-empty file is deleted and recreated; an empty one is reused as it
            // is.
            if (file.length() != 0) {
                file.delete();
                file.createNewFile();
            }
        }
        return file;
    }
}
