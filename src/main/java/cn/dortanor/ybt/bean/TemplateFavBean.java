/*
 * Holds a favourite template's msgid and text; clone copies both String references, which makes a
 * full copy because Strings are immutable.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 收藏的短信模板: 模板内容和收藏的模板id
 */
public class TemplateFavBean implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public String msgid;
	public String content;

	@Override
	public TemplateFavBean clone() {
		try {
			return (TemplateFavBean) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
