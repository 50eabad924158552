/*
 * Holds the settings for one recording session and its evaluation, and lets them travel between
 * Android components as a Parcelable. Callers fill it through the no-argument constructor and the
 * setters. writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds a copy through
 * the Parcel constructor, which reads them back in the same sequence. Any field that is never set
 * keeps the initial value declared below.
 */
package cn.dortanor.module.reviews.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zlw.main.recorderlib.recorder.RecordConfig;

/**
 * 录音评测配置参数
 */

public class RecordEvaluator implements Parcelable {

    /**
     * Values meant for evaluatorType. The field starts at 2, which matches EVALUATOR_TYPE_STKJ,
     * and nothing in this class checks that setEvaluatorType receives one of these three values.
     */
    public static final int EVALUATOR_TYPE_NONE = 0;
    public static final int EVALUATOR_TYPE_KDXF = 1;
    public static final int EVALUATOR_TYPE_STKJ = 2;

    private String title;
    private String subTitle;
    private int type;
    private String content;
    private String reciteContent;
    private String align;

    /**
     * Defaults used when the setters are never called: maxDuration is 5 * 60 = 300 and sampleRate
     * is 44000. Both are written and read as ints, so they survive parceling.
     */
    private int maxDuration = 5 * 60;
    private int sampleRate = 44000;
    //评测类型
    private int evaluatorType = 2;
    //是否显示选择文件
    private boolean isShowChooseFile;
    /**
     * recordFormat is the one field that neither writeToParcel nor the Parcel constructor touches.
     * A copy rebuilt from a Parcel therefore always carries MP3 here, whatever the sender had set.
     */
    private RecordConfig.RecordFormat recordFormat = RecordConfig.RecordFormat.MP3;
    //引擎类型
    private String engineType = "cloud";
    private String userId;
    private boolean isAutoDismiss = true;
    //平台类型
    private int platformType;
    //检测评测权限
    private int checkAuth;
    private String articleId;
    private String paragraph;
    private String stuId;

    /**
     * Leaves every field at its declared initial value: strings null except engineType "cloud",
     * type, platformType and checkAuth 0, isShowChooseFile false, isAutoDismiss true.
     */
    public RecordEvaluator() {

    }

    /**
     * Reads the fields in the order writeToParcel wrote them, articleId first and stuId last.
     * Parcel values carry no names, so a read added, removed or moved without the matching write
     * shifts every later field onto the wrong value. Field initializers run before this body,
     * which is why recordFormat ends up MP3 here.
     */
    protected RecordEvaluator(Parcel in) {
        articleId = in.readString();
        title = in.readString();
        subTitle = in.readString();
        type = in.readInt();
        content = in.readString();
        reciteContent = in.readString();
        align = in.readString();
        maxDuration = in.readInt();
        sampleRate = in.readInt();
        evaluatorType = in.readInt();
        // Each boolean comes back from one byte: writeToParcel stores 1 for true and 0 for false,
        // and any non-zero byte reads as true.
        isShowChooseFile = in.readByte() != 0;
        engineType = in.readString();
        userId = in.readString();
        isAutoDismiss = in.readByte() != 0;
        platformType = in.readInt();
        checkAuth = in.readInt();
        paragraph = in.readString();
        stuId = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances, and arrays of them, from a Parcel; it
     * must be a public static field named CREATOR to be found.
     */
    public static final Creator<RecordEvaluator> CREATOR = new Creator<RecordEvaluator>() {
        @Override
        public RecordEvaluator createFromParcel(Parcel in) {
            return new RecordEvaluator(in);
        }

        @Override
        public RecordEvaluator[] newArray(int size) {
            return new RecordEvaluator[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReciteContent() {
        return reciteContent;
    }

    public void setReciteContent(String reciteContent) {
        this.reciteContent = reciteContent;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getEvaluatorType() {
        return evaluatorType;
    }

    public void setEvaluatorType(int evaluatorType) {
        this.evaluatorType = evaluatorType;
    }

    public boolean isShowChooseFile() {
        return isShowChooseFile;
    }

    public void setShowChooseFile(boolean isShowChooseFile) {
        this.isShowChooseFile = isShowChooseFile;
    }

    public RecordConfig.RecordFormat getRecordFormat() {
        return recordFormat;
    }

    public void setRecordFormat(RecordConfig.RecordFormat recordFormat) {
        this.recordFormat = recordFormat;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isAutoDismiss() {
        return isAutoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        isAutoDismiss = autoDismiss;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getCheckAuth() {
        return checkAuth;
    }

    public void setCheckAuth(int checkAuth) {
        this.checkAuth = checkAuth;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getParagraph() {
        return paragraph;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the fixed order the Parcel constructor reads, so both lists must change together
     * whenever a field is added or removed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeInt(type);
        dest.writeString(content);
        dest.writeString(reciteContent);
        dest.writeString(align);
        dest.writeInt(maxDuration);
        dest.writeInt(sampleRate);
        dest.writeInt(evaluatorType);
        dest.writeByte((byte) (isShowChooseFile ? 1 : 0));
        dest.writeString(engineType);
        dest.writeString(userId);
        dest.writeByte((byte) (isAutoDismiss ? 1 : 0));
        dest.writeInt(platformType);
        dest.writeInt(checkAuth);
        dest.writeString(paragraph);
        dest.writeString(stuId);
    }
}
