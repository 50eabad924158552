package cn.dortanor.ybt.classzone.util;

import cn.dortanor.ybt.bean.HistoryClasszone;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;
import cn.dortanor.ybt.util.XMLUtils;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlUtil {
    /**
     * 界面消息列表解析xml处理
     */
    public  static void parseClasszoneMessage(ClasszoneMessage message){
        String content  = message.msg.content;
        content = XMLUtils.checkXmlChar(content);
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser;
        try {
            parser = factory.newSAXParser();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            // If the parser cannot be built, the method returns and the message is left unchanged.
            return;
        } catch (SAXException e) {
            e.printStackTrace();
            return;
        }
        StringReader reader = new StringReader(content);
        XMLReader xmlreader;
        try {
            xmlreader = parser.getXMLReader();
        } catch (SAXException e) {
            e.printStackTrace();
            return;
        }
        // External general and parameter entities are switched off before parsing, so entity
        // references in the message text are not resolved against outside resources.
        disableExternalEntities(xmlreader);
        ClasszoneMessageXmlHandler xmlHandler = new ClasszoneMessageXmlHandler();
        xmlreader.setContentHandler(xmlHandler);
        try {
            xmlreader.parse(new InputSource(reader));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // These fields are copied whether or not parse threw, so a malformed document leaves the
        // message with whatever the handler holds at that point.
        message.msg.content = xmlHandler.content;
        message.msg.files = xmlHandler.files;
        message.msg.shares = xmlHandler.shares;
        message.msg.MsgType = xmlHandler.MsgType;
        message.msg.msgVideo = xmlHandler.msgVideo;
        message.msg.rank = xmlHandler.czWeekRank;
    }

    /**
     * 历史班级圈解析xml处理
     */
    public  static void parseHistoryClasszoneMessage(HistoryClasszone message){
        String content  = message.getContent();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser;
        try {
            parser = factory.newSAXParser();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            return;
        } catch (SAXException e) {
            e.printStackTrace();
            return;
        }
        // new StringReader(null) throws NullPointerException, so a null content is not caught
        // here. Unlike the class zone variant, the text is not passed through checkXmlChar first.
        StringReader reader = new StringReader(content);
        XMLReader xmlreader;
        try {
            xmlreader = parser.getXMLReader();
        } catch (SAXException e) {
            e.printStackTrace();
            return;
        }
        disableExternalEntities(xmlreader);
        ClasszoneMessageXmlHandler xmlHandler = new ClasszoneMessageXmlHandler();
        xmlreader.setContentHandler(xmlHandler);
        try {
            xmlreader.parse(new InputSource(reader));
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The raw XML stays in getContent; the parsed text goes into contentStr. Rank is not
        // copied for history items.
        message.setContentStr(xmlHandler.content);
        message.setFiles(xmlHandler.files);
        message.setShares(xmlHandler.shares);
        message.setMsgType(xmlHandler.MsgType);
        message.setMsgVideo(xmlHandler.msgVideo);
    }

    /**
     * 关闭外部实体解析
     */
    private static void disableExternalEntities(XMLReader xmlreader) {
        try {
            xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // 解析器不支持该特性时按默认方式继续
        }
    }
}
