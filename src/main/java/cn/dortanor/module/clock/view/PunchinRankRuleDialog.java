/*
 * A dialog that shows the ranking rules, with one done button that closes it. The view binding is
 * created in getLayoutView and used in initView, so getLayoutView must run first.
 */
package cn.dortanor.module.clock.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dortanor.commonlib.base.BaseDialogFragment;
import cn.dortanor.module.clock.databinding.PunchinDialogRankRuleBinding;

public class PunchinRankRuleDialog extends BaseDialogFragment {
    PunchinDialogRankRuleBinding mBinding;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        mBinding = PunchinDialogRankRuleBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void initView(View v) {
        mBinding.doneBtn.setOnClickListener(view -> dismiss());
    }
}
