/*
 * Empty base for dialog fragments; all behaviour comes from FDialogFragment.
 */
package cn.dortanor.commonlib.base;

import cn.priraren.framework.base.FDialogFragment;

public abstract class BaseDialogFragment extends FDialogFragment {

}
