/*
 * Adapters hand ready Intents, with or without a request code, to the implementing screen.
 */
package cn.dortanor.ybt.ui.phonebook.adapter;

import android.content.Intent;

/**
 * 通讯录列表里的跳转交给所在的界面(Activity 或 Fragment)去启动
 */
public interface startActivityInterface {

	void startAct(Intent intent);

	void startActForResult(Intent intent, int RequestCode);
}
