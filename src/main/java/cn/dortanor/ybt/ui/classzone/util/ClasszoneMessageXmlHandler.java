/*
 * SAX handler that reads one circle message XML into public fields: sender, create time, message
 * type, text content, a files list for "news" items, a shares list for "shareurl" items, one video
 * and one week-ranking or recipe record. startElement resets the text buffer, records the opened
 * tag and creates fresh holders when item, Video, WeekRanking or recipe opens. characters collects
 * text, and endElement copies the buffered text into whichever holder the current tag belongs to.
 * The flags bInItem and videoItem route tag names that several holders share, and startDocument
 * resets nothing, so a reused instance carries values over.
 */
package cn.dortanor.ybt.ui.classzone.util;

import android.text.TextUtils;

import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgVideo;
import cn.dortanor.common.service.classzone.bean.CzWeekRank;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ClasszoneMessageXmlHandler extends DefaultHandler {
	
	/*final tag*/
	public static final String Tag_Item="item";
	public static final String Tag_Files="Files";
	public static final String Tag_FromUserName="FromUserName";
	public static final String Tag_CreateTime="CreateTime";
	public static final String Tag_MsgType="MsgType";
    public static final String Tag_Content="Content";         //当MsgType为text时，该节点表示文本的内容；当MsgType为“json.album”时，该节点表示JSON串，包含需要取到的最新评论时间.
	public static final String Tag_FileUrl="FileUrl";
	public static final String Tag_FileType="FileType";       //文件类型。2表示图片。3表示音频。4表示：视频
    public static final String Tag_FileName="FileName";
    public static final String Tag_FileParam="FileParam";

    public static final String Tag_ThumbUrl="ThumbUrl";
    public static final String Tag_VideoMD5="VideoMD5";
    public static final String Tag_FileId="FileId";           //文件ID
    public static final String Tag_FileSize="FileSize";

	public static final String Tag_ArticleId="SourceId";      //当MsgType为图文时，对应的是图文本身ID   当MsgType为shareurl时，对应的是原圈子消息FromMpId的标识SourceType
	public static final String Tag_Title="Title";
	public static final String Tag_Description="Description"; //当MsgType为图文时，对应的是图文摘要
	public static final String Tag_PicUrl="PicUrl";
	public static final String Tag_Url="Url";

	public static final String Tag_FromMpId="FromMpId";       //当MsgType为图文时，表示图文的作者ID  当MsgType为shareurl时，对应的是原圈子消息的ID
	
	public static final String Tag_Video="Video";
	public static final String Tag_WeekRanking="WeekRanking";
	public static final String Tag_Weekno="weekno";
	public static final String Tag_UserId="userId";
	public static final String Tag_TeaName="teaName";
	public static final String Tag_AreaName="areaName";
	public static final String Tag_Ranking="ranking";
	public static final String Tag_userAvatar="userAvatar";
	public static final String Tag_orgId="orgId";
	public static final String Tag_recipe="recipe";
	public static final String Tag_recipeId="recipeId";
	
	/*key*/
	public String tag,content="";
    public String createTime;
    public String FromUserName;
    public String MsgType;
    public ArrayList<FileBean>files;
    public ArrayList<ItemStruct>shares;
    public ClasszoneMsgVideo msgVideo;
    public FileBean currentFile;
    public ItemStruct currentItem;
    public CzWeekRank czWeekRank;
    
	/*processer key*/
	public boolean bInItem=false,videoItem=false;

	/**
	 * Replaced at every element start, so it holds only the text that followed the latest opening
	 * tag.
	 */
	StringBuffer sb=new StringBuffer();
	String data=null;

	/**
	 * One entry of a "shareurl" message, filled from the SourceId, Title, Description, PicUrl,
	 * Url, FromMpId and FromUserName tags; this handler never sets FileParam or sourceType here.
	 */
	public static class ItemStruct implements Serializable
	{
		private static final long serialVersionUID = -2514246991590698513L;
		public String ArticleId;                //当MsgType为图文时，对应的是图文本身ID   当MsgType为shareurl时，对应的是原圈子消息FromMpId的标识SourceType
		public String Title;
		public String Description;              //当MsgType为图文时，对应的是图文摘要
		public String PicUrl;
		public String FileParam;
		public String sourceType;               //时光轴标志，当MsgType为shareurl时，表示原圈子消息FromMpId的标识SourceType（sourceType=1:图片；sourceType=2:音频；sourceType=3:视频）

		public String getSourceType() {
			return sourceType;
		}
		public void setSourceType(String sourceType) {
			this.sourceType = sourceType;
		}
		public String Url;
		
		public String FromMpId;                 //当MsgType为图文时，表示图文的作者ID  当MsgType为shareurl时，对应的是原圈子消息的ID
		public String FromUserName;    
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	
	}
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		sb=new StringBuffer();
		tag=localName;
		// Both a FileBean and an ItemStruct are created because which list the item joins is
		// decided only when it closes, by MsgType.
		if(Tag_Item.equals(localName)){
			currentFile=new FileBean();
			currentItem=new ItemStruct();
			bInItem=true;
		}else if(Tag_Video.equals(localName)){
			msgVideo=new ClasszoneMsgVideo();
			videoItem=true;
		}else if(Tag_WeekRanking.equals(localName) || Tag_recipe.equals(localName)){
			czWeekRank=new CzWeekRank();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// A parser may deliver one text node in several calls, so chunks are appended, not
		// assigned.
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
	
		data=sb.toString();
		if(tag!=null)
		{
            // Outside an item this is the message sender; inside an item the tag falls through to
            // the branch that sets currentItem.FromUserName.
            if(tag.equals(Tag_FromUserName) && !bInItem){
				FromUserName=data;
			}else if(tag.equals(Tag_CreateTime)){
				createTime=data;
			}else if(tag.equals(Tag_MsgType)){
				MsgType=data;
			}else if(tag.equals(Tag_Content)){
				// Content inside a Video fills the video and the top-level content alike.
				if(videoItem && msgVideo!=null)
				    msgVideo.Content=data;
				content=data;
			}else if(tag.equals(Tag_FileType)){
				// FileType, FileSize, FileUrl and FileId go to the video while videoItem is set
				// and to the current file otherwise; parseInt and parseLong throw on non-numeric
				// text, which ends the parse.
				if(videoItem) {
					if(msgVideo!=null)
						msgVideo.FileType=Integer.parseInt(data);
				}
				else if(currentFile!=null)
					currentFile.FileType=Integer.parseInt(data);
			}else if(tag.equals(Tag_FileName)){
				if(currentFile!=null)
					currentFile.FileName=data;
			}else if(tag.equals(Tag_FileParam)){
				if(currentFile!=null)
					currentFile.FileParam=data;
			} else if(tag.equals(Tag_FileSize)){
				if(videoItem) {
					if(msgVideo!=null)
						msgVideo.FileSize=Long.parseLong(data);
				}
				else if(currentFile!=null)
					currentFile.FileSize=Long.parseLong(data);
			}else if(tag.equals(Tag_FileUrl)){
				if(videoItem) {
					if(msgVideo!=null)
						msgVideo.FileUrl=data;
				}
				else if(currentFile!=null)
					currentFile.FileUrl=data;
			}else if(tag.equals(Tag_ArticleId)){
				if(currentItem!=null)
					currentItem.ArticleId=data;
			}else if(tag.equals(Tag_Title)){
				if(currentItem!=null)
					currentItem.Title=data;
			}else if(tag.equals(Tag_Description)){
				if(currentItem!=null)
					currentItem.Description=data;
			}else if(tag.equals(Tag_PicUrl)){
				if(currentItem!=null)
					currentItem.PicUrl=data;
			}else if(tag.equals(Tag_Url)){
				if(currentItem!=null)
					currentItem.Url=data;
			}else if(tag.equals(Tag_FromMpId)){
				if(currentItem!=null)
					currentItem.FromMpId=data;
			}else if(tag.equals(Tag_FromUserName)){
				if(currentItem!=null)
					currentItem.FromUserName=data;
			}else if(tag.equals(Tag_ThumbUrl)){
				// ThumbUrl and VideoMD5 go to msgVideo whenever one exists, whether or not
				// videoItem is set.
				if(msgVideo!=null)
					msgVideo.ThumbUrl=data;
			}else if(tag.equals(Tag_VideoMD5)){
				if(msgVideo!=null)
					msgVideo.videoMD5=data;
			}else if(tag.equals(Tag_FileId)) {
				if(videoItem) {
					if(msgVideo!=null)
						msgVideo.FileId=data;
				}
				else if (currentFile != null)
					currentFile.fileId =data;
			}else if(tag.equals(Tag_Weekno)) {
				// Ranking tags write into the CzWeekRank created when a WeekRanking or recipe
				// element opened.
				czWeekRank.weekno=data;
			}else if(tag.equals(Tag_UserId)) {
				czWeekRank.userId=data;
			}else if(tag.equals(Tag_TeaName)) {
				czWeekRank.teaName=data;
			}else if(tag.equals(Tag_AreaName)) {
				czWeekRank.areaName=data;
			}else if(tag.equals(Tag_Ranking)) {
				czWeekRank.ranking=data;
			}else if(tag.equals(Tag_userAvatar)) {
				czWeekRank.userAvatar=data;
			}else if(tag.equals(Tag_orgId)) {
				czWeekRank.orgId=data;
			}else if(tag.equals(Tag_recipeId)) {
				czWeekRank.recipeId=data;
			}
		}
		// MsgType must have been read before the first item closes; a closed item joins files only
		// for "news" and shares only for "shareurl".
		if(Tag_Item.equals(localName) && MsgType.equals("news")){
		    if(files==null)
		    	files=new ArrayList<>();

		    String fileId=currentFile.fileId;
		    String FileUrl=currentFile.FileUrl;

		    // without a FileId tag, take the id from the "fileId=" part of the url
		    if(TextUtils.isEmpty(fileId)){
		    	if(!TextUtils.isEmpty(FileUrl)){
                   // Example: FileUrl "get?fileId=abc" splits into "get?" and "abc", so fileId
                   // becomes "abc"; text after a second "fileId=" is dropped.
                   String[] vals= FileUrl.split("fileId=");
                   if(vals.length>1)
                       currentFile.fileId=vals[1];
				}
			}

			files.add(currentFile);
		}else if(Tag_Item.equals(localName) && MsgType.equals("shareurl")){
			if(shares==null)
				shares=new ArrayList<>();

			shares.add(currentItem);
		}else if(Tag_Video.equals(localName) && MsgType.equals("video")){
            // Clearing the flag here sends later file tags back to currentFile.
            videoItem=false;
		}

		// Reset at item ends.
		if(Tag_Item.equals(localName))
			bInItem=false;
		
	}

}
