/*
 * Binds the views of the home_activity_menu_all layout to typed fields, so callers can reach them
 * without their own findViewById calls. Callers either use one of the two inflate methods, which
 * inflate the layout and pass its root to bind, or call bind directly with a root they already
 * inflated. bind looks up every required child by id in a fixed order. It builds the object only
 * after all 46 lookups succeed, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.main.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The constructor is
 * private, so instances come only from the static factory methods.
 */
public final class HomeActivityMenuAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor. bind passes in only non-null
   * lookups, so none of these references changes or becomes null after construction. Each field
   * holds the view whose id is the field name in snake case, here album_btn.
   */
  @NonNull
  public final RelativeLayout albumBtn;

  @NonNull
  public final TextView albumMark;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final RelativeLayout babyVideoBtn;

  @NonNull
  public final TextView babyVideoMark;

  @NonNull
  public final TextView babyVideoText;

  @NonNull
  public final RelativeLayout contactTchBtn;

  @NonNull
  public final TextView contactTchMark;

  @NonNull
  public final TextView contactTchText;

  /**
   * Unlike most groups here, course has only a mark field and a text field; bind looks up no
   * course button.
   */
  @NonNull
  public final TextView courseMark;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final RelativeLayout formBtn;

  @NonNull
  public final TextView formMark;

  @NonNull
  public final TextView formText;

  @NonNull
  public final RelativeLayout leaveBtn;

  @NonNull
  public final TextView leaveMark;

  @NonNull
  public final TextView leaveText;

  @NonNull
  public final RelativeLayout noticeBtn;

  @NonNull
  public final TextView noticeText;

  /**
   * Looked up with R.id.notify_mark, so its name does not follow the notice_ prefix that noticeBtn
   * and noticeText share.
   */
  @NonNull
  public final TextView notifyMark;

  /**
   * onlineCourseBtn is the only button bound without a matching mark field or text field.
   */
  @NonNull
  public final RelativeLayout onlineCourseBtn;

  @NonNull
  public final RelativeLayout oralBtn;

  @NonNull
  public final TextView oralMark;

  @NonNull
  public final TextView oralText;

  @NonNull
  public final RelativeLayout punchinBtn;

  @NonNull
  public final TextView punchinMark;

  @NonNull
  public final TextView punchinText;

  @NonNull
  public final RelativeLayout readingBtn;

  @NonNull
  public final TextView readingMark;

  @NonNull
  public final TextView readingText;

  @NonNull
  public final RelativeLayout recipeBtn;

  /**
   * recipeBtn2, recipeMark2 and recipeText2 form a second set beside recipeBtn, recipeMark and
   * recipeText. bind looks up each of them by its own id ending in 2.
   */
  @NonNull
  public final RelativeLayout recipeBtn2;

  @NonNull
  public final TextView recipeMark;

  @NonNull
  public final TextView recipeMark2;

  @NonNull
  public final TextView recipeText;

  @NonNull
  public final TextView recipeText2;

  @NonNull
  public final RelativeLayout scmBtn;

  @NonNull
  public final TextView scmMark;

  @NonNull
  public final TextView scmText;

  /**
   * Typed as TitleView, so the view with id title_view must be that class or a subclass. Otherwise
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RelativeLayout wonderfulVideoBtn;

  @NonNull
  public final TextView wonderfulVideoMark;

  @NonNull
  public final TextView wonderfulVideoText;

  @NonNull
  public final RelativeLayout workBtn;

  @NonNull
  public final TextView workMark;

  @NonNull
  public final TextView workText;

  /**
   * Private, so the only way in is bind, which calls this only after every lookup has returned
   * non-null. Arguments must follow this exact order, because many neighbouring parameters share
   * the type TextView and a swap would still compile.
   */
  private HomeActivityMenuAllBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout albumBtn, @NonNull TextView albumMark, @NonNull TextView albumText,
      @NonNull RelativeLayout babyVideoBtn, @NonNull TextView babyVideoMark,
      @NonNull TextView babyVideoText, @NonNull RelativeLayout contactTchBtn,
      @NonNull TextView contactTchMark, @NonNull TextView contactTchText,
      @NonNull TextView courseMark, @NonNull TextView courseText, @NonNull RelativeLayout formBtn,
      @NonNull TextView formMark, @NonNull TextView formText, @NonNull RelativeLayout leaveBtn,
      @NonNull TextView leaveMark, @NonNull TextView leaveText, @NonNull RelativeLayout noticeBtn,
      @NonNull TextView noticeText, @NonNull TextView notifyMark,
      @NonNull RelativeLayout onlineCourseBtn, @NonNull RelativeLayout oralBtn,
      @NonNull TextView oralMark, @NonNull TextView oralText, @NonNull RelativeLayout punchinBtn,
      @NonNull TextView punchinMark, @NonNull TextView punchinText,
      @NonNull RelativeLayout readingBtn, @NonNull TextView readingMark,
      @NonNull TextView readingText, @NonNull RelativeLayout recipeBtn,
      @NonNull RelativeLayout recipeBtn2, @NonNull TextView recipeMark,
      @NonNull TextView recipeMark2, @NonNull TextView recipeText, @NonNull TextView recipeText2,
      @NonNull RelativeLayout scmBtn, @NonNull TextView scmMark, @NonNull TextView scmText,
      @NonNull TitleView titleView, @NonNull RelativeLayout wonderfulVideoBtn,
      @NonNull TextView wonderfulVideoMark, @NonNull TextView wonderfulVideoText,
      @NonNull RelativeLayout workBtn, @NonNull TextView workMark, @NonNull TextView workText) {
    this.rootView = rootView;
    this.albumBtn = albumBtn;
    this.albumMark = albumMark;
    this.albumText = albumText;
    this.babyVideoBtn = babyVideoBtn;
    this.babyVideoMark = babyVideoMark;
    this.babyVideoText = babyVideoText;
    this.contactTchBtn = contactTchBtn;
    this.contactTchMark = contactTchMark;
    this.contactTchText = contactTchText;
    this.courseMark = courseMark;
    this.courseText = courseText;
    this.formBtn = formBtn;
    this.formMark = formMark;
    this.formText = formText;
    this.leaveBtn = leaveBtn;
    this.leaveMark = leaveMark;
    this.leaveText = leaveText;
    this.noticeBtn = noticeBtn;
    this.noticeText = noticeText;
    this.notifyMark = notifyMark;
    this.onlineCourseBtn = onlineCourseBtn;
    this.oralBtn = oralBtn;
    this.oralMark = oralMark;
    this.oralText = oralText;
    this.punchinBtn = punchinBtn;
    this.punchinMark = punchinMark;
    this.punchinText = punchinText;
    this.readingBtn = readingBtn;
    this.readingMark = readingMark;
    this.readingText = readingText;
    this.recipeBtn = recipeBtn;
    this.recipeBtn2 = recipeBtn2;
    this.recipeMark = recipeMark;
    this.recipeMark2 = recipeMark2;
    this.recipeText = recipeText;
    this.recipeText2 = recipeText2;
    this.scmBtn = scmBtn;
    this.scmMark = scmMark;
    this.scmText = scmText;
    this.titleView = titleView;
    this.wonderfulVideoBtn = wonderfulVideoBtn;
    this.wonderfulVideoMark = wonderfulVideoMark;
    this.wonderfulVideoText = wonderfulVideoText;
    this.workBtn = workBtn;
    this.workMark = workMark;
    this.workText = workText;
  }

  /**
   * Returns the same root that was passed to bind. With the one-argument inflate, this root has no
   * parent until the caller adds it to a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is created detached and gets no layout
   * params derived from a parent.
   */
  @NonNull
  public static HomeActivityMenuAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static HomeActivityMenuAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. LayoutInflater uses a non-null parent only to build
    // layout params of the parent's type for the root. Attaching is done separately below, because
    // inflating with true would return the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.home_activity_menu_all, parent, false);
    // Adds the root as the last child of parent, keeping the layout params created during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so when attachToParent is true and a view is missing, the
    // exception is thrown after the root is already in parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a LinearLayout for the final cast. Its descendants must
   * also hold every id listed below, each with a matching view type.
   */
  @NonNull
  public static HomeActivityMenuAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The labelled block lets each failed lookup jump past the return. Falling out of the block is
    // therefore the single failure path, and id still holds the id whose lookup failed.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself, and returns null when none of them has the id.
      id = R.id.album_btn;
      RelativeLayout albumBtn = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null, so when several views are missing only the first one in
      // this order is reported. For example, if album_btn and work_text were both absent, the
      // message would name album_btn.
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.album_mark;
      TextView albumMark = ViewBindings.findChildViewById(rootView, id);
      if (albumMark == null) {
        break missingId;
      }

      id = R.id.album_text;
      TextView albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }

      id = R.id.baby_video_btn;
      RelativeLayout babyVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (babyVideoBtn == null) {
        break missingId;
      }

      id = R.id.baby_video_mark;
      TextView babyVideoMark = ViewBindings.findChildViewById(rootView, id);
      if (babyVideoMark == null) {
        break missingId;
      }

      id = R.id.baby_video_text;
      TextView babyVideoText = ViewBindings.findChildViewById(rootView, id);
      if (babyVideoText == null) {
        break missingId;
      }

      id = R.id.contact_tch_btn;
      RelativeLayout contactTchBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactTchBtn == null) {
        break missingId;
      }

      id = R.id.contact_tch_mark;
      TextView contactTchMark = ViewBindings.findChildViewById(rootView, id);
      if (contactTchMark == null) {
        break missingId;
      }

      id = R.id.contact_tch_text;
      TextView contactTchText = ViewBindings.findChildViewById(rootView, id);
      if (contactTchText == null) {
        break missingId;
      }

      id = R.id.course_mark;
      TextView courseMark = ViewBindings.findChildViewById(rootView, id);
      if (courseMark == null) {
        break missingId;
      }

      id = R.id.course_text;
      TextView courseText = ViewBindings.findChildViewById(rootView, id);
      if (courseText == null) {
        break missingId;
      }

      id = R.id.form_btn;
      RelativeLayout formBtn = ViewBindings.findChildViewById(rootView, id);
      if (formBtn == null) {
        break missingId;
      }

      id = R.id.form_mark;
      TextView formMark = ViewBindings.findChildViewById(rootView, id);
      if (formMark == null) {
        break missingId;
      }

      id = R.id.form_text;
      TextView formText = ViewBindings.findChildViewById(rootView, id);
      if (formText == null) {
        break missingId;
      }

      id = R.id.leave_btn;
      RelativeLayout leaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (leaveBtn == null) {
        break missingId;
      }

      id = R.id.leave_mark;
      TextView leaveMark = ViewBindings.findChildViewById(rootView, id);
      if (leaveMark == null) {
        break missingId;
      }

      id = R.id.leave_text;
      TextView leaveText = ViewBindings.findChildViewById(rootView, id);
      if (leaveText == null) {
        break missingId;
      }

      id = R.id.notice_btn;
      RelativeLayout noticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (noticeBtn == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.notify_mark;
      TextView notifyMark = ViewBindings.findChildViewById(rootView, id);
      if (notifyMark == null) {
        break missingId;
      }

      id = R.id.online_course_btn;
      RelativeLayout onlineCourseBtn = ViewBindings.findChildViewById(rootView, id);
      if (onlineCourseBtn == null) {
        break missingId;
      }

      id = R.id.oral_btn;
      RelativeLayout oralBtn = ViewBindings.findChildViewById(rootView, id);
      if (oralBtn == null) {
        break missingId;
      }

      id = R.id.oral_mark;
      TextView oralMark = ViewBindings.findChildViewById(rootView, id);
      if (oralMark == null) {
        break missingId;
      }

      id = R.id.oral_text;
      TextView oralText = ViewBindings.findChildViewById(rootView, id);
      if (oralText == null) {
        break missingId;
      }

      id = R.id.punchin_btn;
      RelativeLayout punchinBtn = ViewBindings.findChildViewById(rootView, id);
      if (punchinBtn == null) {
        break missingId;
      }

      id = R.id.punchin_mark;
      TextView punchinMark = ViewBindings.findChildViewById(rootView, id);
      if (punchinMark == null) {
        break missingId;
      }

      id = R.id.punchin_text;
      TextView punchinText = ViewBindings.findChildViewById(rootView, id);
      if (punchinText == null) {
        break missingId;
      }

      id = R.id.reading_btn;
      RelativeLayout readingBtn = ViewBindings.findChildViewById(rootView, id);
      if (readingBtn == null) {
        break missingId;
      }

      id = R.id.reading_mark;
      TextView readingMark = ViewBindings.findChildViewById(rootView, id);
      if (readingMark == null) {
        break missingId;
      }

      id = R.id.reading_text;
      TextView readingText = ViewBindings.findChildViewById(rootView, id);
      if (readingText == null) {
        break missingId;
      }

      id = R.id.recipe_btn;
      RelativeLayout recipeBtn = ViewBindings.findChildViewById(rootView, id);
      if (recipeBtn == null) {
        break missingId;
      }

      id = R.id.recipe_btn2;
      RelativeLayout recipeBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (recipeBtn2 == null) {
        break missingId;
      }

      id = R.id.recipe_mark;
      TextView recipeMark = ViewBindings.findChildViewById(rootView, id);
      if (recipeMark == null) {
        break missingId;
      }

      id = R.id.recipe_mark2;
      TextView recipeMark2 = ViewBindings.findChildViewById(rootView, id);
      if (recipeMark2 == null) {
        break missingId;
      }

      id = R.id.recipe_text;
      TextView recipeText = ViewBindings.findChildViewById(rootView, id);
      if (recipeText == null) {
        break missingId;
      }

      id = R.id.recipe_text2;
      TextView recipeText2 = ViewBindings.findChildViewById(rootView, id);
      if (recipeText2 == null) {
        break missingId;
      }

      id = R.id.scm_btn;
      RelativeLayout scmBtn = ViewBindings.findChildViewById(rootView, id);
      if (scmBtn == null) {
        break missingId;
      }

      id = R.id.scm_mark;
      TextView scmMark = ViewBindings.findChildViewById(rootView, id);
      if (scmMark == null) {
        break missingId;
      }

      id = R.id.scm_text;
      TextView scmText = ViewBindings.findChildViewById(rootView, id);
      if (scmText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.wonderful_video_btn;
      RelativeLayout wonderfulVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (wonderfulVideoBtn == null) {
        break missingId;
      }

      id = R.id.wonderful_video_mark;
      TextView wonderfulVideoMark = ViewBindings.findChildViewById(rootView, id);
      if (wonderfulVideoMark == null) {
        break missingId;
      }

      id = R.id.wonderful_video_text;
      TextView wonderfulVideoText = ViewBindings.findChildViewById(rootView, id);
      if (wonderfulVideoText == null) {
        break missingId;
      }

      id = R.id.work_btn;
      RelativeLayout workBtn = ViewBindings.findChildViewById(rootView, id);
      if (workBtn == null) {
        break missingId;
      }

      id = R.id.work_mark;
      TextView workMark = ViewBindings.findChildViewById(rootView, id);
      if (workMark == null) {
        break missingId;
      }

      id = R.id.work_text;
      TextView workText = ViewBindings.findChildViewById(rootView, id);
      if (workText == null) {
        break missingId;
      }

      // Reached only when all 46 lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new HomeActivityMenuAllBinding((LinearLayout) rootView, albumBtn, albumMark, albumText,
          babyVideoBtn, babyVideoMark, babyVideoText, contactTchBtn, contactTchMark, contactTchText,
          courseMark, courseText, formBtn, formMark, formText, leaveBtn, leaveMark, leaveText,
          noticeBtn, noticeText, notifyMark, onlineCourseBtn, oralBtn, oralMark, oralText,
          punchinBtn, punchinMark, punchinText, readingBtn, readingMark, readingText, recipeBtn,
          recipeBtn2, recipeMark, recipeMark2, recipeText, recipeText2, scmBtn, scmMark, scmText,
          titleView, wonderfulVideoBtn, wonderfulVideoMark, wonderfulVideoText, workBtn, workMark,
          workText);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message ends in
    // something like id/album_btn rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // On this path the constructor is never called, so no partly filled binding exists. The caller
    // sees only the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
