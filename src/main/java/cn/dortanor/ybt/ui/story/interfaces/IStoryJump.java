package cn.dortanor.ybt.ui.story.interfaces;

/**
 * Single navigation callback for story screens. How id, name, url and imgUrl are read depends on
 * type.
 */
public interface IStoryJump {
    /**
     * 通过类型 跳转到不同页面
     *
     * @param type   0系列故事的分类，1是单个故事，2是外部的链接，bannerid，name,url
     * @param id     具体id
     * @param name   栏目名称
     * @param url    外链地址
     * @param imgUrl 图片地址
     */
    void storyJumpByType(int type, String id, String name, String url, String imgUrl);
}
