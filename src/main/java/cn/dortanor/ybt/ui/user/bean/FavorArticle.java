/*
 * Serializable holder of six public strings that describe a favorited article, including its title
 * and links.
 */
package cn.dortanor.ybt.ui.user.bean;

import java.io.Serializable;

public class FavorArticle implements Serializable {

	private static final long serialVersionUID = 8365331544317659534L;

	public String articleId;
	public String title;
	public String url;
	public String picUrl;
	public String description;
	public String mpName;
}
