/*
 * Binds the main layout but does no setup of its own when it starts.
 */
package cn.dortanor.module.weke.fragments;

import android.os.Bundle;

import cn.dortanor.commonlib.base.BaseBingingFragment;
import cn.dortanor.module.weke.databinding.WekeFragmentMainBinding;

public class WekeFragment1 extends BaseBingingFragment<WekeFragmentMainBinding> {

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
