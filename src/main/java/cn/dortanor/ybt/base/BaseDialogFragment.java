/*
 * Abstract base for the app's dialog fragments, adding nothing to FDialogFragment.
 */
package cn.dortanor.ybt.base;

import cn.priraren.framework.base.FDialogFragment;

public abstract class BaseDialogFragment extends FDialogFragment {
}
