/*
 * SAX handler that collects the fields of a public-account push message from XML. Top-level tags
 * fill the public String fields, and each item element becomes an MpInfo added to items. Text
 * builds up in sb between startElement and endElement, and tag remembers the last opened element,
 * so only leaf values are stored.
 */
package cn.dortanor.commonlib.push;

import cn.dortanor.commonlib.bean.MpInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * xml 解析
 *
 */
public class PushXmlHandler extends DefaultHandler {
    public static final String Tag_MsgType = "MsgType";
    public static final String Tag_FromMpId = "FromMpId";
    public static final String Tag_FromUserName = "FromUserName";
    public static final String Tag_CreateTime = "CreateTime";
    public static final String Tag_Content = "Content";

    public static final String Tag_ArticleId = "ArticleId";
    public static final String Tag_Title = "Title";
    public static final String Tag_Description = "Description";
    public static final String Tag_Url = "Url";
    public static final String Tag_PicUrl = "PicUrl";
    public static final String Tag_MsgDesc = "MsgDesc";
    public static final String Tag_Item = "item";

    public String MsgType;
    public String FromMpId;
    public String FromUserName;
    public String CreateTime;
    /**
     * Content and Url default to empty strings; the other top-level fields stay null when their
     * tag is missing.
     */
    public String Content = "";
    public String Url = "";

    /**
     * Stays null until the first item closes, so a message with no items leaves it null.
     */
    public ArrayList<MpInfo> items;
    public MpInfo currentItem;
    public boolean bInItem = false;

    public String tag;
    StringBuffer sb = new StringBuffer();

    String data = null;

    public String getMsgType() {
        return MsgType;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        if (null != sb) {
            // Clears the buffer at every opening tag, so text that sits before a child element
            // does not end up in the child's value.
            sb.setLength(0);
        }
        // Matching uses localName, which SAX fills in only when the parser is namespace-aware;
        // otherwise it may be empty.
        tag = localName;
        if (Tag_Item.equals(localName)) {
            currentItem = new MpInfo();
            bInItem = true;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // characters may be called several times for one text node, so each chunk is appended
        // rather than assigned.
        sb.append(ch, start, length);

    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();

    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        data = sb.toString();
        // Stores data only when the closing tag is the last opened one, that is, a leaf. When a
        // parent such as item closes after its children, tag holds the last child's name, so this
        // check fails.
        if (tag != null && tag.equals(localName)) {
            if (tag.equals(Tag_MsgType)) {
                MsgType = data;
            } else if (tag.equals(Tag_FromMpId)) {
                FromMpId = data;
            } else if (tag.equals(Tag_FromUserName)) {
                FromUserName = data;

            } else if (tag.equals(Tag_CreateTime)) {
                CreateTime = data;

            } else if (tag.equals(Tag_Content)) {
                Content = data;

            } else if (tag.equals(Tag_ArticleId)) {
                if (currentItem != null)
                    currentItem.setArticleId(data);

            } else if (tag.equals(Tag_Title)) {
                if (currentItem != null)
                    currentItem.setTitle(data);

            } else if (tag.equals(Tag_Description)) {
                if (currentItem != null)
                    currentItem.setDescription(data);

            } else if (tag.equals(Tag_PicUrl)) {
                if (currentItem != null)
                    currentItem.setPicUrl(data);


            } else if (tag.equals(Tag_MsgDesc)) {
                if (currentItem != null)
                    currentItem.setMsgDesc(data);

            } else if (tag.equals(Tag_FromMpId)) {
                if (currentItem != null)
                    currentItem.setFromMpId(data);

            } else if (tag.equals(Tag_FromUserName)) {
                if (currentItem != null)
                    currentItem.setFromUserName(data);

            } else if (tag.equals(Tag_Url)) {

                // Example: Url inside an item sets that item's url, while a Url outside any item
                // sets the top-level Url field.
                if (bInItem) {
                    if (currentItem != null)
                        currentItem.setUrl(data);
                } else {
                    Url = data;
                }

            }
        }

        if (Tag_Item.equals(localName)) {
            // The item copies the sender fields as parsed so far, so sender tags that appear after
            // the item leave it with null values.
            currentItem.setFromUserName(FromUserName);
            currentItem.setFromMpId(FromMpId);
            if (items == null) {
                items = new ArrayList<MpInfo>();
            }

            items.add(currentItem);
            bInItem = false;
        }

    }


}
