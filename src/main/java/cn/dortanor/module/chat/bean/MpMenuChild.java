package cn.dortanor.module.chat.bean;

/**
 * 公众号子菜单: type "view" opens url, any other type sends key to the server.
 */
public class MpMenuChild {
    private String type;
    private String name;
    private String url;
    private String key;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }
}
