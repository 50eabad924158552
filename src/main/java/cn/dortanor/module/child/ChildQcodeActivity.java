/*
 * Shows one student's avatar, name, organisation and a QR image whose payload is the student's ids
 * plus the current time, encrypted with the student's key. onCreateActivity first wires the
 * title's back click, then reads the "stu" extra that every later step in initData depends on.
 */
package cn.dortanor.module.child;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.commonlib.util.EncryptAndDecryptCipher;
import cn.dortanor.commonlib.util.ZxingUtils;
import cn.dortanor.module.child.base.ChildBaseActivity;
import cn.dortanor.module.child.databinding.ChildQcodeActivityBinding;

import com.google.zxing.WriterException;

public class ChildQcodeActivity extends ChildBaseActivity<ChildQcodeActivityBinding> {

    private STU stu;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        initEvent();
        initData();
    }

    private void initEvent(){
        mBinding.titleView.setLeftClick(view->{
            finish();
        });
    }

    private void initData(){


        stu = (STU) getIntent().getSerializableExtra("stu");

        if(!TextUtils.isEmpty(stu.getAvatar())){
            mBinding.imgHead.setImageUrl("https://files.example/ajax/file.do?fileId="+stu.getAvatar(), R.mipmap.default_face, R.mipmap.default_face);
        } else {
            mBinding.imgHead.setBackgroundResource(R.mipmap.default_face);
        }

        mBinding.name.setText(stu.getStuname());
        mBinding.organ.setText(stu.getOrgname());

        Bitmap bitmap = BitmapFactory.decodeResource(super.getResources(), R.mipmap.child_qcode_bg_icon);


        // Five fields are joined by commas, with the time second: hid 7, stuid 42, ut 1 and uid 9
        // at time T give "7,T,42,1,9", so the payload differs on each visit.
        String qcodureStr = stu.getHid()+","+System.currentTimeMillis()+","+stu.getStuid()+","+stu.getUt()+","+stu.getUid();

        try {
            // The encrypted text, not the plain string, goes into the code together with the
            // background bitmap. On WriterException the trace is printed and imgQcode receives no
            // new image.
            Bitmap bmQcode =  ZxingUtils.createCode(this, new EncryptAndDecryptCipher(stu.getKey()).aesEncryp(qcodureStr), bitmap);
            mBinding.imgQcode.setImageBitmap(bmQcode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
