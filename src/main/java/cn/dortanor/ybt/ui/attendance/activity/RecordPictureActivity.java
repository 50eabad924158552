package cn.dortanor.ybt.ui.attendance.activity;

import android.os.Environment;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.attendance.utils.RecordPictureFragment;

import java.io.File;

/**
 * Takes the student's base photos (front, left, right, from above) in RecordPictureFragment. The
 * student id comes as "stuId"; the photos are saved under the camera folder.
 */
public class RecordPictureActivity extends BaseActivity {

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_record_picture);
	}

	@Override
	public void bindController() {
	}

	@Override
	public void initDatas() {
		String stuId = getIntent().getStringExtra("stuId");
		String filePath = new File(Environment.getExternalStorageDirectory(), getString(R.string.camera_photo_path)).getPath();
		// A photo has no size or time limit.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.record_picture_layout, new RecordPictureFragment(filePath, 0, 0, stuId))
				.commit();
	}

	@Override
	public void setDatas() {
	}

	@Override
	public void setListener() {
	}
}
