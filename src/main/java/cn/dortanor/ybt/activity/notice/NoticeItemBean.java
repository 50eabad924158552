/*
 * Holds one received notice as a Serializable value that can travel in an Intent extra, and parses
 * its XML content. DecodeContent must run before getNoticeType can return anything, because the
 * parse result lives in handler, which stays null until then.
 */
package cn.dortanor.ybt.activity.notice;

import cn.dortanor.module.notify.util.XMLUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class NoticeItemBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public String content;
	public int NoticeMsgId;
	public int sendAccountId;
	public int showKaiTong;
	public String orgId;
	/**
	 * Set by DecodeContent. It stays null while content has not been parsed or content was null.
	 */
	public NoticeHandler handler = null;
	
	@Override
	public String toString()
	{
		String str = "";
		str += "NoticeMsgId:"+NoticeMsgId+" sendAccountId:"+sendAccountId+" content:"+content;
		return str;
	}
	
	public void DecodeContent() throws ParserConfigurationException, SAXException
	{
		// Null content leaves handler untouched, so getNoticeType keeps returning null.
		if(content == null)
			return;
		
		// content is overwritten with the result of checkXmlChar before parsing, so the field
		// keeps that result rather than the raw text.
		content = XMLUtils.checkXmlChar(content);
		
		handler = new NoticeHandler();
		// 生成一个解析器工厂
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// 通过解析器工厂获取解析器
		SAXParser parser = factory.newSAXParser();
		// 通过解析器获取解析器的数据接口
		StringReader reader = new StringReader(content);
		XMLReader xmlreader = parser.getXMLReader();
		// 禁止加载外部实体
		try {
			xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// 解析器不支持该设置时按默认方式继续
		}
		xmlreader.setContentHandler(handler);
		// 解析xml
		try {
			// An IOException is only printed. A SAXException from malformed XML reaches the
			// caller, with handler already assigned but possibly partly filled.
			xmlreader.parse(new InputSource(reader));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取公告类型
	 */
	public String getNoticeType(){
		if(handler == null){
			return null;
		}
		return handler.MsgType;
	}
}
