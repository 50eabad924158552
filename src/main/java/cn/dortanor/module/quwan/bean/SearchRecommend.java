/*
 * Holds one search recommendation as three strings (the word, a seq value and a word id), each
 * stored and returned unchanged.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class SearchRecommend extends BaseBean {

    private String word;
    /**
     * Kept as a String with no conversion to a number.
     */
    private String seq;
    private String wordId;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}
