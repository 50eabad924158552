/*
 * Shows one child's QR business card: the child record passed in the intent under "datas" supplies
 * the avatar, name and organisation, and when the record has a key, a QR image is drawn from a
 * comma-joined string of record fields plus the current time, encrypted with that key. initDatas
 * must fill item before setDatas reads it, and setDatas alone builds the whole screen from it.
 */
package cn.dortanor.ybt.activity.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.activity.me.utils.EncryptAndDecryptCipher;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.commonlib.util.ZxingUtils;

import com.google.zxing.WriterException;

public class ChildQcodeActivity extends BaseActivity implements View.OnClickListener{
	RelativeLayout back_area;
	CircleImageView img_head;
	TextView name;
	TextView organ;
	ImageView img_qcode;
	LinearLayout ll_noqocde;
	/**
	 * Child record deserialized from the "datas" extra in initDatas; setDatas reads every
	 * displayed value from it.
	 */
	STU item;
	TextView tv_title;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_child_qcode);
	}

	@Override
	public void bindController() {
		back_area=(RelativeLayout)findViewById(R.id.back_area);
		tv_title=(TextView)findViewById(R.id.tv_title);
		img_head=(CircleImageView)findViewById(R.id.img_head);
		name=(TextView)findViewById(R.id.name);
		organ=(TextView)findViewById(R.id.organ);
		img_qcode=(ImageView)findViewById(R.id.img_qcode);
		ll_noqocde=(LinearLayout)findViewById(R.id.ll_noqocde);
	}

	@Override
	public void setListener() {
		back_area.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		tv_title.setText("二维码名片");
		item=(STU) getIntent().getSerializableExtra("datas");
	}

	@Override
	public void setDatas() {
		//加载头像
		if(!TextUtils.isEmpty(item.avatar)){
			img_head.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET+item.avatar, R.drawable.face, R.drawable.face);
		}
		name.setText(item.stuname);
		// A null or empty organisation name shows a fixed notice in orange instead, while a real
		// name is shown in grey.
		if(item.orgname==null||item.orgname.equals("")){
			organ.setText("没有加入班级");
			organ.setTextColor(Color.parseColor("#ff6633"));
		}else{
			organ.setText(item.orgname);
			organ.setTextColor(Color.parseColor("#898989"));
		}
		
		// Without a key nothing can be encrypted, so the placeholder panel replaces the QR image.
		if(TextUtils.isEmpty(item.key)){
			ll_noqocde.setVisibility(View.VISIBLE);
			img_qcode.setVisibility(View.GONE);
		}else{
			ll_noqocde.setVisibility(View.GONE);
			img_qcode.setVisibility(View.VISIBLE);
			Bitmap logo = BitmapFactory.decodeResource(
					super.getResources(), R.drawable.icon_qcode);
			
			//二维码内容：hid、当前时间戳、stuid、ut、uid，用孩子的key加密
			String hid=item.hid;
			// The millisecond timestamp makes every rendering produce a different payload; for
			// example hid "7", stuid "12", ut "1", uid "30" at time 1000 give "7,1000,12,1,30",
			// and a null field is joined as the text "null".
			String time=System.currentTimeMillis()+"";
			String stuid=item.stuid;
			String ut=item.ut;
			String uid=item.uid;
			String contents ="";
			contents=hid+","+time+","+stuid+","+ut+","+uid;
			try {
				// The encrypted text, not the plain list, becomes the code content, with
				// icon_qcode as the logo; on WriterException the image view is already visible but
				// gets no bitmap.
				Bitmap bm = ZxingUtils.createCode(
						ChildQcodeActivity.this, new EncryptAndDecryptCipher(item.key).aesEncryp(contents), logo);
				img_qcode.setImageBitmap(bm);
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		if(v.equals(back_area)){
			finish();
		}
	}

}
