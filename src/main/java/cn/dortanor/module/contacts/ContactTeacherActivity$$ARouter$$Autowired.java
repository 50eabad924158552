/*
 * Fills ContactTeacherActivity's from field with the int intent extra "from". When the extra is
 * absent, the field's current value is passed as the default, so it stays unchanged.
 */
package cn.dortanor.module.contacts;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContactTeacherActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContactTeacherActivity substitute = (ContactTeacherActivity)target;
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
  }
}
