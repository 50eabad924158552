/*
 * One no-argument callback for notice that a fragment action happened.
 */
package cn.dortanor.ybt.ui.main.adapter;

public interface OnFragmentListener {
	public void onFragmentAction();
}
