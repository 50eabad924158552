/*
 * ARouter injector that fills a GroupChatActivity's session and msgTrans fields from the
 * serializable extras of its launching Intent under the keys "session" and "msgTrans".
 */
package cn.dortanor.module.chat;

import cn.dortanor.common.service.im.bean.ChatMsgTrans;
import cn.dortanor.common.service.im.bean.ChatSession;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupChatActivity substitute = (GroupChatActivity)target;
    // A missing extra leaves the field null, which GroupChatActivity.initData treats as a reason
    // to close.
    substitute.session = (ChatSession) substitute.getIntent().getSerializableExtra("session");
    substitute.msgTrans = (ChatMsgTrans) substitute.getIntent().getSerializableExtra("msgTrans");
  }
}
