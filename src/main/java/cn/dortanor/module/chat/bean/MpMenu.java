package cn.dortanor.module.chat.bean;

import java.util.List;

/**
 * 公众号底部菜单: type "view" opens url, any other type shows sub_button in a popup.
 */
public class MpMenu {
    private String type;
    private String name;
    private String url;
    private List<MpMenuChild> sub_button;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<MpMenuChild> getSub_button() {
        return sub_button;
    }
}
