/*
 * Holds the template id, text and an int flag; clone copies all three, and with a primitive flag
 * and immutable Strings the copy is independent.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 短信模板: 模板id、内容, flag 为 1/2 时显示角标, 0 不显示
 */
public class TemplateNewBean implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public String templateId;
	public String msgContent;
	public int flag;

	@Override
	public TemplateNewBean clone() {
		try {
			return (TemplateNewBean) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
