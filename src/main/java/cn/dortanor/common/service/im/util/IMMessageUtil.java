/*
 * Converts a PushChatMsg from the push layer into one of the stored message beans: one-to-one
 * chat, group chat, group command, or public-account message. The first three copy fields straight
 * across and differ only in which id becomes the session id and which receive type they set. The
 * public-account path parses the message content as XML with PushXmlHandler and builds a ChatMpMsg
 * from the fields the handler collected. mpMsgTypeTtans turns the XML type string into the numeric
 * message type.
 */
package cn.dortanor.common.service.im.util;

import android.text.TextUtils;

import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.bean.ChatMpMsg;
import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.push.PushXmlHandler;
import cn.dortanor.commonlib.push.bean.PushChatMsg;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class IMMessageUtil {

    //会话消息转换
    public static ChatMsg transChatMsg(PushChatMsg message){
        ChatMsg msg = new ChatMsg();
        {
            // The sender's uid is also the session id, so all messages from one user share one
            // session; readable and receive type are fixed to 1.
            msg.setSessionId(message.getFromUid());
            msg.setSessionName(message.getFromUname());
            msg.setMsgId(message.getId());
            msg.setFromUid(message.getFromUid());
            msg.setFromUname(message.getFromUname());
            msg.setFromType(message.getFromtype());
            msg.setCreatedate(message.getCreatedate());
            msg.setMsgType(message.getMsgType());
            msg.setMsgContent(message.getMsgContent());
            msg.setFileInfo(message.getFileInfo());
            msg.setParentId(message.getParentId());
            msg.setReadable(1);
            msg.setReceiveType(1);
        }
        return msg;
    }


    //群消息转换
    public static ChatGroupMsg transChatGroupMsg(PushChatMsg message){
        ChatGroupMsg msg = new ChatGroupMsg();
        {
            // The group id is the session id, so all messages of a group share one session;
            // readable is not set here, and receive type is 1.
            msg.setSessionId(message.getGroupId());
            msg.setMsgId(message.getId());
            msg.setGroupId(message.getGroupId());
            msg.setGroupName(message.getGroupName());
            msg.setGroupType(message.getGroupType());
            msg.setFromUid(message.getFromUid());
            msg.setFromUname(message.getFromUname());
            msg.setFromType(message.getFromtype());
            msg.setCreatedate(message.getCreatedate());
            msg.setMsgType(message.getMsgType());
            msg.setMsgContent(message.getMsgContent());
            msg.setFileInfo(message.getFileInfo());
            msg.setParentId(message.getParentId());
            msg.setReceiveType(1);
        }
        return msg;
    }

    //群命令消息转换
    public static ChatGroupMsg transChatGroupCmdMsg(PushChatMsg message){
        ChatGroupMsg msg = new ChatGroupMsg();
        {
            // Same mapping as transChatGroupMsg, except that fromType is not copied and
            // receiveType is 0 instead of 1, so command messages can be told apart from ordinary
            // group messages.
            msg.setSessionId(message.getGroupId());
            msg.setMsgId(message.getId());
            msg.setGroupId(message.getGroupId());
            msg.setGroupName(message.getGroupName());
            msg.setGroupType(message.getGroupType());
            msg.setFromUid(message.getFromUid());
            msg.setFromUname(message.getFromUname());
            msg.setCreatedate(message.getCreatedate());
            msg.setMsgType(message.getMsgType());
            msg.setMsgContent(message.getMsgContent());
            msg.setFileInfo(message.getFileInfo());
            msg.setParentId(message.getParentId());
            msg.setReceiveType(0);
        }
        return msg;
    }


    //云推送消息转换
    public static ChatMpMsg transChatMpMsg(PushChatMsg message){

        // The content must be an XML document; a null content makes the StringReader constructor
        // throw NullPointerException, which none of the catch blocks below handle.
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
                ChatMpMsg mpmessage = new ChatMpMsg();
                {
                    // Id and date come from the push envelope; the account id, name, body and type
                    // come from the handler after parsing, and FromMpId serves as both account id
                    // and session id.
                    mpmessage.setMsgId(message.getId());
                    mpmessage.setCreatedate(message.getCreatedate());
                    mpmessage.setMpId(handler.FromMpId);
                    mpmessage.setSessionId(handler.FromMpId);
                    mpmessage.setMpName(handler.FromUserName);
                    //接收
                    mpmessage.setMsgContent(handler.Content);
                    // Only text and image are mapped, so a news message gets msgType 0, which
                    // IMSessionUtil.transChatMsgTpye later shows as the generic other-message
                    // label.
                    mpmessage.setMsgType(mpMsgTypeTtans(handler.MsgType));
                    mpmessage.setArticles(handler.items);
                    // News messages get receive type 3, every other type 1.
                    mpmessage.setReceiveType("news".equals(handler.MsgType)?3:1);

                    if ("image".equals(handler.MsgType))
                    {
                        // An image message without a URL yields null instead of a message with no
                        // file.
                        if(TextUtils.isEmpty(handler.Url))
                            return null;
                        List<FileBean> files = new ArrayList<>();
                        FileBean fb = new FileBean();
                        fb.setFilePath(handler.Url);
                        files.add(fb);
                        mpmessage.setFileInfo(files);

                    }
                }
                return mpmessage;
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
        }
        // Reached only after a parser setup, SAX or I/O failure; together with the empty-URL case,
        // callers must handle a null result.
        return null;
    }


    /**
     * "text" gives 1, "image" gives 3, and anything else, including null, gives 0, since equals is
     * called on the literal.
     */
    private static int mpMsgTypeTtans(String type){
        if("text".equals(type))
            return 1;
        else if("image".equals(type))
            return 3;
        return  0;

    }




}
