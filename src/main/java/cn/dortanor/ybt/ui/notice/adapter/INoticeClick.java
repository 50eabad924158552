package cn.dortanor.ybt.ui.notice.adapter;

import android.view.View;

import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.view.listViews.ListViewPlus;

/**
 * 通知公告中的item中的图片，音频，文本等点击事件接口
 * */

public interface INoticeClick {


	/**点击项目整个item*/
	public void onClickBody(NoticeItemBean bean, View view);
	/**长按项目整个item*/
	public void onLongClickBody(NoticeItemBean bean, View view);

	/**点击用户头像*/
	public void onClickUserFace(NoticeItemBean bean, View clickView, PhoneBookItemBean user);
	/**长按头像*/
	public void onLongClickUserFace(NoticeItemBean bean, View clickView, PhoneBookItemBean user);

	/**点击文本内容*/
	public void onClickText(NoticeItemBean bean, View view);
	/**长按文本内容*/
	public void onLongClickText(NoticeItemBean bean, View view);

	/**点击图片内容*/
	public void onClickPic(NoticeItemBean bean, GridViewPlus gvPlus, int position);
	/**长按图片内容*/
	public void onLongClickPic(NoticeItemBean bean, GridViewPlus gvPlus, int position);

	/**点击语音内容*/
	public void onClickVoice(NoticeItemBean bean, View clickView);
	/**长按语音内容*/
	public void onLongClickVoice(NoticeItemBean bean, View clickView);

	/**点击文件内容*/
	public void onClickFile(NoticeItemBean bean, ListViewPlus listView, int position);
	/**长按文件内容*/
	public void onLongClickFile(NoticeItemBean bean, ListViewPlus listView, int position);


}
