/*
 * Minimal activity whose only work is to report its creation to the SDK's service manager, right
 * after the framework's own onCreate has run.
 */
package cn.dortanor.ybt;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.igexin.sdk.GTServiceManager;

public class OvActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GTServiceManager.getInstance().onActivityCreate(this);

    }
}
