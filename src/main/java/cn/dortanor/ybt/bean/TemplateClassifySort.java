/*
 * Has no fields of its own, so clone returns a fresh instance of the same class; the catch never
 * runs because the class is Cloneable.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 短信模板的一组分类
 */
public class TemplateClassifySort implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	@Override
	public TemplateClassifySort clone() {
		try {
			return (TemplateClassifySort) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
