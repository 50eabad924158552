/*
 * Builds the "me" tab: each row opens a router path, and the customer-service row opens an in-app
 * chat instead. On init it asks the presenter for basic profile data, which comes back through
 * resultBaseInfo. That callback fills the avatar and nickname and stores a new User in the
 * UserMethod singleton. onResume reads that same singleton, so the name and avatar are shown again
 * whenever the tab comes back into view. It also shows a settings mark when a stored version code
 * is higher than the installed one.
 */
package cn.dortanor.module.main.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;
import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.ImmersionBindingFragment;
import cn.dortanor.commonlib.bean.BasicData;
import cn.dortanor.commonlib.bean.User;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.module.main.R;
import cn.dortanor.module.main.databinding.TabMeFragmentBinding;
import cn.dortanor.module.main.mvp.BaseInfoPresenter;
import cn.dortanor.module.main.mvp.IBaseInoView;

@CreatePresenter(presenter = BaseInfoPresenter.class)
public class MeFragment extends ImmersionBindingFragment<TabMeFragmentBinding>  implements IBaseInoView {
    @PresenterVariable
    private BaseInfoPresenter presenter;

    @Override
    protected void init(Bundle savedInstanceState) {
         initEvent();
         initData();
    }

    private void initEvent() {
        mBinding.rlMyinfo.setOnClickListener(view -> gotoRouter("/contacts/myPersonInfo"));
        mBinding.rlMychild.setOnClickListener(view -> gotoRouter("/child/main"));
        mBinding.rlPhoneAlbum.setOnClickListener(view -> gotoRouter("/classAlbum/myClassAlbumPicture"));
        mBinding.rlTimeCard.setOnClickListener(view -> gotoRouter("/attendance/timeCard"));
        mBinding.rlMyorder.setOnClickListener(view -> gotoRouter("/order/MyOrderActivity"));
        mBinding.myCourseLayout.setOnClickListener(view -> gotoRouter("/weke/WekeMyCourseActivity"));
        mBinding.myHistoryClasszone.setOnClickListener(view -> gotoRouter("/classzone/historyClasszoneList"));
        mBinding.myCouponLayout.setOnClickListener(view -> gotoRouter("/weke/MyWeKeCouponActivity"));
        mBinding.rlMySquare.setOnClickListener(view -> gotoRouter("/square/mySquare"));
        mBinding.rlFwh.setOnClickListener(view -> gotoRouter("/chat/MpChatHistActivity"));
        mBinding.setting.setOnClickListener(view -> gotoRouter("/setting/main"));
        // This row opens a chat session through the chat SDK rather than a router path.
        mBinding.rlOnlineKf.setOnClickListener(view -> gotoOnlineKf());
    }

    private void initData() {
        getMyBaseInfo();
        updateMark();
    }

    @Override
    public void resultBaseInfo(BasicData data) {
        // The stored user is replaced with a fresh object; only the nickname and, when present,
        // the image URL are set, so no other field from the previous user is carried over.
        User user = new User();
        // A null or empty URL shows the default face as a background and leaves the user's image
        // URL unset.
        if(TextUtils.isEmpty(data.getImageUrl())){
            mBinding.imageUrl.setBackgroundResource(R.mipmap.default_face);
        }else{
            user.setImageUrl(data.getImageUrl());
            mBinding.imageUrl.setImageUrl(data.getImageUrl(), R.mipmap.default_face, R.mipmap.default_face);
        }
        mBinding.userName.setText(data.getNickName());
        user.setNickName(data.getNickName());
        UserMethod.getInstance().setUser(user);
    }

    /**
     * 更新标记按钮
     */
    private void updateMark() {
        // The key defaults to 0 when absent, so the mark stays hidden then; with installed code 5
        // and stored code 7 it is shown, with stored 5 or lower it is hidden.
        int version=SharePrefUtil.getInstance().get("appVersionCode_", 0);
        if(SystemUtils.getVersion(getActivity())<version){
            mBinding.tabMeSettingMark.setVisibility(View.VISIBLE);
        }else {
            mBinding.tabMeSettingMark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar URL is built from the current user id on every resume, with the default face
        // used both while loading and on error.
        mBinding.imageUrl.setImageUrl(ImageUtil.headerPicByUserIdRefresh(UserMethod.getInstance().getUserId()), R.mipmap.default_face,R.mipmap.default_face);
        String userName = UserMethod.getInstance().getUser().getNickName();
        // An empty nickname leaves whatever text the view already shows.
        if(!TextUtils.isEmpty(userName)){
            mBinding.userName.setText(UserMethod.getInstance().getUser().getNickName());
        }
    }

    private void getMyBaseInfo(){
        presenter.getMyBaseInfo();
    }

    private void gotoOnlineKf(){
        ChatParamsBody chatParamsBody=new ChatParamsBody();
        // The chat starts from mActivity with an empty parameter body.
        Ntalker.getBaseInstance().startChat(mActivity,  "YOUR_NTALKER_SETTING_ID", "在线客服", chatParamsBody);
    }
}
