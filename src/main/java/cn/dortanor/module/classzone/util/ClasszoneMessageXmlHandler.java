/*
 * Gathers one message from SAX events into public fields and beans: startElement records the tag
 * and opens per-element state, characters buffers text, and endElement routes that text by tag to
 * the message fields, the current file or share item, the video bean or the ranking bean. The
 * bInItem and videoItem flags make the same child tag name (FileUrl, FromUserName) land on
 * different targets depending on where it appears. Finished items are appended to files or shares
 * according to MsgType, so MsgType must be read before the first item closes.
 */
package cn.dortanor.module.classzone.util;

import android.text.TextUtils;

import cn.dortanor.common.service.classzone.bean.ClasszoneMsgVideo;
import cn.dortanor.common.service.classzone.bean.CzWeekRank;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.classzone.bean.ItemStruct;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ClasszoneMessageXmlHandler extends DefaultHandler {
	
	public static final String Tag_FromUserName = "FromUserName" ;
	public static final String Tag_CreateTime = "CreateTime" ;
	public static final String Tag_MsgType = "MsgType" ;
	public static final String Tag_Content = "Content";
	public static final String Tag_Files = "Files";
	public static final String Tag_FileType = "FileType";  //文件类型
	public static final String Tag_FileName = "FileName"; 
	public static final String Tag_FileParam = "FileParam";
	public static final String Tag_FileSize = "FileSize";
	public static final String Tag_FileUrl ="FileUrl";
	
	public static final String Tag_Video = "Video";
	public static final String Tag_ThumbUrl = "ThumbUrl";
	public static final String Tag_VideoMD5 = "VideoMD5";
	public static final String Tag_FileId = "FileId";
	
	public static final String Tag_Item = "item";
	public static final String Tag_ArticleId = "SourceId";
	public static final String Tag_Title = "Title";
	public static final String Tag_Description = "Description";
	public static final String Tag_PicUrl = "PicUrl";
	public static final String Tag_Url = "Url";
	
	public static final String Tag_FromMpId = "FromMpId"; //文章发布人ID
	
	public static final String Tag_WeekRanking = "WeekRanking" ;
	public static final String Tag_Weekno = "weekno" ;//周数
	public static final String Tag_UserId = "userId" ;//用户id
	public static final String Tag_TeaName = "teaName"  ;//用户Name
	public static final String Tag_AreaName = "areaName" ;//区域
	public static final String Tag_Ranking = "ranking" ;//排名名次
	public static final String Tag_userAvatar = "userAvatar" ;//头像
	public static final String Tag_orgId = "orgId" ;//机构id
	public static final String Tag_recipe = "recipe" ;//食谱
	public static final String Tag_recipeId = "recipeId" ;//食谱id
	
	public String FromUserName ;
	public String createTime ;
	/**
	 * Name of the most recently started element; endElement clears it to null, so when a container
	 * such as item closes after its children no field branch matches and only the item bookkeeping
	 * runs.
	 */
	public String tag;
	public String MsgType ;
	public String content = "";
	public ArrayList<FileBean> files ;
	public FileBean currentFile ;
	public ArrayList<ItemStruct> shares ;
	public ItemStruct currentItem ;
	public boolean bInItem = false ;	//分享解析内部
	public boolean videoItem = false ;	//视频内部
	public CzWeekRank czWeekRank;

	public ClasszoneMsgVideo msgVideo;
	
	/**
	 * Text of the current element; replaced on every startElement, so it holds only the characters
	 * after the latest start tag, which for a leaf element is its whole text.
	 */
	StringBuffer sb = new StringBuffer();  
	String data = null;
	
	public void startDocument() throws SAXException {
		super.startDocument();
	}
	
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		sb = new StringBuffer();
		tag = localName;
		// Each item gets both a fresh FileBean and a fresh ItemStruct; which one is kept is
		// decided at the item's end tag by MsgType.
		if(Tag_Item.equals(localName)){
			currentFile = new FileBean() ;
			currentItem = new ItemStruct() ;
			bInItem = true ;
		}else if(Tag_Video.equals(localName)){
			msgVideo = new ClasszoneMsgVideo();
			videoItem = true ;
		}else if(Tag_WeekRanking.equals(localName) || Tag_recipe.equals(localName)){
			czWeekRank = new CzWeekRank();
		}
	}
	
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		sb.append(ch, start, length);  
	}
	
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		
        // Dispatch is by the remembered tag, not by localName; the ranking tags at the end of the
        // chain use czWeekRank directly, so they rely on a WeekRanking or recipe element having
        // opened first.
        data = sb.toString();
		if(tag == null)	
			;
		else if(tag.equals(Tag_FromUserName) && !bInItem){
			FromUserName = data ;
		}else if(tag.equals(Tag_CreateTime)){
			createTime = data ;
		}else if(tag.equals(Tag_MsgType)){
			MsgType = data ;
		}else if(tag.equals(Tag_Content)){
			// Content inside a video goes to the video bean and also overwrites the message
			// content, since the assignment below is unconditional.
			if(videoItem && msgVideo != null)	msgVideo.setContent(data);
			
			content = data ;
		}else if(tag.equals(Tag_FileType)){
			// Inside a video the video bean takes priority over the file bean; Integer.parseInt
			// throws NumberFormatException on empty or non-numeric text, which ends the parse.
			if(videoItem && msgVideo != null)	msgVideo.setFileType(Integer.parseInt(data));
			else if(currentFile != null)	currentFile.setFileType(Integer.parseInt(data)) ;
		}else if(tag.equals(Tag_FileName)){
			if(currentFile != null)	{
				currentFile.setFileName(data);
			}
		}else if(tag.equals(Tag_FileParam)){
			if(currentFile != null)	{
				currentFile.setFileParam(data);
			}
		}else if(tag.equals(Tag_FileSize)){
			if(videoItem && msgVideo != null)	msgVideo.setFileSize(Long.parseLong(data));
			else if(currentFile != null)	{
				currentFile.setFileSize(Long.parseLong(data));
			}
		}else if(tag.equals(Tag_FileUrl)){
			if(videoItem && msgVideo != null)	msgVideo.setFileUrl(data);
			else if(currentFile != null)	currentFile.setFileUrl(data);
		}else if(tag.equals(Tag_ArticleId)){
			if(currentItem != null)	{
				currentItem.setArticleId(data) ;
			}
		}else if(tag.equals(Tag_Title)){
			if(currentItem != null)	{
				currentItem.setTitle(data) ;
			}
		}else if(tag.equals(Tag_Description)){
			if(currentItem != null)	{
				currentItem.setDescription(data) ;
			}
		}else if(tag.equals(Tag_PicUrl)){
			if(currentItem != null)	{
				currentItem.setPicUrl(data) ;
			}
		}else if(tag.equals(Tag_Url)){
			if(currentItem != null)	{
				currentItem.setUrl(data) ;
			}
		}else if(tag.equals(Tag_FromMpId)){
			if(currentItem != null)	{
				currentItem.setFromMpId(data) ;
			}
		}else if(tag.equals(Tag_FromUserName)){
			if(currentItem != null)	{
				currentItem.setFromUserName(data) ;
			}
		}else if(tag.equals(Tag_ThumbUrl)){
			
			// Unlike the other video fields, ThumbUrl and VideoMD5 are stored whenever a video
			// bean exists, even after videoItem has been cleared.
			if(msgVideo != null)	msgVideo.setThumbUrl(data);
		}else if(tag.equals(Tag_VideoMD5)){
			if(msgVideo != null)	msgVideo.setVideoMD5(data);
		}else if(tag.equals(Tag_FileId)){
			if(videoItem && msgVideo != null)	msgVideo.setFileId(data);
			else if(currentFile != null)	currentFile.setFileId(data);
		}
		//排名WeekRanking
		else if(tag.equals(Tag_Weekno)) czWeekRank.setWeekno(data);
		else if(tag.equals(Tag_UserId))	czWeekRank.setUserId(data);
		else if(tag.equals(Tag_TeaName))	czWeekRank.setTeaName(data);
		else if(tag.equals(Tag_AreaName))	czWeekRank.setAreaName(data);
		else if(tag.equals(Tag_Ranking))	czWeekRank.setRanking(data);
		else if(tag.equals(Tag_userAvatar))	czWeekRank.setUserAvatar(data);
		else if(tag.equals(Tag_orgId))	czWeekRank.setOrgId(data);
		else if(tag.equals(Tag_recipeId))	czWeekRank.setRecipeId(data);
		
		//item
		if(Tag_Item.equals(localName) && MsgType.equals("news")){
			if(files==null){
				files = new ArrayList<FileBean>() ;
			}
			String fileId = currentFile.getFileId();
			String fileUrl = currentFile.getFileUrl();
			if(TextUtils.isEmpty(fileId) && !TextUtils.isEmpty(fileUrl)){
				// Without a FileId element the id is taken from the URL text after "fileId=": a
				// url ending in "?fileId=a1" splits into two parts and "a1" becomes the id; a URL
				// without the marker leaves it empty.
				String[] param = fileUrl.split("fileId=");
				if(param.length > 1)	currentFile.setFileId(param[1]);
			}
			files.add(currentFile) ;
		}else if(Tag_Item.equals(localName) && MsgType.equals("shareurl")){
			// shareurl items keep the ItemStruct and drop the FileBean built alongside it.
			if(shares==null){
				shares = new ArrayList<ItemStruct>() ;
			}
			shares.add(currentItem) ;
		}else if(Tag_Video.equals(localName) && MsgType.equals("video")){
			// videoItem is reset only when MsgType is video, so for other message types later
			// FileUrl, FileSize and similar tags keep going to the video bean.
			videoItem = false ;
		}
		if(Tag_Item.equals(localName))	bInItem = false ;
		tag = null ;
		
	}
}
