/*
 * Callbacks a camera controller uses to report recording progress, errors, maximum zoom and
 * captured photo bytes.
 */
package cn.dortanor.ybt.activity.me.camera.photo;

public interface RecordPictureInterface {
	public void startRecord();
	public void onRecording(long recordTime);
	public void onRecordFinish(String videoPath);
	public void onRecordError();
	public void onMaxZoom(int maxZoom);
	public void onTakePhoto(byte[] data);
}
