/*
 * Parses the XML held in a class-zone message with SAX and writes the handler's results back into
 * that message. Both parse methods build a parser, get its XMLReader, switch off external
 * entities, feed the content through a ClasszoneMessageXmlHandler and copy its fields out. A setup
 * failure returns with the message untouched. A parse failure is only printed, and whatever the
 * handler gathered is still copied. Only the live-list path cleans the text with checkXmlChar
 * first.
 */
package cn.dortanor.module.classzone.util;

import android.text.TextUtils;

import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.HistoryClasszone;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XMLUtils {
    /**
     * 界面消息列表解析xml处理
     */
    public  static void classzoneMsgXmlParse(ClasszoneMessage message){
        String content  = message.getMsg().getContent();
        // Turns null into an empty string, which StringReader needs, and strips characters the
        // parser would reject.
        content = checkXmlChar(content);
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
        StringReader reader = new StringReader(content);
        XMLReader xmlreader;
        try {
            xmlreader = parser.getXMLReader();
        } catch (SAXException e) {
            e.printStackTrace();
            return;
        }
        // Set before parse, so the features apply to this parse.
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
        // The raw XML is replaced by the parsed text even when parse threw.
        message.getMsg().setContent(xmlHandler.content);
        message.getMsg().setFiles(xmlHandler.files);
        message.getMsg().setShares(xmlHandler.shares);
        message.getMsg().setMsgType(xmlHandler.MsgType);
        message.getMsg().setMsgVideo(xmlHandler.msgVideo);
        // Only this method copies the rank.
        message.getMsg().setRank(xmlHandler.czWeekRank);
    }

    /**
     * 历史班级圈解析xml处理
     */
    public  static void parseHistoryClasszoneMessage(HistoryClasszone message){
        // Passed to the parser as is, without checkXmlChar.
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
        // The parsed text goes to setContentStr, not setContent.
        message.setContentStr(xmlHandler.content);
        message.setFiles(xmlHandler.files);
        message.setShares(xmlHandler.shares);
        message.setMsgType(xmlHandler.MsgType);
        message.setMsgVideo(xmlHandler.msgVideo);
    }

    /**
     * Drops every char outside the XML character ranges (tab, LF and CR are kept). Null or empty
     * input gives an empty string.
     */
    public static String checkXmlChar(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(str.length());
        // Steps by code point. A surrogate pair such as U+1F600 is read as one value, advances i
        // by 2 and is kept. A lone surrogate comes back as itself, advances i by 1 and is dropped.
        for (int i = 0; i < str.length(); ) {
            int c = str.codePointAt(i);
            i += Character.charCount(c);
            // Drops, for example, 0x0 to 0x8, 0xB, 0xC, 0xE to 0x1F, 0xFFFE and 0xFFFF.
            if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
                    || (c >= 0x10000 && c <= 0x10FFFF)) {
                buffer.appendCodePoint(c);
            }
        }
        return buffer.toString();
    }

    /**
     * 关闭外部实体解析
     */
    private static void disableExternalEntities(XMLReader xmlreader) {
        try {
            // These are the standard SAX2 feature names. A reader that rejects them throws
            // SAXException, which is swallowed below.
            xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException e) {
            // 解析器不支持该特性时按默认方式继续
        }
    }
}
