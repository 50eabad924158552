/*
 * Holds one suggested title as a public String; clone returns a new instance that shares the same
 * title.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 搜索模板时按输入联想出的标题
 */
public class TemplateKeywords implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public String title;

	@Override
	public TemplateKeywords clone() {
		try {
			return (TemplateKeywords) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
