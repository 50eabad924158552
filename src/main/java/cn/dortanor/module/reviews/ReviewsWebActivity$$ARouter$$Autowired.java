/*
 * ARouter injector for ReviewsWebActivity: inject receives the activity, looks up the
 * SerializationService and copies the "mpInfo" serializable intent extra into the activity's
 * mpInfo field. The field stays null when the extra is absent.
 */
package cn.dortanor.module.reviews;

import cn.dortanor.commonlib.bean.MpInfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReviewsWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReviewsWebActivity substitute = (ReviewsWebActivity)target;
    substitute.mpInfo = (MpInfo)substitute.getIntent().getSerializableExtra("mpInfo");
  }
}
