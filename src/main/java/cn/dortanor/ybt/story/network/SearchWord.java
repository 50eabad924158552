/*
 * Plain mutable holder pairing an int tag type with a word name; the fields are public and also
 * exposed through getters and setters, so both access paths read and write the same values.
 */
package cn.dortanor.ybt.story.network;

public class SearchWord {
/**
 * 标签类型
 */
    public int tagtype;
    /**
    * 名称
    */
    public String wordname;

    public SearchWord(int type,String name) {
        this.tagtype = type;
        this.wordname=name;
    }

    public int getTagtype() {
        return tagtype;
    }

    public void setTagtype(int tagtype) {
        this.tagtype = tagtype;
    }

    public String getWordname() {
        return wordname;
    }

    public void setWordname(String wordname) {
        this.wordname = wordname;
    }
}
