/*
 * Loads one score sheet using the template and student ids passed in the Intent, then renders a
 * title, a publisher-and-date line, a type badge and one row per subject. The presenter delivers
 * the result through resultScoreDetail. If the student flag is not 1, an open button routes to the
 * child-open screen with the student id.
 */
package cn.dortanor.module.score;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.score.bean.Score;
import cn.dortanor.module.score.bean.ScoreSubject;
import cn.dortanor.module.score.databinding.ScoreActivityDetailBinding;
import cn.dortanor.module.score.mvp.IScoreDetailView;
import cn.dortanor.module.score.mvp.ScoreDetailPresenter;

import java.util.List;

@CreatePresenter(presenter = {ScoreDetailPresenter.class})
public class ScoreDetailActivity extends BaseBindingActivity<ScoreActivityDetailBinding> implements IScoreDetailView {

    @PresenterVariable
    ScoreDetailPresenter mPresenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());
    }

    private void initData() {
        Intent intent = getIntent();
        // These keys match those ScoreActivity puts, and a missing extra reaches the presenter as
        // null.
        String scoreId = intent.getStringExtra("scoreId");
        String stuId = intent.getStringExtra("stuId");
        mPresenter.scoreDetail(scoreId, stuId);
    }

    @Override
    public void resultScoreDetail(Score score) {
        initTabData(score);
    }

    private void initTabData(Score score) {
        // For example, student "A" and type "B" give "A的B成绩单".
        String title = String.format("%s的%s成绩单", score.getStuName(), score.getTypeName());
        mBinding.name.setText(title);
        String time = String.format("%s   %s",
                score.getPubUserName(),
                TimeUtil.getTimeFormt(score.getPubDate(), TimeUtil.YYYYMMDD_FORMAT1));
        mBinding.createTime.setText(time);

        String typeName = score.getTypeName();
        // Type names longer than two characters break after the second, so "ABCD" becomes "AB"
        // over "CD". Null, empty or shorter names are shown unchanged.
        if (!TextUtils.isEmpty(typeName) && typeName.length() > 2) {
            typeName = String.format("%s\n%s", typeName.substring(0, 2), typeName.substring(2));
        }
        mBinding.typeTv.setText(typeName);

        List<ScoreSubject> subjects = score.getSubjectList();
        // The table is appended to contentLayout and does not replace its existing children.
        mBinding.contentLayout.addView(createTabView(subjects, score));

        // A flag of 1 hides the button, and any other value, including the default 0, shows it.
        if (score.getStuFlag() == 1) {
            mBinding.openTv.setVisibility(View.GONE);
        } else {
            mBinding.openTv.setVisibility(View.VISIBLE);
            mBinding.openTv.setOnClickListener(view -> gotoOpenBusiness(score));
        }
    }

    private View createTabView(List<ScoreSubject> subjects, Score score) {
        View view = getLayoutInflater().inflate(R.layout.score_layout_detail_analyze, null);
        LinearLayout analyzeView = view.findViewById(R.id.content_view);
        // The subject list must not be null here. An empty list leaves the outer layout with no
        // rows.
        for (ScoreSubject data : subjects) {
            View view1 = getLayoutInflater().inflate(R.layout.score_item_detail_analyze, null);
            TextView item1 = view1.findViewById(R.id.item_1);
            TextView item2 = view1.findViewById(R.id.item_2);
            item1.setText(data.getHeadName());
            item2.setText(data.getContent());
            analyzeView.addView(view1);
        }
        return view;
    }

    private void gotoOpenBusiness(Score score) {
        Bundle bundle = new Bundle();
        bundle.putString("stuId", score.getStuId());
        // Only the student id is passed on to the route.
        gotoRouter("/child/ChildOpenBisActivity", bundle);
    }

}
