/*
 * Read-only evaluation record holding the name, image URL, score and content as strings, file ids,
 * a data id, and int flags for anonymity, data type and evaluated state. The class has getters
 * only, so until something external fills the fields, strings read null and ints read 0.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class EvaluateInfo extends BaseBean {

    private String name;
    private String imgurl;
    private String score;
    private String content;
    private String fileIds;
    private String dataId;
    private int isAnonymity;
    private int dataType;
    private int isEvaluate;

    public String getImgurl() {
        return imgurl;
    }

    public String getDataId() {
        return dataId;
    }

    public String getFileIds() {
        return fileIds;
    }

    public int getDataType() {
        return dataType;
    }

    public String getScore() {
        return score;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public String getContent() {
        return content;
    }

    public int getIsAnonymity() {
        return isAnonymity;
    }

    public String getName() {
        return name;
    }
}
