package cn.dortanor.ybt.favor;

import java.io.Serializable;

/**
 * One article of a multi-article favorite. Forwarding copies these fields into a JSON item.
 */
public class FavorArticle implements Serializable {

	private static final long serialVersionUID = 8365331544317659534L;

	/**
	 * 文章id
	 */
	public String articleId;

	/**
	 * 简要
	 */
	public String description;

	/**
	 * 多图文 title
	 */
	public String mpName;

	/**
	 * 多图文 封面
	 */
	public String picUrl;
	/**
	 * 文章 标题
	 */
	public String title;

	/**
	 * 文章 url
	 */
	public String url;

}
