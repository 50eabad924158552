/*
 * Holds string keys naming message types, such as a story topic or a weke special page, for other
 * code to compare against.
 */
package cn.dortanor.util;

/**
 * 消息类型表
 */
public class HtmlType {
    public static String MAIN = "main";
    public static String RECEIVENOTICE = "receiveNotice";
    public static String AD_FLAG = "ad_flag";

    public static String CLASSZONE = "classZone";
    public static String FORM_HOME = "formHome";
    public static String SQUARETOPIC = "squareTopic";
    public static String ARTICLE = "article";

    /**
     * The value ends in 2, unlike the constant name, so matches must use the string value.
     */
    public static String STORYTOPIC = "storyTopic2";
    public static String STORYHOME = "storyHome";
    public static String QZQW = "qzqw";
    public static String WEKE_SPECIAL = "wekeSpecial";
    public static String STORY_SERIES = "storySeries";
}
