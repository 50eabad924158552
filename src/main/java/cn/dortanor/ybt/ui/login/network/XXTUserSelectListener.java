/*
 * Declares no methods; it only types the listener that XXTUserSelect stores.
 */
package cn.dortanor.ybt.ui.login.network;

public interface XXTUserSelectListener {
	
}
