/*
 * Serializable holder for one live camera channel: its organisation, channel number, device and
 * camera serials, access code, switches and status message. It declares no constructor or setters,
 * so the fields are only read here. They are filled by whatever creates the object, such as
 * deserialization.
 */
package cn.dortanor.module.videolive.bean;

import java.io.Serializable;

/**
 * 直播设备(摄像头通道). It is passed to the play screen as the "deviceBean" extra. status 1 is
 * online; screencap and isEncrypt are switches sent as "1" and 1.
 */
public class LiveDevice implements Serializable {
    private String orgId;
    private String orgName;
    private String channelName;
    private int channelNo;
    private String deviceSerial;
    private String ipcSerial;
    private String validateCode;
    /**
     * isEncrypt is an int while screencap and voice are Strings, so each switch must be compared
     * using its own type.
     */
    private int isEncrypt;
    private String screencap;
    private String picUrl;
    private int status;
    private String msg;
    private String voice;       // 声音开关, "1" 为开

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getIpcSerial() {
        return ipcSerial;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public String getScreencap() {
        return screencap;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getVoice() {
        return voice;
    }
}
