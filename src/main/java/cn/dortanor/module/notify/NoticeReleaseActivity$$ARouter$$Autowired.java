/*
 * Copies five string extras from the launching Intent into the matching package-visible fields of
 * a NoticeReleaseActivity when inject is given that activity. Each field is read under a key equal
 * to its own name, and it keeps its current value when the Intent has no extras bundle or lacks
 * that key.
 */
package cn.dortanor.module.notify;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoticeReleaseActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if target is any other type.
        NoticeReleaseActivity substitute = (NoticeReleaseActivity)target;
        // getString falls back to the field's existing value, so a missing orgId key leaves orgId
        // as it was, usually null.
        substitute.orgId = substitute.getIntent().getExtras() == null ? substitute.orgId : substitute.getIntent().getExtras().getString("orgId", substitute.orgId);
        substitute.unitId = substitute.getIntent().getExtras() == null ? substitute.unitId : substitute.getIntent().getExtras().getString("unitId", substitute.unitId);
        substitute.accountId = substitute.getIntent().getExtras() == null ? substitute.accountId : substitute.getIntent().getExtras().getString("accountId", substitute.accountId);
        substitute.personId = substitute.getIntent().getExtras() == null ? substitute.personId : substitute.getIntent().getExtras().getString("personId", substitute.personId);
        substitute.personName = substitute.getIntent().getExtras() == null ? substitute.personName : substitute.getIntent().getExtras().getString("personName", substitute.personName);
    }
}
