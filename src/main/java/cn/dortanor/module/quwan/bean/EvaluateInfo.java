/*
 * Read-only record of one evaluation entry: every field has a getter and none has a setter or
 * constructor, so nothing shown here assigns them, and they keep Java defaults unless something
 * fills them reflectively.
 */
package cn.dortanor.module.quwan.bean;

public class EvaluateInfo {
    private String imgurl;                                //封面图片
    private String dataId;
    private int dataType ;
    private String fileIds ;
    private String score ; 							   //评价星级
    /**
     * An unset value reads 0, which its comment counts as not evaluated.
     */
    private int isEvaluate  ;                      //是否评价 0未评价、1已评价。
    private String content ;						   //评价信息
    private int isAnonymity ;          //是否匿名  0非匿名、1匿名
    private String name ;									//用户名称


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
