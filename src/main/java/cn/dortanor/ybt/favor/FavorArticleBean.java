/*
 * Serializable holder for a favourites response: an article count as a string and one nested
 * article with its id, text, source name, picture and link.
 */
package cn.dortanor.ybt.favor;

import java.io.Serializable;

public class FavorArticleBean implements Serializable
 {
	private static final long serialVersionUID = 8412605597890818519L;
	public String articleCount;
	public ArticleBean articles;
	
	/**
	 * Non-static inner class, so each instance keeps a reference to its enclosing bean.
	 */
	public class ArticleBean implements Serializable
	{

		private static final long serialVersionUID = 8365331544317659534L;
		public String articleId;
		public String description;
		public String mpName;
		public String picUrl;
		public String title;
		public String url;
		
	}
}
