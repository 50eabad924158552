/*
 * Sets ChatMsgTransActivity.msgTrans from the "msgTrans" serializable Intent extra when ARouter
 * injects into that activity.
 */
package cn.dortanor.module.chat;

import cn.dortanor.common.service.im.bean.ChatMsgTrans;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatMsgTransActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatMsgTransActivity substitute = (ChatMsgTransActivity)target;
    // The field is overwritten even when the extra is absent, leaving it null, and the activity
    // then closes itself in initData.
    substitute.msgTrans = (ChatMsgTrans) substitute.getIntent().getSerializableExtra("msgTrans");
  }
}
