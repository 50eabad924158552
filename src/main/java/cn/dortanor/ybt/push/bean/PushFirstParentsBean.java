/*
 * Flat payload with no nested command object. Every field, including the date and the type, is a
 * public String, so no parsing happens here.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

public class PushFirstParentsBean extends BaseBean {
	private static final long serialVersionUID = 4969376266560003834L;
	/*
	 * 30、首页轮播图更新
	 */
	public String createdate;
	public String pId;
	public String pushType;
	public String pContent;
	public String title;
}
