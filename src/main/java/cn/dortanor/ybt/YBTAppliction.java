package cn.dortanor.ybt;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.util.config.ModuleLifecycleConfig;

public class YBTAppliction extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the base setup finishes before the modules start.
        ModuleLifecycleConfig.getInstance().initModuleAhead(getInstance());
    }
}
