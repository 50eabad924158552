/*
 * Removes characters that XML 1.0 does not allow from a notice XML string, then SAX-parses the
 * result into a NoticeXMLHandler, which is returned to the caller. Null input and read failures
 * give null, while parser setup errors and SAX errors propagate to the caller.
 */
package cn.dortanor.module.notify.util;

import android.text.TextUtils;

import cn.dortanor.module.notify.bean.NoticeXMLHandler;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XMLUtils {

	public static NoticeXMLHandler decodeNoticeXmlContent(String xmlString)
			throws ParserConfigurationException, SAXException {

		if (xmlString == null) {
			return null;
		}
		// Filtering first stops a control character such as U+0001 from making the parser reject
		// the whole document.
		xmlString = checkXmlChar(xmlString);

		NoticeXMLHandler handle = new NoticeXMLHandler();
		SAXParserFactory mSAXParserFactory;
		SAXParser mSAXParser;
		mSAXParserFactory = SAXParserFactory.newInstance();
		try {
			mSAXParser = mSAXParserFactory.newSAXParser();
			StringReader mStringReader = new StringReader(xmlString);

			XMLReader mXMLReader = mSAXParser.getXMLReader();
			// 禁止加载外部实体
			mXMLReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mXMLReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			mXMLReader.setContentHandler(handle);
			InputSource is = new InputSource(mStringReader);
			// SAX parsing is synchronous, so the handler has received every callback by the time
			// this call returns.
			mXMLReader.parse(is);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return handle;
	}

	public static String checkXmlChar(String str) {
		StringBuffer buffer = new StringBuffer("");

		if (TextUtils.isEmpty(str)) {
			return buffer.toString();
		}
		buffer = new StringBuffer(str.length());
		int chars = ' ';
		for (int i = 0; i < str.length(); i += Character.charCount(chars)) {
			chars = str.codePointAt(i);
			if ((chars == 0x9) || (chars == 0xA) || (chars == 0xD)
					|| ((chars >= 0x20) && (chars <= 0xD7FF))
					|| ((chars >= 0xE000) && (chars <= 0xFFFD))
					|| ((chars >= 0x10000) && (chars <= 0x10FFFF))) {
				buffer.appendCodePoint(chars);
			}
		}

		return buffer.toString();

	}

}
