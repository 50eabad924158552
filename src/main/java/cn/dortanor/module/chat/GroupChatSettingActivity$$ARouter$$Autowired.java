/*
 * Fills the activity's session field from the launching Intent's serializable extra named
 * "session". It must run before any code reads session.
 */
package cn.dortanor.module.chat;

import cn.dortanor.common.service.im.bean.ChatSession;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupChatSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupChatSettingActivity substitute = (GroupChatSettingActivity)target;
    // The cast passes a null through, so a missing extra leaves session null.
    substitute.session = (ChatSession) substitute.getIntent().getSerializableExtra("session");
  }
}
