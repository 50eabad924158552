/*
 * SAX handler that collects the item elements of a pushed XML message into ItemStruct objects. It
 * keeps message-level values, such as MsgType, FromMpId, FromUserName and a top-level Url, in its
 * own fields. Text is buffered in sb between element events and assigned, by the last opened tag,
 * when an element closes. When an item closes, it receives the handler's current FromUserName and
 * FromMpId and is appended to items.
 */
package cn.dortanor.ybt.push.igetui;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析推送图文消息的 XML
 *
 */
public class PushXmlHandler extends DefaultHandler {
	/**
	 * These tag names are compared with localName in startElement and endElement.
	 */
	public static final String Tag_Item="item";
	public static final String Tag_MsgType="MsgType";
	public static final String Tag_FromMpId="FromMpId";
	public static final String Tag_FromUserName="FromUserName";
	public static final String Tag_CreateTime="CreateTime";
	public static final String Tag_Content="Content";
	public static final String Tag_ArticleId="ArticleId";
	public static final String Tag_Title="Title";
	public static final String Tag_Description="Description";
	public static final String Tag_PicUrl="PicUrl";
    public static final String Tag_MsgDesc = "MsgDesc";
	public static final String Tag_Url="Url";
	public String MsgType;
	public String FromMpId;
	public String FromUserName;
	public String CreateTime;
	public String Content="";
	public String Url="";
	/**
	 * True between an opening and closing item tag; it decides whether a Url belongs to the item
	 * or to the message.
	 */
	public boolean bInItem = false;
	
	/**
	 * Stays null until the first item closes.
	 */
	public ArrayList<ItemStruct> items;
	
	public ItemStruct currentItem;	
	
	/**
	 * Serializable so that PushNoticeUtil can put it in an Intent as the "dataj" extra.
	 */
	public static class ItemStruct implements Serializable{
		public String ArticleId;
		public String Title;
		public String Description;
		public String PicUrl;
		public String Url;
        public String MsgDesc;
		public String FromUserName;
		public String FromMpId;
		/**
		 * Not set by parsing; PushNoticeUtil sets it to "1" before opening the news detail screen.
		 */
		public String sourceType;
		
		public String getSourceType() {
			return sourceType;
		}
		public void setSourceType(String sourceType) {
			this.sourceType = sourceType;
		}
		public String getFromMpId() {
			return FromMpId;
		}
		public void setFromMpId(String fromMpId) {
			FromMpId = fromMpId;
		}
		public String getFromUserName() {
			return FromUserName;
		}
		public void setFromUserName(String fromUserName) {
			FromUserName = fromUserName;
		}
		/**
		 * A fixed id lets serialized instances keep reading back as long as the class's fields
		 * stay compatible.
		 */
		private static final long serialVersionUID = -2514246991590698513L;
		
	}
	
	public String getMsgType(){
		return MsgType;
	}
	

	public void startDocument() throws SAXException {
		super.startDocument();
	}

	public String tag;
	StringBuffer sb = new StringBuffer();
	String data = null;
	
	public void startElement(String uri, String localName,String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if(sb!=null)
			sb.setLength(0); 
		// tag holds the most recently opened element and is cleared when any element closes, and
		// sb is cleared only on open. Closing a parent therefore stores no value.
		tag=localName;
		if(Tag_Item.equals(localName)){
			currentItem=new ItemStruct();
			bInItem = true;
		}
	}
	
	
	@Override
	public void characters(char[] ch, int start, int length)throws SAXException {
		super.characters(ch, start, length);
		// The parser may split one text node across several calls, so chunks are appended rather
		// than assigned.
		sb.append(ch, start, length);
	}
	
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	
	@Override
	public void endElement(String uri, String localName, String qName)throws SAXException {
		super.endElement(uri, localName, qName);
		data = sb.toString(); 
		if(tag!=null)
		{
			// FromMpId and FromUserName are caught by the handler-level branches here; items
			// receive those values when the item closes.
			if(tag.equals(Tag_MsgType))
			    MsgType=data;
			else if(tag.equals(Tag_FromMpId))
			    FromMpId=data;
			else if(tag.equals(Tag_FromUserName))
			    FromUserName=data;
			else if(tag.equals(Tag_CreateTime))
			    CreateTime=data;
			else if(tag.equals(Tag_Content))
				Content=data;
			else if(tag.equals(Tag_ArticleId)){
                if (currentItem != null)
                    currentItem.ArticleId = data;
            }else if(tag.equals(Tag_Title)){
                if (currentItem != null)
                    currentItem.Title = data;
            }else if(tag.equals(Tag_Description)){
                if (currentItem != null)
                    currentItem.Description = data;
            }else if(tag.equals(Tag_PicUrl)) {
                if (currentItem != null)
                    currentItem.PicUrl = data;
            }else if(tag.equals(Tag_MsgDesc)) {
                if (currentItem != null)
                    currentItem.MsgDesc = data;
            }else if(tag.equals(Tag_FromMpId)) {
				if (currentItem != null)
					currentItem.FromMpId = data;
			}else if(tag.equals(Tag_FromUserName)) {
				if (currentItem != null)
					currentItem.FromUserName = data;
			}else if(tag.equals(Tag_Url)){
                // For example, <item><Url>a</Url></item> sets the item's Url to "a", while a Url
                // outside any item sets the handler's Url.
                if(bInItem){
                   if(currentItem!=null)
                      currentItem.Url = data;
                }else{
                  Url=data;
                }
            }
		}
		tag = null;
		// The item gets the FromUserName and FromMpId read so far, so those elements must close
		// before </item> for their values to reach it.
		if (Tag_Item.equals(localName)) {
			currentItem.FromUserName = FromUserName;
			currentItem.FromMpId = FromMpId;
			if (items == null)
				items = new ArrayList<ItemStruct>();
			items.add(currentItem);
			bInItem = false;
		}

	}

}
