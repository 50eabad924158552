/*
 * Holds one template's id and text as public Strings; clone makes a field copy, and because
 * Strings are immutable the copy is fully independent.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 短信模板(常用、推荐): 模板内容和模板id
 */
public class TemplateBean implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public String mt_msg_id;
	public String content;

	@Override
	public TemplateBean clone() {
		try {
			return (TemplateBean) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
