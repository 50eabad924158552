/*
 * Builds ChatSession entries from pushed or already converted messages. msgTransSession picks a
 * builder by push type. Each builder fills the id, name, preview text, session type, a count of 1
 * and the date, and the push-based builders also set a remind mark from MessageRemindUtil. Preview
 * text goes through transChatMsgTpye, which replaces non-text bodies with bracketed labels. Two
 * cases skip it: group commands keep their raw content, and public-account pushes are parsed from
 * XML and show their title.
 */
package cn.dortanor.common.service.im.util;

import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.commonlib.push.PushXmlHandler;
import cn.dortanor.commonlib.push.bean.PushChatMsg;
import cn.dortanor.commonlib.util.MessageRemindUtil;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class IMSessionUtil {


    public static ChatSession msgTransSession(PushChatMsg message){
        // Dispatches push type 3 to the group builder, 2 to one-to-one, 5 to group command and 4
        // to public-account; any other type yields null.
        if(message.getPushType()== 3)
            return transSessionGroup(message);
        else if(message.getPushType()==2)
            return transSessionChat(message);
        else if(message.getPushType()==5)
            return  transSessionGroupCmd(message);
        else if(message.getPushType()==4)
            return transSessionMp(message);
        return null;
    }

    //云推送
    public static ChatSession mpMsgTransSession(ChatMpMsg message){
        // Unlike transSessionMp, which gives public-account sessions type 2, this builder uses -1
        // and sets no remind mark.
        ChatSession session = new ChatSession();
        {
            session.setSessionId(message.getSessionId());
            session.setSessionName(message.getMpName());
            session.setContent(transChatMsgTpye(message.getMsgType(),message.getMsgContent()));
            session.setSessionType(-1);
            session.setCount(1);

            session.setCreateDate(message.getCreatedate());
        }
        return session;
    }



    //单聊天消息
    public static ChatSession chatTransSession(ChatMsg message){
        ChatSession session = new ChatSession();
        {
            // Id and name come from the message's own session fields, which transChatMsg filled
            // from the sender.
            session.setSessionId(message.getSessionId());
            session.setSessionName(message.getSessionName());
            session.setContent(transChatMsgTpye(message.getMsgType(),message.getMsgContent()));
            session.setSessionType(-1);
            session.setCount(1);
            session.setCreateDate(message.getCreatedate());
        }
        return session;
    }


    //群聊天
    public static ChatSession groupChatTransSession(ChatGroupMsg message){
        ChatSession session = new ChatSession();
        {
            session.setSessionId(message.getGroupId());
            session.setSessionName(message.getGroupName());
            session.setContent(transChatMsgTpye(message.getMsgType(),message.getMsgContent()));
            // Group sessions carry the group's own type as session type, while one-to-one sessions
            // use -1.
            session.setSessionType(message.getGroupType());
            session.setCount(1);
            session.setCreateDate(message.getCreatedate());
        }
        return session;
    }



    //单聊天消息转换
    private static ChatSession transSessionChat(PushChatMsg message){
        ChatSession session = new ChatSession();
        {
            session.setSessionId(message.getFromUid());
            session.setSessionName(message.getFromUname());
            session.setContent(transChatMsgTpye(message.getMsgType(),message.getMsgContent()));
            session.setSessionType(-1);
            session.setCount(1);
            // The remind mark is 0 when MessageRemindUtil reports reminding on for this user and 1
            // otherwise; the group builders use the same mapping.
            session.setRemindMark((MessageRemindUtil.getInstance().getImUserMsgRemind(message.getFromUid()))? 0:1);
            session.setCreateDate(message.getCreatedate());
        }
        return session;
    }


    //群聊消息转换
    private static ChatSession transSessionGroup(PushChatMsg message){
        ChatSession session = new ChatSession();
        {
            session.setSessionId(message.getGroupId());
            session.setSessionName(message.getGroupName());
            session.setContent(transChatMsgTpye(message.getMsgType(),message.getMsgContent()));
            session.setSessionType(message.getGroupType());
            session.setCount(1);
            session.setRemindMark((MessageRemindUtil.getInstance().getImGroupMsgRemind(message.getGroupId()))?0:1);
            session.setCreateDate(message.getCreatedate());

        }
        return session;
    }

    //群命令消息转换
    private static ChatSession transSessionGroupCmd(PushChatMsg message){
        ChatSession session = new ChatSession();
        {
            session.setSessionId(message.getGroupId());
            session.setSessionName(message.getGroupName());
            // Command content is stored as is, without transChatMsgTpye, so the session shows the
            // command text whatever its msgType.
            session.setContent(message.getMsgContent());
            session.setSessionType(message.getGroupType());
            session.setCount(1);
            session.setRemindMark((MessageRemindUtil.getInstance().getImGroupMsgRemind(message.getGroupId()))?0:1);
            session.setCreateDate(message.getCreatedate());
        }
        return session;
    }


    //云推送消息转换
    private static ChatSession transSessionMp(PushChatMsg message){

        // Parses the XML body the same way as IMMessageUtil.transChatMpMsg; any parse failure is
        // printed and ends in null.
        String msgContent = message.getMsgContent();
        // 解析
        SAXParserFactory factory = SAXParserFactory
                .newInstance();
        //读取
        try {
            // 得到解析器
            SAXParser parser = factory.newSAXParser();
            // 得到解析工作流
            StringReader reader = new StringReader(
                    msgContent);
            //reader读取xml内容
            XMLReader xmlReader = parser.getXMLReader();
            // 不加载外部实体
            xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            //设置解析器
            PushXmlHandler handler = new PushXmlHandler();
            xmlReader.setContentHandler(handler);
            // 开始解析

            xmlReader.parse(new InputSource(reader));
            //解析完成后可得到message对象
            ChatSession session = new ChatSession();
            {
                session.setSessionId(handler.FromMpId);
                session.setSessionName(handler.FromUserName);
                // The preview uses the push title, bracketed for images: a title Weekly becomes
                // "[Weekly]", and other types show the title unchanged.
                session.setContent("image".equals(handler.MsgType)?String.format("[%s]",message.getTitle()):message.getTitle());
                session.setSessionType(2);
                session.setCount(1);
                // The test is negated but gives the same result as the other builders: reminding
                // on gives 0, off gives 1.
                session.setRemindMark((!MessageRemindUtil.getInstance().getImMpMsgRemind(handler.FromMpId))?1:0);
                // The date comes from the push envelope, not from the XML.
                session.setCreateDate(message.getCreatedate());
            }
            return session;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Type 1 returns the content unchanged, and 2, 3, 5, 6 and 7 return fixed labels. Every other
     * value, such as 4 or the 0 given to public-account news, returns the generic label. Content
     * is read only for type 1, so it may be null for other types.
     */
    public static String transChatMsgTpye(int type,String content){
        switch (type){
            case 1:
                content = content;
                break;
            case 2:
                content = "[音频]";
                break;
            case 3:
                content = "[图片]";
                break;
            case 5:
                content =  "[位置消息]";
                break;
            case 6:
                content = "[图文消息]";
                break;
            case 7:
                content = "[小视频]";
                break;
            default:
                content = "[其他消息]";
                break;
        }
        return content;
    }
}
