/*
 * Notice record whose content is an XML string. DecodeContent passes it through
 * XMLUtils.checkXmlChar and parses it with SAX into a NoticeXMLHandler. getMsgType then reads the
 * message type from that handler, so it yields null until a decode has run.
 */
package cn.dortanor.module.notify.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.module.notify.util.XMLUtils;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class NoticeItem extends BaseBean {
    public String content;
    public int noticeMsgId;
    public String orgId;
    public int sendAccountId;
    public NoticeXMLHandler handler = null;
    public int showKaiTong;

    /**
     * Rewrites content in place with the checkXmlChar result before parsing. Each call builds a
     * fresh handler and parser. IOException is printed and swallowed, but parser-configuration and
     * SAX errors propagate to the caller. With null content it returns early and leaves any
     * earlier handler in place.
     */
    public void DecodeContent() throws ParserConfigurationException, SAXException {
        if (content == null) {
            return;
        }
        content = XMLUtils.checkXmlChar(content);
        handler = new NoticeXMLHandler();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser = factory.newSAXParser();
        StringReader r = new StringReader(content);
        XMLReader reader = parser.getXMLReader();
        reader.setContentHandler(handler);
        try {
            reader.parse(new InputSource(r));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public boolean isDelete = false;

    /**
     * Returns null before a successful DecodeContent call.
     */
    public String getMsgType() {
        if (handler == null) {
            return null;
        }
        return handler.MsgType;
    }

    // 公告类型，默认为 1
    public int noticeType = 1;

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
