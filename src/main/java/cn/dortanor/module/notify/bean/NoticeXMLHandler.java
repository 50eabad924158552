/*
 * SAX handler that turns a notice XML message into public fields: message type, sender and
 * recipient, content, voice data and create time. It also builds lists of image files, other files
 * and articles. Text for each element is gathered in sb between startElement and endElement. The
 * bInItem and bInArticals flags decide whether an "item" element is a file or an article, and
 * which object its leaf fields are written to. The results stay in the fields after parsing, and a
 * new handler is needed for each document.
 */
package cn.dortanor.module.notify.bean;

import android.text.TextUtils;

import cn.dortanor.commonlib.file.bean.FileBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NoticeXMLHandler extends DefaultHandler{
    public String MsgType;
    public String FromUserName;
    public String ToUserName;
    public String SendPersonType;
    public String SendPersonId;
    public String content ="";
    public String VoiceLength;
    public String VoiceUrl;
    public ArrayList<FileBean> files;
    public ArrayList<FileBean> imageFiles;
    public ArrayList<Artical> articals;
    public String FileId;
    public String createTime;

    /**
     * Name of the most recently started element. endElement treats an element as a leaf, and
     * stores its text, only when it matches this name.
     */
    public String tag;
    public boolean bInItem = false;
    public boolean bInArticals = false;
    public boolean bInArticalItem = false;
    public FileBean currentFile;
    public Artical  currentArtical;
    /**
     * Buffers character data. SAX may deliver one element's text in several characters calls, so
     * the pieces are appended here rather than assigned.
     */
    StringBuffer sb = new StringBuffer();
    String data = null;



    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // Clearing at every start tag means that, at a leaf's end tag, the buffer holds only that
        // leaf's text.
        if (sb != null) {
            sb.setLength(0);
        }
        this.tag = localName;
        // Tag_Item and Tag_ArticleItem are the same string. An "item" outside Articles starts a
        // FileBean, and one inside Articles starts an Artical.
        if (Tag_Item.equals(localName) && !bInArticals){
            currentFile = new FileBean();
            bInItem = true;
        }
        else if (Tag_Articles.equals(localName)){
            bInArticals = true;
        }
        else if (Tag_ArticleItem.equals(localName) && bInArticals)
        {
            bInArticalItem = true;
            currentArtical = new Artical();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        sb.append(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    /* when we end a tag */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // For a container end tag such as item, data holds whatever text followed its last child's
        // start tag. The tag check below keeps that text from being stored.
        data = sb.toString();
        // Leaf fields are routed by section. Outside Articles they go to the message fields or to
        // currentFile; inside Articles they go to currentArtical, and an article item's own end
        // tag is skipped here.
        if (tag != null && tag.equals(localName)) {
            if (!bInArticals) {
                if (this.tag.equals(Tag_MsgType)) {
                    MsgType = data;
                } else if (this.tag.equals(Tag_FromUserName)) {
                    FromUserName = data;
                } else if (this.tag.equals(Tag_ToUserName)) {
                    ToUserName = data;
                } else if (this.tag.equals(Tag_SendPersonType)) {
                    SendPersonType = data;
                } else if (this.tag.equals(Tag_SendPersonId)) {
                    SendPersonId = data;
                } else if (this.tag.equals(Tag_Content)) {
                    content = data;
                } else if (this.tag.equals(Tag_VoiceLength)) {
                    VoiceLength = data;
                } else if (this.tag.equals(Tag_VoiceUrl) && !bInItem) {
                    VoiceUrl = data;
                } else if (this.tag.equals(Tag_FileId)) {
                    FileId = data;
                    if (currentFile!= null){
                        currentFile.setFileId(FileId);
                    }
                } else if (this.tag.equals(Tag_FileType)) {
                    if (currentFile!= null){
                        // A missing or non-numeric FileType throws NumberFormatException, which
                        // aborts the whole parse. FileSize behaves the same way through
                        // Long.parseLong.
                        currentFile.setFileType(Integer.parseInt(data));
                    }
                } else if (this.tag.equals(Tag_FileName)) {
                    if (currentFile!= null){
                        currentFile.setFileName(data);
                    }
                } else if (this.tag.equals(Tag_FileSize)) {
                    if (currentFile!= null){
                        currentFile.setFileSize(Long.parseLong(data));
                    }
                } else if (this.tag.equals(Tag_FileUrl) && bInItem) {
                    if (currentFile!= null){
                        currentFile.setFilePath(data);
                    }
                } else if (this.tag.equals(Tag_CreateTime)) {
                    createTime = data;
                } else if (this.tag.equals(Tag_ArticleCount)) {

                } else if (this.tag.equals(Tag_Articles)) {
                    bInArticals = false;
                }
            }
            else if(bInArticals && !this.tag.equals(Tag_ArticleItem)){
                if (this.tag.equals(Tag_ArticleId)) {
                    if (currentArtical != null){
                        currentArtical.ArticleId = data;
                    }
                } else if (this.tag.equals(Tag_ArticleTitle)) {
                    if (currentArtical != null){
                        currentArtical.Title = data;
                    }
                } else if (this.tag.equals(Tag_ArticleDescription)) {
                    if (currentArtical != null){
                        currentArtical.Description = data;
                    }
                } else if (this.tag.equals(Tag_ArticlePicUrl)) {
                    if (currentArtical != null){
                        currentArtical.PicUrl = data;
                    }
                } else if (this.tag.equals(TAg_ArticleUrl)) {
                    if (currentArtical != null){
                        currentArtical.Url = data;
                    }
                }
            }
        }
        // Closing a file item files it by type. Type 1 goes to imageFiles and every other type
        // goes to files, with each list created lazily, so it stays null when no such item
        // appears. currentFile must have been set by the matching start tag.
        if (!bInArticals) {
            if (Tag_Item.equals(localName)) {
                if (currentFile.getFileType() == 1) {
                    if (imageFiles == null) {
                        imageFiles = new ArrayList<FileBean>();
                    }
                    String fileId = currentFile.getFileId();
                    String filePath = currentFile.getFilePath();
                    // When no FileId element was given, the id is taken from the path after
                    // "fileId=". For example, "get?fileId=abc&x=1" splits into "get?" and
                    // "abc&x=1", so the id becomes "abc&x=1". A path without "fileId=" leaves the
                    // id empty.
                    if (TextUtils.isEmpty(fileId) && !TextUtils.isEmpty(filePath)) {
                        String[] filePathArr = filePath.split("fileId=");
                        if (filePathArr.length > 1) currentFile.setFileId(filePathArr[1]);
                    }
                    imageFiles.add(currentFile);
                }
                else {
                    if (files == null) {
                        files = new ArrayList<FileBean>();
                    }
                    String fileId = currentFile.getFileId();
                    String filePath = currentFile.getFilePath();
                    if (TextUtils.isEmpty(fileId) && !TextUtils.isEmpty(filePath)) {
                        String[] filePathArr = filePath.split("fileId=");
                        if (filePathArr.length > 1) currentFile.setFileId(filePathArr[1]);
                    }
                    files.add(currentFile);
                }
                bInItem = false;
            }
        }
        else if (bInArticals){
            // Closing an article item appends the current article to the lazily created articals
            // list. The Articles end tag switches parsing back to message and file fields.
            if (Tag_ArticleItem.equals(localName)) {
                if (articals == null) {
                    articals = new ArrayList<Artical>();
                }
                articals.add(currentArtical);
                bInArticalItem = false;
            }
            else if (Tag_Articles.equals(localName)) {
                bInArticals = false;
            }
        }
    }

    public static final String Tag_Item = "item";

    public static final String Tag_MsgType = "MsgType";

    public static final String Tag_FromUserName = "FromUserName";

    public static final String Tag_ToUserName = "ToUserName";

    public static final String Tag_SendPersonType = "SendPersonType";

    public static final String Tag_SendPersonId = "SendPersonId";

    public static final String Tag_Content = "Content";

    public static final String Tag_Voice = "Voice";
    public static final String Tag_VoiceUrl = "FileUrl";
    public static final String Tag_VoiceLength = "VoiceLength";

    public static final String Tag_Files = "Files";
    public static final String Tag_FileId = "FileId";
    public static final String Tag_FileType = "FileType";
    public static final String Tag_FileName = "FileName";
    public static final String Tag_FileSize = "FileSize";
    public static final String Tag_FileUrl = "FileUrl";
    public static final String Tag_CreateTime = "CreateTime";

    public static final String Tag_ArticleCount = "ArticleCount";
    public static final String Tag_Articles = "Articles";
    /**
     * Same string as Tag_Item; only the bInArticals flag tells the two apart.
     */
    public static final String Tag_ArticleItem = "item";
    public static final String Tag_ArticleId = "ArticleId";
    public static final String Tag_ArticleTitle = "Title";
    public static final String Tag_ArticleDescription = "Description";
    public static final String Tag_ArticlePicUrl = "PicUrl";
    public static final String TAg_ArticleUrl = "Url";

    public String getMsgType(){
        return MsgType;
    }

    /**
     * Plain record for one article entry, filled field by field as its child elements end.
     */
    public static class Artical{
        public String ArticleId;
        public String Title;
        public String Description;
        public String PicUrl;
        public String Url;
    }
}
