/*
 * Fills ContactsPersonInfoActivity's accountId and name from the launching intent's extras,
 * reading each string under the same key as the field.
 */
package cn.dortanor.module.contacts;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContactsPersonInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContactsPersonInfoActivity substitute = (ContactsPersonInfoActivity)target;
    // When the intent has no extras, or the key is absent, the getString default keeps the field's
    // current value.
    substitute.accountId = substitute.getIntent().getExtras() == null ? substitute.accountId : substitute.getIntent().getExtras().getString("accountId", substitute.accountId);
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
  }
}
