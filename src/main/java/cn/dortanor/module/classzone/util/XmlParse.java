/*
 * Maps an XML message onto beans by reflection: parse opens a pull parser on a stream, and
 * getBeanByParseXml walks its events, filling any public String, int or long field whose name
 * equals a tag. START_DOCUMENT builds the message with its file list, share list, rank and video
 * beans already attached, so everything gathered later lands in those shared objects. Item and
 * sub-item elements create instances appended to those lists when they close.
 */
package cn.dortanor.module.classzone.util;

import android.util.Xml;

import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgVideo;
import cn.dortanor.common.service.classzone.bean.CzWeekRank;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParse {
	private static final String namespace = null ;
	
	/**
	 * Returns the message from getBeanByParseXml, or null if setup throws; the stream is closed in
	 * every case, so callers must not reuse it.
	 */
	public static Object parse(InputStream in, String itemTag, Class itemClazz, String subItemTag, Class subItemClazz,String rankTag,Class rankItemClazz,String rankTag2,Class rankItemClazz2, String endTag, Class endClazz) throws IOException{
		try{
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			return getBeanByParseXml(parser, itemTag, itemClazz, subItemTag, subItemClazz, rankTag, rankItemClazz, rankTag2, rankItemClazz2, endTag, endClazz);
		}catch(Exception e){
			e.printStackTrace() ;
		}finally{
			in.close();
		}
		return null ;
	}
	
	public static ClasszoneMsgMessage getBeanByParseXml(XmlPullParser parser , String itemTag, Class itemClazz, String subItemTag, Class subItemClazz,String rankTag,Class rankItemClazz,String rankTag2,Class rankItemClazz2, String endTag, Class endClazz) throws Exception
	{
		int eventCode;
		// Counts public field matches across all beans; it grows even when reading the value
		// fails, and it alone decides whether the result is returned.
		int cou = 0;
		Field currentField;
		String currentTag;
		Object item = null;
		Object item2 = null;
		ArrayList files = null;
		ArrayList shares = null;
		ClasszoneMsgMessage message = null;
		ClasszoneMsgVideo msgVideo = null;
		Object weekRank = null;
		try
		{
			for(eventCode = parser.getEventType(); 
					eventCode != XmlPullParser.END_DOCUMENT;
					eventCode = parser.next())
				
				switch(eventCode)
				{
				// Targets are tried in order item, sub-item, rank, video, message; the first
				// successful readNode moves the parser to the end tag, so later targets fail
				// require and the value lands on only one bean.
				case XmlPullParser.START_TAG:
					currentTag = parser.getName();
					// tags without a matching public field, or with unreadable values, are skipped
					if(item != null)
					{
						try
						{
							// getField finds only public fields, including inherited ones, and
							// throws NoSuchFieldException rather than returning null; fields of
							// other types still raise the counter but read nothing.
							currentField = itemClazz.getField(currentTag);
							if(currentField != null)
							{
								cou++;
								if(currentField.getType() == java.lang.String.class)
									currentField.set(item, readNode(parser, currentTag));
								else
								if(currentField.getType() == Integer.TYPE)
									currentField.set(item, Integer.parseInt(readNode(parser, currentTag)));
								else
								if(currentField.getType() == Long.TYPE)
									currentField.set(item, Long.parseLong(readNode(parser, currentTag)));
							}
						}
						catch(Exception ignored){}
					}
					if(item2 != null)
					{
						try
						{
							currentField = subItemClazz.getField(currentTag);
							if(currentField != null)
							{
								cou++;
								if(currentField.getType() == java.lang.String.class)
									currentField.set(item2, readNode(parser, currentTag));
								else
								if(currentField.getType() == Integer.TYPE)
									currentField.set(item2, Integer.parseInt(readNode(parser, currentTag)));
								else
								if(currentField.getType() == Long.TYPE)
									currentField.set(item2, Long.parseLong(readNode(parser, currentTag)));
							}
						}
						catch(Exception ignored){}
					}
					// weekRank is a CzWeekRank from the start of the document, so its fields are
					// matched even before any rank tag appears.
					if(weekRank != null){
						try
						{
							currentField = weekRank.getClass().getField(currentTag);
							if(currentField != null)
							{
								cou++;
								if(currentField.getType() == java.lang.String.class)
									currentField.set(weekRank, readNode(parser, currentTag));
								else
								if(currentField.getType() == Integer.TYPE)
									currentField.set(weekRank, Integer.parseInt(readNode(parser, currentTag)));
								else
								if(currentField.getType() == Long.TYPE)
									currentField.set(weekRank, Long.parseLong(readNode(parser, currentTag)));
							}
						}
						catch(Exception ignored){}
					}
					//视频
					if(msgVideo != null){
						try
						{
							currentField = ClasszoneMsgVideo.class.getField(currentTag);
							if(currentField != null)
							{
								cou++;
								if(currentField.getType() == java.lang.String.class)
									currentField.set(msgVideo, readNode(parser, currentTag));
								else
								if(currentField.getType() == Integer.TYPE)
									currentField.set(msgVideo, Integer.parseInt(readNode(parser, currentTag)));
								else
								if(currentField.getType() == Long.TYPE)
									currentField.set(msgVideo, Long.parseLong(readNode(parser, currentTag)));
							}
						}
						catch(Exception ignored){}
					}
					
					if(message != null)
					{
						try
						{
							// Fields are looked up on endClazz but written to the
							// ClasszoneMsgMessage instance, so endClazz has to match that type for
							// set to succeed.
							currentField = endClazz.getField(currentTag);
							if(currentField != null)
							{
								cou++;
								if(currentField.getType() == java.lang.String.class)
									currentField.set(message, readNode(parser, currentTag));
								else
								if(currentField.getType() == Integer.TYPE)
									currentField.set(message, Integer.parseInt(readNode(parser, currentTag)));
								else
								if(currentField.getType() == Long.TYPE)
									currentField.set(message, Long.parseLong(readNode(parser, currentTag)));
							}
						}
						catch(Exception ignored){}
					}
					
					if(currentTag.equals(itemTag))
					{
						// The instance is created after the field lookups above, so the opening
						// tag is never matched against the bean it creates; newInstance needs a
						// public no-argument constructor.
						item = itemClazz.newInstance();
					}
					
					if(currentTag.equals(subItemTag))
					{
						item2 = subItemClazz.newInstance();
					}
					
					if(currentTag.equals(rankTag))//weekRank
					{
						weekRank = rankItemClazz.newInstance();
						// Replaces the default rank on the message; the cast needs a CzWeekRank,
						// and a ClassCastException stops the walk, keeping whatever was gathered
						// so far.
						message.setRank((CzWeekRank) weekRank);
					}
					if(currentTag.equals(rankTag2))
					{
						weekRank = rankItemClazz2.newInstance();
						message.setRank((CzWeekRank) weekRank);
					}
					if(currentTag.equals(endTag)){//message:
						//全局实例化一次
					}
					break;

				case XmlPullParser.END_TAG:
					// The item tag is matched ignoring case while the sub-item tag below is
					// matched exactly; continue still advances the parser through the loop update.
					if(itemTag.equalsIgnoreCase(parser.getName()))
					{
						if(item != null)
						{
							files.add(item);
							item = null;
						}
						continue;
					}
					if(subItemTag.equals(parser.getName()))
					{
						if(item2 != null)
						{
							shares.add(item2);
							item2 = null;
						}
						continue;
					}
					if(endTag.equalsIgnoreCase(parser.getName())){}
					
					break;

				case XmlPullParser.START_DOCUMENT:
					message = new ClasszoneMsgMessage();
					shares = new ArrayList();
					files = new ArrayList() ;
					CzWeekRank rank = new CzWeekRank();
					weekRank = rank;
					msgVideo = new ClasszoneMsgVideo();
					message.setFiles(files);
					message.setShares(shares);	
					message.setRank(rank);
					message.setMsgVideo(msgVideo);
					break;
				}
		}catch(Exception e){
			e.printStackTrace();
		}
		// If no tag matched any public field, null is returned instead of the empty message.
		return cou != 0 ? message : null;
	}
	
	
	
	/**
	 * Requires the parser on the start tag named tag; a null namespace is not checked. Example:
	 * <Title>Hi</Title> returns "Hi" and <Title/> returns "", both leaving the parser on the end
	 * tag.
	 */
	private static String readNode(XmlPullParser parser, String tag) throws IOException, XmlPullParserException{
		parser.require(XmlPullParser.START_TAG, namespace, tag);
        String result = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, tag);
        return result;
	}
	
	private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException{
		String result = "";
        // If the next event is not text, as with an empty element, the parser already sits on the
        // end tag; otherwise nextTag moves to it and throws unless only whitespace comes first.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
	}
}
