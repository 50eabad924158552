/*
 * Shows the past class-zone messages of one unit as a paged list with pull-to-refresh and
 * load-more. The unit arrives as the "historyUnit" intent extra. Page requests go to the
 * presenter, and the results come back through resultGetHistoryClasszone. That method parses each
 * message's XML content with xmlParse and updates the list that the adapter also holds. Taps on a
 * row's images, video, story links or mp links arrive through the adapter's function listener, and
 * each one opens another screen through a router path with the matching bundle.
 */
package cn.dortanor.module.classzone;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgVideo;
import cn.dortanor.common.service.classzone.bean.HistoryClasszone;
import cn.dortanor.common.service.classzone.bean.HistoryUnit;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.view.CustomLoadMoreView;
import cn.dortanor.module.classzone.adapter.HistoryClasszoneMsgAdapter;
import cn.dortanor.module.classzone.databinding.HistoryClasszoneMsgActivityBinding;
import cn.dortanor.module.classzone.mvp.HistClasszonePresenter;
import cn.dortanor.module.classzone.mvp.IHistClasszoneView;
import cn.dortanor.module.classzone.util.ClasszoneMessageXmlHandler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@CreatePresenter(presenter = HistClasszonePresenter.class)
public class HistoryClasszoneMsgActivity extends BaseBindingActivity<HistoryClasszoneMsgActivityBinding> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, HistoryClasszoneMsgAdapter.IHistClasszoneFunctionListener, IHistClasszoneView {
    /**
     * This is the same list instance handed to the adapter in initView, so the rows on screen
     * change when this list is cleared or appended to and notifyDataSetChanged is called.
     */
    private List<HistoryClasszone> messageList = new ArrayList<>();
    private HistoryClasszoneMsgAdapter adapter;
    /**
     * Read from the intent in initData. onRefresh sends no request while it is null.
     */
    private HistoryUnit historyUnit;
    /**
     * Serves every page request made by onRefresh and onLoadMoreRequested.
     */
    @PresenterVariable
    private HistClasszonePresenter presenter;
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // The order matters. initView creates the adapter that initEvent attaches listeners to,
        // and initData ends by requesting the first page.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        adapter = new HistoryClasszoneMsgAdapter(activity,messageList);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> finish());
        mBinding.refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        adapter.setFunctionListener(this);
    }

    private void initData() {
        historyUnit = (HistoryUnit) getIntent().getSerializableExtra("historyUnit");
        // The caller must supply the historyUnit extra, because the title is read from it right
        // away.
        mBinding.titleView.setTitleText(historyUnit.getUnitName());

        onRefresh();
    }

    @Override
    public void onRefresh() {
        if(null!=historyUnit){
            // A refresh always asks for page 1 with 20 items and empty feed arguments. The true
            // flag makes the result handler clear the list first.
            presenter.historyClasszoneMsgList(true,historyUnit.getId(),"","",1,20);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The last loaded message's id anchors the next page. The page number comes from the
        // loaded count: 40 messages request page 40/20+1 = 3, and 25 messages request page 2.
        String feedId = messageList.get(messageList.size()-1).getMsgId()+"";
        presenter.historyClasszoneMsgList(false,historyUnit.getId(),feedId,"-1",messageList.size()/20 + 1,20);
    }


    @Override
    public void onClickImage(final int type, final int position, final HistoryClasszone classzone) {
        List<FileBean> files = new ArrayList<>();

        // Only the md5 and id of each attached file are copied into the FileBean list the media
        // browser takes, and the clicked position is passed with it.
        for(int i = 0;i<classzone.getFiles().size();i++){
            FileBean fileBean = new FileBean();
            fileBean.setFileMd5(classzone.getFiles().get(i).getFileMd5());
            fileBean.setFileId(classzone.getFiles().get(i).getFileId());
            files.add(fileBean);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("files", (ArrayList<FileBean>) files);
        bundle.putInt("position", position);
        gotoRouter("/main/mediaBrowse", bundle);
    }

    @Override
    public void onClickVideo(ClasszoneMsgVideo classzoneMsgVideo) {
        FileBean fileBean = new FileBean();
        fileBean.setFileId(classzoneMsgVideo.getFileId());
        // The video URL travels as the file path of the FileBean.
        fileBean.setFilePath(classzoneMsgVideo.getFileUrl());
        fileBean.setFileMd5(classzoneMsgVideo.getVideoMD5());
        Bundle bundle = new Bundle();
        bundle.putSerializable("fileBean", fileBean);
        ARouter.getInstance().build("/main/videoPlay").with(bundle).navigation();
    }
    @Override
    public void onGotoStory(final String id,final String title,final String type) {
        // The type code picks the target screen. Types 7, 8, 6 and 12 each have a route that reads
        // the id under its own key, and any other type does nothing.
        if ("7".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("id",id);
           gotoRouter("/story/StorySeriesInfoActivity",bundle);
        } else  if ("8".equals(type)) {
            Bundle bundle =new Bundle();

            bundle.putString("topicId", id);
            gotoRouter("/story/StoryTopicDetailActivity", bundle);

        } else if("6".equals(type)){
            Bundle bundle =new Bundle();
            bundle.putString("stroyId", id);
            gotoRouter("/story/StoryInfoSkipActivity", bundle);
        }else if("12".equals(type)) {

            // Type 12 needs a numeric id, because Integer.parseInt throws NumberFormatException
            // for anything else.
            ARouter.getInstance()
                    .build("/form/FormSkipActivity")
                    .withInt("surveyId",Integer.parseInt(id))
                    .navigation();
        }
    }
    @Override
    public void onGotoMpWeb(int types, MpInfo mpInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mpInfo", mpInfo);
        gotoRouter("/main/mpWeb", bundle);
    }


    @Override
    public void resultGetHistoryClasszone(boolean isPullToRefresh, List<HistoryClasszone> list) {
        List<HistoryClasszone> tempList = new ArrayList<>();

        if (isPullToRefresh) {
            // A refresh replaces the list, while a load-more result is appended after the existing
            // rows.
            messageList.clear();
        }

        for (HistoryClasszone message : list) { // 数据解析
            // Each message's XML content is parsed into its display fields before it is shown.
            xmlParse(message);
            tempList.add(message);
        }
        messageList.addAll(tempList);
        // A batch of 10 or more keeps load-more enabled, and fewer ends paging. With 20 requested
        // per page, a batch of 12 still allows another load, while a batch of 9 shows the end
        // view.
        if (tempList.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        adapter.notifyDataSetChanged();
        // Stops the refresh spinner after both refresh and load-more results.
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void resultHistoryMsgList(List<HistoryUnit> list) {

    }

    @Override
    public void showLoading() {

    }
    /**
     * Fills the message's display fields from its XML content string with a SAX handler. If no
     * parser or reader can be created, it returns and leaves the message unchanged.
     */
    public static void xmlParse(HistoryClasszone message) {
        String xml = message.getContent();

        SAXParserFactory saxfac = SAXParserFactory.newInstance();
        SAXParser saxparser;
        try {
            saxparser = saxfac.newSAXParser();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return;
        } catch (SAXException e1) {
            e1.printStackTrace();
            return;
        }

        StringReader strReader = new StringReader(xml);
        InputSource is = new InputSource(strReader);
        XMLReader reader;
        try {
            reader = saxparser.getXMLReader();
        } catch (SAXException e) {
            e.printStackTrace();
            return;
        }
        // 不解析外部实体
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // A reader that refuses either feature still goes on to parse.
            e.printStackTrace();
        }
        ClasszoneMessageXmlHandler handler = new ClasszoneMessageXmlHandler();
        reader.setContentHandler(handler);
        try {
            reader.parse(is);
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The fields are copied even when parsing threw, so the message gets whatever the handler
        // had collected up to that point.
        message.setContentStr(handler.content);
        message.setFiles(handler.files);
        message.setShares(handler.shares);
        message.setMsgType(handler.MsgType);
        message.setMsgVideo(handler.msgVideo);
    }

}
