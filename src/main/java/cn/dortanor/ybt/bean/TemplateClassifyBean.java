/*
 * Holds a category id and name as public Strings; clone returns a field copy, and its catch never
 * runs because the class is Cloneable.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 短信模板的一个分类: 分类id和名字
 */
public class TemplateClassifyBean implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	public String sortId;
	public String sortName;

	@Override
	public TemplateClassifyBean clone() {
		try {
			return (TemplateClassifyBean) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
