/*
 * Contract for a module's startup step, given the Application and returning a boolean.
 */
package cn.dortanor.commonlib.util.config.base;

import android.app.Application;

public interface IModuleInit {
    boolean onInit(Application application);
}
