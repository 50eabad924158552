/*
 * Opens the chat screen for one of several public accounts, picked by a numeric type. The type
 * becomes a display name and a logo URL in a PhoneBookItemBean, and it also builds a ChatSession.
 * Both go into the Intent for MpChatActivity.
 */
package cn.dortanor.ybt.util;

import android.content.Context;
import android.content.Intent;

import cn.dortanor.common.service.im.bean.ChatSession;
import cn.dortanor.module.chat.MpChatActivity;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;

public class FunctionUtils {

    /**
     * 公众号
     * @param type  1:公众号第一父母的id,2:公众号骨碌碌之家对应的id,3:公众号慧老师的id,5:优蓓客服
     * @param activity
     */
    public static void toGH(int type,Context activity) {
        Intent intent = new Intent(activity, MpChatActivity.class);
        PhoneBookItemBean bean = new PhoneBookItemBean();
        // A leading "-" on the account ID sets these accounts apart. Type 3 gives "-3", while the
        // session ID below is just "3".
        bean.setAccountId("-" + type);
        String name = "第一父母";
        String url = "";
        // Types other than 1, 2, 3 and 5, including 4, keep the default name "第一父母" and an empty
        // logo URL.
        switch (type) {
            case 1:
                url = "http://pic.app.example/dyfmup/images/logo_s.png";
                break;
            case 2:
                name = "骨碌碌之家";
                url = "http://pic.app.example/dyfmup/images/gsw_logo.png";
                break;
            case 3:
                name = "慧老师";
                url = "http://pic.app.example/dyfmup/images/hls_logo.png";
                break;
            case 5:
                name = "优蓓客服";
                url = "http://pic.app.example/dyfmup/images/ybtd_logo.png";
                break;
        }
        bean.setName(name);
        bean.setFace_url(url);
        bean.setMpType(type);
        intent.putExtra("dataj",bean);
        // module.chat's MpChatActivity reads the public account from the "session" extra (type 2).
        ChatSession session = new ChatSession();
        session.setSessionId(String.valueOf(type));
        session.setSessionName(name);
        session.setSessionType(2);
        intent.putExtra("session", session);
        activity.startActivity(intent);
    }

}
