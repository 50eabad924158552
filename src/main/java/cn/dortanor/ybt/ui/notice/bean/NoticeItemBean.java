/*
 * Holds one notice as received, with its raw XML in content, and decodes that XML on demand into a
 * NoticeHandler whose fields carry the message type and payload. getMsgType returns null until
 * DecodeContent has run on non-null content.
 */
package cn.dortanor.ybt.ui.notice.bean;

import cn.dortanor.module.notify.util.XMLUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 通知消息内容结构
 */
public class NoticeItemBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**ybt服务器的消息id*/
	public int NoticeMsgId;
	/**消息发送方的Id*/
	public int sendAccountId;
	/**消息内容*/
	public String content;
	public String orgId;
	public int showKaiTong;
	
	/**该消息要先经过xml解析，才能得到报文，及分的具体类型*/
	public NoticeHandler handler=null;
	/**是否已删除*/
	public boolean isDelete=false;
	
	//每种类型的消息区分,默认为1，是普通类型消息
	public int noticeType = 1;

	@Override
	public String toString() {
		return "NoticeMsgId:"+this.NoticeMsgId+" sendAccountId:"+this.sendAccountId+" content:"+this.content;
	}

	/**
	 * 报文解析
	 */
	public void DecodeContent() throws ParserConfigurationException, SAXException{
		//解析重要通知xml消息
		//防止特殊字符造成整个报文不能解析
		if(null==content){
			// With no content the handler stays as it was, which is null for a fresh bean, so
			// getMsgType keeps returning null.
			return;
		}
		content = XMLUtils.checkXmlChar(content);
		// Each call builds a new handler, replacing the results of any earlier decode.
		handler=new NoticeHandler();
		SAXParserFactory factory=SAXParserFactory.newInstance();
		SAXParser parser=factory.newSAXParser();
		StringReader sr=new StringReader(content);
		XMLReader xr=parser.getXMLReader();
		xr.setContentHandler(handler);
		//不加载外部实体
		xr.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		try {
			xr.parse(new InputSource(sr));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取消息的类型
	 */
	public String getMsgType(){
		if(null==handler){
			return null;
		}
		return handler.MsgType;
	}
	
	public int getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(int noticeType) {
		this.noticeType = noticeType;
	}
}
