package cn.dortanor.module.form;

import static cn.dortanor.module.login.LoginSteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dortanor.common.service.form.SurveyReceived;
import cn.dortanor.module.form.adapter.FormReceivedAdapter;
import cn.dortanor.module.form.view.FormQuestionQAView;
import cn.dortanor.module.form.view.FormQuestionSingleView;
import cn.dortanor.module.login.LoginSteps;
import ybtserver.YbtServer;

/** The forms received, filling and submitting one, and its filled answers, through the replacement. */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest {

    private YbtServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aReceivedFormIsFilledWithItsRequiredAnswerSubmittedAndShowsItsAnswers() throws Exception {
        server = LoginSteps.startServer();
        LoginSteps.signIn("13800000000", "abc12345");
        FormActivity forms = Robolectric.buildActivity(FormActivity.class).setup().get();
        RecyclerView list = forms.findViewById(R.id.recycler_view);
        FormReceivedAdapter rows = (FormReceivedAdapter) list.getAdapter();
        await(() -> rows.getItem(1) != null);
        SurveyReceived autumn = rows.getItem(0);
        assertEquals("秋游报名表 李小明 0, 上学期家长满意度调查 李小明 0", autumn.getTitle() + " " + autumn.getStuName() + " "
                + autumn.getSubmitStatus() + ", " + rows.getItem(1).getTitle() + " " + rows.getItem(1).getStuName() + " " + rows.getItem(1).getSubmitStatus());

        click(list, 0);
        Intent fill = shadowOf(forms).getNextStartedActivityForResult().intent;
        FormInfoActivity form = Robolectric.buildActivity(FormInfoActivity.class, fill).setup().get();
        LinearLayout questions = form.findViewById(R.id.form_info_ly);
        await(() -> questions.getChildCount() == 5);
        // the first question must be answered
        form.findViewById(R.id.commit_tv).performClick();
        assertEquals("请进行第1题填写,此题为必填项", ShadowToast.getTextOfLatestToast());

        RadioGroup choice = questions.getChildAt(3).findViewById(R.id.radioGroup);
        choice.check(choice.getChildAt(0).getId());
        ((EditText) questions.getChildAt(4).findViewById(R.id.answer_edt)).setText("孩子对花生过敏");
        form.findViewById(R.id.commit_tv).performClick();
        await(form::isFinishing);
        assertEquals("已完成填表", ShadowToast.getTextOfLatestToast());
        shadowOf(forms).receiveResult(fill, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals(1, rows.getItem(0).getSubmitStatus());

        // the submitted form now opens its answers, as the server keeps them
        click(list, 0);
        FormFilledActivity filled = Robolectric.buildActivity(FormFilledActivity.class, shadowOf(forms).getNextStartedActivity()).setup().get();
        LinearLayout answers = filled.findViewById(R.id.form_info_ly);
        await(() -> answers.getChildCount() == 5);
        assertEquals("[参加]", ((FormQuestionSingleView) answers.getChildAt(3)).getAnswerValue().toString());
        assertEquals("孩子对花生过敏", ((FormQuestionQAView) answers.getChildAt(4)).getEditTextStr());
    }

    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
    }
}
