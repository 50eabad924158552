/*
 * A marker interface with no methods, used as XXTUserSelect's listener type.
 */
package cn.dortanor.ybt.login;

public interface XXTUserSelectListener {
}
