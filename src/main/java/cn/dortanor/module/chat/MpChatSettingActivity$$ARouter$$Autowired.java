/*
 * Sets MpChatSettingActivity.session from the intent's serializable "session" extra. The field
 * becomes null when the extra is absent.
 */
package cn.dortanor.module.chat;

import cn.dortanor.common.service.im.bean.ChatSession;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MpChatSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MpChatSettingActivity substitute = (MpChatSettingActivity)target;
    substitute.session = (ChatSession) substitute.getIntent().getSerializableExtra("session");
  }
}
