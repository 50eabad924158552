/*
 * Shows one student's avatar, name and class, plus a QR code made from that student's record. The
 * STU record comes from the "datas" intent extra in initDatas, and setDatas reads it, so it must
 * run afterwards. When the record has a key, the code encrypts a comma-joined, timestamped string
 * with that key and renders it as a QR bitmap. Without a key, a placeholder layout replaces the QR
 * image.
 */
package cn.dortanor.ybt.ui.attendance.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.attendance.bean.STU;
import cn.dortanor.ybt.ui.attendance.utils.EncryptAndDecryptCipher;
import cn.dortanor.commonlib.util.ZxingUtils;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.zxing.WriterException;

public class ChildQcodeActivity extends BaseActivity {
	
	TitleBarView titleView;
	CircleImageView img_head;
	TextView name;
	TextView organ;
	
	
	ImageView img_qcode;
	LinearLayout ll_noqocde;
	
	STU item;

	@Override
	public void setContentView() {
		this.setContentView(R.layout.activity_child_qcode);
	}

	@Override
	public void bindController() {
		titleView = (TitleBarView)this.findViewById(R.id.title_view);
		img_head = (CircleImageView)this.findViewById(R.id.img_head);
		name = (TextView)this.findViewById(R.id.name);
		organ = (TextView) this.findViewById(R.id.organ);
		
		img_qcode = (ImageView) this.findViewById(R.id.img_qcode);
		ll_noqocde = (LinearLayout) this.findViewById(R.id.ll_noqocde);
	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initDatas() {
		item = (STU) this.getIntent().getSerializableExtra("datas");
	}
	

	@Override
	public void setDatas() {
		// The remote avatar is requested only for a non-empty path, which is appended to the file
		// endpoint constant; the face drawable is passed for both fallback arguments.
		if(!TextUtils.isEmpty(item.avatar))
			img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET+item.avatar, R.drawable.face,R.drawable.face);
		name.setText(item.stuname);
		
		// A null or empty organisation name gets the orange "not in a class" text instead of the
		// grey name.
		if(!(item.orgname == null || item.orgname.equals(""))){
			organ.setText(item.orgname);
			organ.setTextColor(Color.parseColor("#898989"));
		}else{
			organ.setText("没有加入班级");
			organ.setTextColor(Color.parseColor("#ff6633"));
		}
		
		// Exactly one of the placeholder and the QR image is visible, chosen by whether a key
		// exists.
		if(TextUtils.isEmpty(item.key)){
			ll_noqocde.setVisibility(View.VISIBLE);
			img_qcode.setVisibility(View.GONE);
		}else{
			ll_noqocde.setVisibility(View.GONE);
			img_qcode.setVisibility(View.VISIBLE);
	
			Bitmap mBitmap=BitmapFactory.decodeResource(super.getResources(), R.drawable.icon_qcode);
			// QR payload, AES-encrypted with the student's key
			String content = item.hid + "," + System.currentTimeMillis()
					+ "," + item.stuid + "," + item.ut + "," + item.uid;
			EncryptAndDecryptCipher encrypt = new EncryptAndDecryptCipher(
					item.key);
			try {
				Bitmap qrCodeBitmap = ZxingUtils.createCode(this,
						encrypt.aesEncryp(content), mBitmap);
				img_qcode.setImageBitmap(qrCodeBitmap);
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
	}

}
