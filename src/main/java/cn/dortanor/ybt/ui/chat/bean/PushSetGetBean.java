/*
 * A Serializable record of four public strings: three ids and a push type.
 */
package cn.dortanor.ybt.ui.chat.bean;

import java.io.Serializable;

public class PushSetGetBean  implements Serializable{
	public String id;//:主键
	public String accountId;//:账号ID
	public String objectId;//:用户账号ID
	public String pushType;//:消息分类
	


}
