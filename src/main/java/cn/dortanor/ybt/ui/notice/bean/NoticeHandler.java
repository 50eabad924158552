/*
 * SAX callback that turns one notice XML message into public fields: header values, attachment
 * files split into previewable images (FileType 1) and other files, and article entries.
 * startElement clears the text buffer and records the element name in tag, and characters
 * accumulates text. endElement then assigns that text according to tag and the bInItem and
 * bInArticals flags, and closes file or article items. The handler is meant for one parse, because
 * its fields and lists are never cleared between documents.
 */
package cn.dortanor.ybt.ui.notice.bean;

import android.text.TextUtils;

import cn.dortanor.ybt.bean.FileBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class NoticeHandler extends DefaultHandler {
	
	public static final String Tag_MsgType = "MsgType";
	/** 消息所有人身份推送 */
	public static final String Tag_FromUserName = "FromUserName";
	/** 接收人的身份 */
	public static final String Tag_ToUserName = "ToUserName";
	/**消息来源的身份类型*/
	public static final String Tag_SendPersonType = "SendPersonType";
	/**消息所有人身份推送*/
	public static final String Tag_SendPersonId = "SendPersonId";
	/**普通消息，消息内容*/
	public static final String Tag_Content = "Content";
	/**语音消息，文件时长*/
	public static final String Tag_VoiceLength = "VoiceLength";
	/**语音消息，文件路径*/
	public static final String Tag_VoiceUrl = "FileUrl";
	/**文件集合*/
	public static final String Tag_Files = "Files";
	/**文件项*/
	public static final String Tag_Item = "item";
	/**文件id*/
	public static final String Tag_FileId = "FileId";
	/**文件类型*/
	public static final String Tag_FileType = "FileType";
	/**文件名*/
	public static final String Tag_FileName = "FileName";
	/**文件大小*/
	public static final String Tag_FileSize = "FileSize";
	/**文件url*/
	public static final String Tag_FileUrl = "FileUrl";
	/**创建时间*/
	public static final String Tag_CreateTime = "CreateTime";
	/**图文消息项目总数*/
	public static final String Tag_ArticleCount = "ArticleCount";
	/**图文消息集合*/
	public static final String Tag_Articles = "Articles";
	/**图文消息项目*/
	public static final String Tag_ArticleItem = "item";
	/**图文消息项目序列号*/
	public static final String Tag_ArticleId = "ArticleId";
	/**图文消息项目标题*/
	public static final String Tag_ArticleTitle = "Title";
	/**图文消息项目描述*/
	public static final String Tag_ArticleDescription = "Description";
	/**图文消息项目url*/
	public static final String Tag_ArticlePicUrl = "PicUrl";
	/**点击进入图文消息项目的url*/
	public static final String TAg_ArticleUrl = "Url";
	
	public String MsgType;
	/** 消息所有人身份推送 */
	public String FromUserName;
	/** 接收人的身份 */
	public String ToUserName;
	/**消息来源的身份类型*/
	public String SendPersonType;
	/**消息所有人身份推送*/
	public String SendPersonId;
	/**普通消息，消息内容*/
	public String content = "";
	/**语音消息时长*/
	public String VoiceLength;
	/**语音文件路径*/
	public String VoiceUrl;
	/**创建时间*/
	public String createTime;
	/**当前解析的文件项，存在fileId为空的情况，fileUrl中可能包含fileId的值*/
	public FileBean currentFile;
	/**附件集合*/
	public ArrayList<FileBean> files;
	/**图片集合*/
	public ArrayList<FileBean> imageFiles;
	/**图文信息集合*/
	public ArrayList<Artical> articals;
	/**
	 * Local name of the most recently started element. endElement assigns text only when the
	 * closing element matches it, which means a leaf that had no child elements.
	 */
	public String tag;
	/**当前是否是item项目*/
	public boolean bInItem = false;
	/**
	 * True between the start and end of Articles. While it is set, item means an article rather
	 * than a file, and the header and file fields are not assigned.
	 */
	public boolean bInArticals = false;
	/**当前是否是图文item项目*/
	public boolean bInArticalItem = false;
	/**
	 * Holds only the current element's text: it is reset at every startElement and appended by
	 * characters, which SAX may call several times for one text node.
	 */
	StringBuffer sb = new StringBuffer();
	String data = null;
	public Artical currentArtical;
	

	public static class FileStruct {
		public String FileName;
		public int FileType;
		public long FileSize;
		public String FileUrl;
	}
	public static class Artical{
		public String ArticleId;
		public String Title;
		public String Description;
		public String PicUrl;
		public String Url;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (null != sb) {
			sb.setLength(0);
		}
		tag = localName;
		// 根据startElement传递的标示符来判断当前填充哪个值
		if (Tag_Item.equals(tag) && !bInArticals) {// 进入文件项目
			currentFile = new FileBean();
			bInItem = true;
		}else if(Tag_Articles.equals(tag)){//进入图文集合标志位
			bInArticals = true;
		}else if(Tag_ArticleItem.equals(tag)&&bInArticals){//图文集合项目标志位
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

	/**
	 * Startelement方法执行之后执行这个方法
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		data = sb.toString();
		// Closing a container such as Files or item leaves tag on its last child, which differs
		// from the closing name, so the container's whitespace overwrites nothing.
		if (tag != null&&tag.equals(localName)&&!bInArticals) {// 赋值操作
			if (tag.equals(Tag_MsgType)) {
				MsgType = data;
			} else if (tag.equals(Tag_FromUserName)) {
				FromUserName = data;
			} else if (tag.equals(Tag_ToUserName)) {
				ToUserName = data;
			} else if (tag.equals(Tag_SendPersonType)) {
				SendPersonType = data;
			} else if (tag.equals(Tag_SendPersonId)) {
				SendPersonId = data;
			} else if (tag.equals(Tag_Content)) {
				content = data;
			} else if (tag.equals(Tag_VoiceLength)) {
				VoiceLength = data;
			} else if (tag.equals(Tag_VoiceUrl)&&!bInItem) {//语音文件的路径，有别于文件项目路径，第二个条件必须有
				VoiceUrl = data;
			} else if (tag.equals(Tag_FileId)) {//文件项目的id
				if (currentFile != null) {
					currentFile.fileId = data;
				}
			} else if (tag.equals(Tag_FileType)) {
				if (currentFile != null) {
					// Integer.parseInt throws NumberFormatException for empty or non-numeric text,
					// and that exception escapes the parse; Long.parseLong for FileSize below
					// behaves the same.
					currentFile.FileType = Integer.parseInt(data);
				}
			}else if (tag.equals(Tag_FileName)) {
				if (currentFile != null) {
					currentFile.FileName = data;
				}
			}else if (tag.equals(Tag_FileSize)) {
				if (currentFile != null) {
					currentFile.FileSize = Long.parseLong(data);
				}
			}else if (tag.equals(Tag_FileUrl)&&bInItem) {//文件项目的路径
				if (currentFile != null) {
					currentFile.FileUrl = data;
				}
			}else if(tag.equals(Tag_CreateTime)){
				createTime = data;
			}
			
		}else if (tag != null&&tag.equals(localName)) {//图文信息读取
			// The item element itself is skipped here; its closing is handled by the list logic at
			// the end of the method.
			if (bInArticals&&!Tag_ArticleItem.equals(tag)) {
				if (tag.equals(Tag_ArticleId)) {
					if (currentArtical != null) {
						currentArtical.ArticleId = data;
					}
				} else if (tag.equals(Tag_ArticleTitle)) {
					if (currentArtical != null) {
						currentArtical.Title = data;
					}
				}else if (tag.equals(Tag_ArticleDescription)) {
					if (currentArtical != null) {
						currentArtical.Description = data;
					}
				}else if (tag.equals(Tag_ArticlePicUrl)) {
					if (currentArtical != null) {
						currentArtical.PicUrl = data;
					}
				}else if(tag.equals(TAg_ArticleUrl)){
					if (currentArtical != null) {
						currentArtical.Url = data;
					}
				}
			}
		}
		// After any field assignment, the end of an item commits the current record. Files go to
		// imageFiles or files, articles go to articals, and the end of Articles switches back to
		// file mode.
		if(!bInArticals){
			if (Tag_Item.equals(localName)) {
				if(currentFile.FileType==1){//图片，可以预览
					if(null==imageFiles){
						imageFiles=new ArrayList<FileBean>();
					}
					String fileId=currentFile.fileId;
					String fileUrl=currentFile.FileUrl;
					// Example: with no FileId and a FileUrl of "get?fileId=42", split gives
					// ["get?", "42"] and fileId becomes "42". A URL without "fileId=" gives one
					// piece and leaves fileId as it was.
					if(TextUtils.isEmpty(fileId)&&!TextUtils.isEmpty(fileUrl)){//存在fileid为空的情况，从url中解析出fileId，目前看来他们会在一个链接中
						String[] fileids=fileUrl.split("fileId=");
						if(fileids.length>1){
							fileId=fileids[1];
							currentFile.fileId=fileId;
						}
					}
					// The lists are created lazily, so imageFiles and files stay null when the
					// message has no such items.
					imageFiles.add(currentFile);
				}else{//其它类型文件不能预览
					if(null==files){
						files=new ArrayList<FileBean>();
					}
					String fileId=currentFile.fileId;
					String fileUrl=currentFile.FileUrl;
					if(TextUtils.isEmpty(fileId)&&!TextUtils.isEmpty(fileUrl)){//存在fileid为空的情况，从url中解析出fileId，目前看来他们会在一个链接中
						String[] fileids=fileUrl.split("fileId=");
						if(fileids.length>1){
							fileId=fileids[1];
							currentFile.fileId=fileId;
						}
					}
					files.add(currentFile);
				}
				// Clearing bInItem lets a later FileUrl outside any item be read as the voice URL
				// again.
				bInItem = false;
			} 
		}else{
			if (bInArticals) {
				if (Tag_ArticleItem.equals(localName)) {
					if(null==articals){
						articals=new ArrayList<NoticeHandler.Artical>();
					}
					// The same Artical object was filled by the field branches above since its
					// item started; a new one is created at the next article item start.
					articals.add(currentArtical);
					bInArticalItem = false;
				} else if(Tag_Articles.equals(localName)){
					bInArticals = false;
					
				}
			}
		}
	}
	public String getMsgType(){
		return MsgType;
	}
}
