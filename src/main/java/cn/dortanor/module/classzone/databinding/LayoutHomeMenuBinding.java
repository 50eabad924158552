/*
 * Holds direct, typed references to the views of the layout_home_menu layout, so callers need no
 * findViewById calls of their own. A binding is made either by inflate, which inflates the layout
 * and can add it to a parent, or by bind on a tree that is already inflated; both paths end in
 * bind. bind looks up each child id in a fixed order and hands every view it found to the private
 * constructor. If an id cannot be found, bind instead throws a NullPointerException naming the
 * first missing one. The fields are final and set once, so a binding keeps pointing at the views
 * it was built from even if the tree later changes.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.classzone.R;

/**
 * Each public field is one view found below the root, and callers read them directly; the class
 * has no behaviour beyond building itself and returning the root.
 */
public final class LayoutHomeMenuBinding implements ViewBinding {
    /**
     * The root of the inflated layout. bind casts it to LinearLayout, so a layout whose top view
     * is any other class fails with ClassCastException rather than the missing-view error.
     */
    private final LinearLayout rootView;

    /**
     * The menu views mostly come in sets of a RelativeLayout, a TextView named ...Mark and a
     * TextView named ...Text. Each view is resolved from its own id in the layout.
     */
    public final RelativeLayout albumBtn;

    public final TextView albumMark;

    public final TextView albumText;

    public final RelativeLayout babyVideoBtn;

    public final TextView babyVideoMark;

    public final TextView babyVideoText;

    public final RelativeLayout contactTchBtn;

    public final TextView contactTchMark;

    public final TextView contactTchText;

    public final RelativeLayout formBtn;

    public final TextView formMark;

    public final TextView formText;

    public final RelativeLayout leaveBtn;

    public final TextView leaveMark;

    public final TextView leaveText;

    /**
     * Unlike the other ...Btn fields, msgBtn is typed TextView. A field's declared type must match
     * the view class used in the layout, because the lookup's generic result is cast to the local
     * variable's type.
     */
    public final TextView msgBtn;

    public final RelativeLayout msgLayout;

    public final TextView msgText;

    public final TextView msgTitle;

    public final RelativeLayout noticeBtn;

    public final TextView noticeText;

    public final TextView notifyMark;

    public final RelativeLayout punchinBtn;

    public final TextView punchinMark;

    public final TextView punchinText;

    public final RelativeLayout recipeBtn;

    /**
     * recipeBtn2, recipeMark2 and recipeText2 use ids separate from the unsuffixed recipe views,
     * and each is looked up and checked on its own.
     */
    public final RelativeLayout recipeBtn2;

    public final TextView recipeMark;

    public final TextView recipeMark2;

    public final TextView recipeText;

    public final TextView recipeText2;

    public final RelativeLayout scmBtn;

    public final TextView scmMark;

    public final TextView scmText;

    public final RelativeLayout workBtn;

    public final TextView workMark;

    public final TextView workText;

    /**
     * Private, so bindings come only from bind, which has already checked every view for null. The
     * constructor itself stores its arguments with no checks of its own.
     */
    private LayoutHomeMenuBinding(LinearLayout rootView, RelativeLayout albumBtn, TextView albumMark,
            TextView albumText, RelativeLayout babyVideoBtn, TextView babyVideoMark, TextView babyVideoText,
            RelativeLayout contactTchBtn, TextView contactTchMark, TextView contactTchText, RelativeLayout formBtn,
            TextView formMark, TextView formText, RelativeLayout leaveBtn, TextView leaveMark, TextView leaveText,
            TextView msgBtn, RelativeLayout msgLayout, TextView msgText, TextView msgTitle, RelativeLayout noticeBtn,
            TextView noticeText, TextView notifyMark, RelativeLayout punchinBtn, TextView punchinMark,
            TextView punchinText, RelativeLayout recipeBtn, RelativeLayout recipeBtn2, TextView recipeMark,
            TextView recipeMark2, TextView recipeText, TextView recipeText2, RelativeLayout scmBtn, TextView scmMark,
            TextView scmText, RelativeLayout workBtn, TextView workMark, TextView workText) {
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
        this.formBtn = formBtn;
        this.formMark = formMark;
        this.formText = formText;
        this.leaveBtn = leaveBtn;
        this.leaveMark = leaveMark;
        this.leaveText = leaveText;
        this.msgBtn = msgBtn;
        this.msgLayout = msgLayout;
        this.msgText = msgText;
        this.msgTitle = msgTitle;
        this.noticeBtn = noticeBtn;
        this.noticeText = noticeText;
        this.notifyMark = notifyMark;
        this.punchinBtn = punchinBtn;
        this.punchinMark = punchinMark;
        this.punchinText = punchinText;
        this.recipeBtn = recipeBtn;
        this.recipeBtn2 = recipeBtn2;
        this.recipeMark = recipeMark;
        this.recipeMark2 = recipeMark2;
        this.recipeText = recipeText;
        this.recipeText2 = recipeText2;
        this.scmBtn = scmBtn;
        this.scmMark = scmMark;
        this.scmText = scmText;
        this.workBtn = workBtn;
        this.workMark = workMark;
        this.workText = workText;
    }

    /**
     * Returns the view that was passed to bind, typed as LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes produce no LayoutParams. The caller must add
     * the returned root to a container itself.
     */
    public static LayoutHomeMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Even when attachToParent is false, parent is used to build the root's LayoutParams. When
     * attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static LayoutHomeMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always passed as false so that inflate returns the layout's own root and
        // not parent, since that root is what bind must receive. Attaching is then done by hand
        // below.
        View root = inflater.inflate(R.layout.layout_home_menu, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child, keeping the LayoutParams that were built
            // during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of an inflated layout_home_menu tree. ViewBindings.findChildViewById
     * searches the root's descendants but not the root itself.
     */
    public static LayoutHomeMenuBinding bind(View rootView) {
        // A missing view breaks out with its id still set, so the error can name it.
        int id;
        // The success path returns from inside this labeled block, so control only reaches the
        // code after it through a break, that is, when a lookup returned null.
        missingId: {
            // Lookups run in this fixed order and stop at the first null. For example, if both
            // album_btn and form_mark were absent, id would still hold album_btn when the block is
            // left, so only album_btn would be reported.
            id = R.id.album_btn;
            RelativeLayout albumBtn = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.msg_btn;
            // Declared as TextView. If the layout's msg_btn were some other view class, this
            // assignment would throw ClassCastException instead of breaking out.
            TextView msgBtn = ViewBindings.findChildViewById(rootView, id);
            if (msgBtn == null) {
                break missingId;
            }

            id = R.id.msg_layout;
            RelativeLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgLayout == null) {
                break missingId;
            }

            id = R.id.msg_text;
            TextView msgText = ViewBindings.findChildViewById(rootView, id);
            if (msgText == null) {
                break missingId;
            }

            id = R.id.msg_title;
            TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
            if (msgTitle == null) {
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

            // Reached only when every lookup succeeded. The root is cast to LinearLayout here,
            // after all the child checks, so a wrong root type only surfaces once every child id
            // has been found.
            return new LayoutHomeMenuBinding((LinearLayout) rootView, albumBtn, albumMark, albumText, babyVideoBtn,
                    babyVideoMark, babyVideoText, contactTchBtn, contactTchMark, contactTchText, formBtn, formMark,
                    formText, leaveBtn, leaveMark, leaveText, msgBtn, msgLayout, msgText, msgTitle, noticeBtn,
                    noticeText, notifyMark, punchinBtn, punchinMark, punchinText, recipeBtn, recipeBtn2, recipeMark,
                    recipeMark2, recipeText, recipeText2, scmBtn, scmMark, scmText, workBtn, workMark, workText);
        }
        // Turns the numeric id of the failed lookup into its package:type/entry resource name, so
        // the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned in this case; a tree that lacks any one of the ids cannot be
        // bound at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
