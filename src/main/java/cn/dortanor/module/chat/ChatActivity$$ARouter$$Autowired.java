/*
 * Fills the two autowired fields of ChatActivity from the Intent that started it. inject casts the
 * target and reads the serializable extras "session" and "msgTrans", and leaves a field null when
 * its extra is absent.
 */
package cn.dortanor.module.chat;

import cn.dortanor.common.service.im.bean.ChatMsgTrans;
import cn.dortanor.common.service.im.bean.ChatSession;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.session = (ChatSession) substitute.getIntent().getSerializableExtra("session");
    substitute.msgTrans = (ChatMsgTrans) substitute.getIntent().getSerializableExtra("msgTrans");
  }
}
