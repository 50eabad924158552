/*
 * Declares the callbacks a capture screen receives: zoom limit, recording progress, errors,
 * completion and captured photo bytes.
 */
package cn.dortanor.ybt.ui.attendance.utils;

public interface RecordPictureInterface {

    public void startRecord();

    public void onMaxZoom(int maxZoom);

    public void onRecording(long sec);

    public void onTakePhoto(byte[] data);

    public void onRecordError();

    public void onRecordFinish(String backMassage);
}
