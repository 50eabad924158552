/*
 * Stores one hot word id as a public String; clone returns a new instance that shares that String.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 搜索模板的热词
 */
public class TemplateHotwords implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public String hotWordId;

	@Override
	public TemplateHotwords clone() {
		try {
			return (TemplateHotwords) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
