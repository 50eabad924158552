/*
 * Shows past messages from an official account as article cards. Each MpHistMsg carries its
 * articles as XML. On first bind convert parses them and stores the list back on the message, then
 * sets the date header and picks the single or multi-article binder by item type. Only child rows
 * of a multi-article card report clicks to the host, and only when the context implements
 * IChatMpChildListener.
 */
package cn.dortanor.module.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.push.PushXmlHandler;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.chat.R;
import cn.dortanor.module.chat.bean.MpHistMsg;
import cn.dortanor.module.chat.interfaces.IChatMpChildListener;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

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

/**
 * 公众号聊天记录
 */

public class ChatMpHistAdapter extends BaseMultiItemQuickAdapter<MpHistMsg, BaseViewHolder> {

    /**
     * Used only to inflate the child article rows.
     */
    private Context mContext;
    private IChatMpChildListener childListener;

    public ChatMpHistAdapter(Context activity, List<MpHistMsg> datas) {
        super(datas);
        this.mContext = activity;
        if(activity instanceof IChatMpChildListener){
            childListener = (IChatMpChildListener)activity;
        }
        addItemType(MpHistMsg.TYPE_NEWS, R.layout.chat_item_mp_info);
        addItemType(MpHistMsg.TYPE_NEWS_M, R.layout.chat_item_mp_info_m);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MpHistMsg msgBean) {
        // The parsed list is cached on the message so later binds skip parsing. When transMpInfo
        // returns null the articles stay null, and parsing runs again on every bind.
        if(msgBean.getArticles() == null) {
            msgBean.setArticles(transMpInfo(msgBean));
        }
        topDate(baseViewHolder, msgBean);
        //公众号类型不显示头像
        switch (msgBean.getItemType()){
            case MpHistMsg.TYPE_NEWS:
                mpInfo(baseViewHolder, msgBean);
                break;
            case MpHistMsg.TYPE_NEWS_M:
                mpInfoMulti(baseViewHolder, msgBean);
                break;
        }
    }


    /**
     * 顶部日期
     *
     * @param helper
     * @param msgBean
     */
    private void topDate(BaseViewHolder helper, MpHistMsg msgBean) {
        // Here createdate is a date string, turned into milliseconds with TimeUtil's full
        // date-time pattern. The header shows on every item, with no gap check.
        long curMills = TimeUtil.dateStringToLong(msgBean.getCreatedate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
        helper.setText(R.id.date, TimeUtil.chatShowDate(curMills));
    }

    public void mpInfo(BaseViewHolder helper, MpHistMsg msgBean) {
        RoundImageView iv = helper.getView(R.id.image);
        List<MpInfo> mpInfoList = msgBean.getArticles();
        // This single-article card matches the live chat's, except that it has no click handling
        // at all.
        if (mpInfoList != null && mpInfoList.size() > 0) {
            MpInfo pushInfoBean = mpInfoList.get(0);
            iv.setConnersImageUrl(pushInfoBean.getPicUrl(), 16f, 16f, 0f, 0f);
            helper.setText(R.id.title, pushInfoBean.getTitle());
            helper.setText(R.id.content, pushInfoBean.getDescription());
            helper.setGone(R.id.content, !TextUtils.isEmpty(pushInfoBean.getDescription()));
        }
    }

    public void mpInfoMulti(BaseViewHolder helper, MpHistMsg msgBean) {
        RoundImageView iv = helper.getView(R.id.image);
        List<MpInfo> mpInfoList = msgBean.getArticles();
        if (mpInfoList != null && mpInfoList.size() > 0) {
            MpInfo pushInfoBean = mpInfoList.get(0);
            iv.setConnersImageUrl(pushInfoBean.getPicUrl(), 16f, 16f, 0f, 0f);
            helper.setText(R.id.title, pushInfoBean.getTitle());
            LinearLayout contentView = helper.getView(R.id.content_layout);
            mpInfoMultiChild(contentView, mpInfoList);
        }
    }

    private void mpInfoMultiChild(LinearLayout contentView, List<MpInfo> mpInfoList){
        // Recycled holders keep their previous children, so old rows are cleared first. Index 0 is
        // the cover, so only articles from index 1 become rows, and the last row hides its
        // divider.
        contentView.removeAllViews();
        for(int i=1; i<mpInfoList.size(); i++) {
            View childView = LayoutInflater.from(mContext).inflate(
                    R.layout.chat_item_mp_info_m_child, null);
            RoundImageView childIv = childView.findViewById(R.id.child_image);
            TextView childTv = childView.findViewById(R.id.child_content);
            View childLine = childView.findViewById(R.id.child_line);
            MpInfo pushInfoBean = mpInfoList.get(i);
            childIv.setImageUrl(pushInfoBean.getPicUrl(), 16f);
            childTv.setText(pushInfoBean.getTitle());
            childLine.setVisibility(i==mpInfoList.size()-1?View.GONE:View.VISIBLE);
            childView.setOnClickListener(v -> {
                if(childListener != null){
                    childListener.mpItemClick(pushInfoBean);
                }
            });
            contentView.addView(childView);
        }
    }

    public static List<MpInfo> transMpInfo(MpHistMsg msgBean) {
        // Since it is static, no adapter instance is needed. It returns a new list copied from
        // PushXmlHandler's items, or null when the XML gives no items or a parser, SAX or I/O
        // exception occurs; the exception is only printed.
        String xmlContent = msgBean.getXmlcontent();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser;
        try {
            parser = factory.newSAXParser();
            StringReader input = new StringReader(xmlContent);
            XMLReader reader = parser.getXMLReader();
            try {
                // External general and parameter entities are turned off so the parser does not
                // load outside resources the XML names. A parser that rejects these features keeps
                // its defaults, and parsing goes on.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // 解析器不支持时沿用默认设置
            }
            PushXmlHandler pushXmlHandler = new PushXmlHandler();
            reader.setContentHandler(pushXmlHandler);
            InputSource inputSource = new InputSource(input);
            reader.parse(inputSource);
            // An empty item list also returns null, the same as a failed parse.
            if (pushXmlHandler.items != null && pushXmlHandler.items.size() > 0) {
                List<MpInfo> bebs = new ArrayList<>();
                bebs.addAll(pushXmlHandler.items);
                return bebs;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
