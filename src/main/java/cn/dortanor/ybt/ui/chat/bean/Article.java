/*
 * Holds one article's id, image URL, digest, title and creation date as plain mutable fields
 * behind getters and setters. Nothing is validated, so any string may be null, and the date stays
 * an unparsed string exactly as it was set.
 */
package cn.dortanor.ybt.ui.chat.bean;

/**
 * 一条文章信息的类
 */
public class Article {

	private int articleId;      					// 文章ID
	private String  article_img;					// 文章图片URL
	private String  article_digest;  			    // 文章摘要
	private String  article_title; 					// 文章标题
	private String  article_date; 					// 文章创建日期
	
	public int getArticleId() {
		return articleId;
	}
	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}
	public String getArticle_img() {
		return article_img;
	}
	public void setArticle_img(String article_img) {
		this.article_img = article_img;
	}
	public String getArticle_digest() {
		return article_digest;
	}
	public void setArticle_digest(String article_digest) {
		this.article_digest = article_digest;
	}
	public String getArticle_title() {
		return article_title;
	}
	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}
	public String getArticle_date() {
		return article_date;
	}
	public void setArticle_date(String article_date) {
		this.article_date = article_date;
	}
	

	
	
}
