/*
 * Holds one guess-you-like keyword with its id and a selection flag. Only the flag can change,
 * through setSelected, which stores any int without checking it.
 */
package cn.dortanor.module.story.bean;

public class StoryLikeWord {
    private String id;      //猜你喜欢id
    private String word;    //猜你喜欢名称
    private int selected;   //猜你喜欢是否选中 0为没选中，1为已选中

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
