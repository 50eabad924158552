/*
 * Shows album tags in an XListView whose header, footer and pull-refresh are removed, with a back
 * button that finishes the screen. BaseActivity's setup hooks create the views, the click listener
 * and the adapter.
 */
package cn.dortanor.ybt.classzone.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.classzone.adapter.ClassAlbumTagAdapter;
import cn.dortanor.ybt.ui.classzone.entity.ClassAlbumTag;
import cn.dortanor.ybt.view.listViews.XListView;

import java.util.ArrayList;
import java.util.List;

public class ClasszoneAlbumsTagsActivity extends BaseActivity {
	
    private ClassAlbumTagAdapter adapter;
    private List<ClassAlbumTag> list = new ArrayList<ClassAlbumTag>();
    private XListView listview;
    private ImageButton btn_back;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_classzone_album_tags);
    }

    @Override
    public void bindController() {
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        listview = (XListView) findViewById(R.id.tagList);
        
        // Removing the header and footer and turning off refresh leave a plain static list.
        listview.removeFootView();
		listview.removeHeaderView();
		
		listview.setPullRefreshEnable(false);
		listview.setRefreshAble(false);
    }

    @Override
    public void setListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ClasszoneAlbumsTagsActivity.this.finish();
            }
        });
        
    }

    @Override
    public void initDatas() {
        // The adapter shares list, which starts empty, so entries appear only once they are added
        // to list. It also gets handler for its messages.
        adapter = new ClassAlbumTagAdapter(list,this,handler);
        listview.setAdapter(adapter);
        
    }

    @Override
    public void setDatas() {

    }
    
    /**
     * Each message from the adapter goes on to the default Handler dispatch.
     */
    public Handler handler = new Handler(){
        public void dispatchMessage(android.os.Message msg) {
            int what = msg.what;
            super.dispatchMessage(msg);
        };
    };

}
