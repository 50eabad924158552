/*
 * Marker interface with no methods; serves as XXTUserSelect's listener type.
 */
package cn.dortanor.ybt.login.network;

public interface XXTUserSelectListener {
}
