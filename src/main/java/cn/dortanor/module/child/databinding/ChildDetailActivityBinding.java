/*
 * Gives typed access to the child detail layout: a LinearLayout root and 21 required child views,
 * ranging from text fields and row containers to a Button, a round image view and a TitleView.
 * inflate creates the layout from its resource, adds it to the parent only when asked, and passes
 * the root to bind. bind resolves every child id under that root in a fixed sequence and
 * constructs the binding only when none are missing. Otherwise it throws a NullPointerException
 * naming the first missing id, so a layout change that removes or renames one of these ids fails
 * at bind time, not later at use.
 */
package cn.dortanor.module.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.child.R;

public final class ChildDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bisStateTv;

  /**
   * Bound as a TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView btnExitclass;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView meChlidQcodeIcon;

  /**
   * Unlike most controls here, this one is bound as a Button.
   */
  @NonNull
  public final Button openBisBtn;

  @NonNull
  public final RelativeLayout rlBasicPhoto;

  @NonNull
  public final RelativeLayout rlBisState;

  @NonNull
  public final RelativeLayout rlJizhun;

  @NonNull
  public final RelativeLayout rlQcode;

  @NonNull
  public final RelativeLayout rlRelationship;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlTimeCard;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBasicPhoto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQcode;

  @NonNull
  public final TextView tvRelationship;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTimeCard;

  @NonNull
  public final TextView tvXxtinfoClass;

  @NonNull
  public final TextView tvXxtinfoSchool;

  /**
   * Private, with 22 parameters matching bind's lookups one for one. Keeping it private means
   * every field is guaranteed non-null.
   */
  private ChildDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView bisStateTv,
      @NonNull TextView btnExitclass, @NonNull CircleImageView imgHead,
      @NonNull ImageView meChlidQcodeIcon, @NonNull Button openBisBtn,
      @NonNull RelativeLayout rlBasicPhoto, @NonNull RelativeLayout rlBisState,
      @NonNull RelativeLayout rlJizhun, @NonNull RelativeLayout rlQcode,
      @NonNull RelativeLayout rlRelationship, @NonNull RelativeLayout rlSex,
      @NonNull RelativeLayout rlTimeCard, @NonNull TitleView titleView,
      @NonNull TextView tvBasicPhoto, @NonNull TextView tvName, @NonNull TextView tvQcode,
      @NonNull TextView tvRelationship, @NonNull TextView tvSex, @NonNull TextView tvTimeCard,
      @NonNull TextView tvXxtinfoClass, @NonNull TextView tvXxtinfoSchool) {
    this.rootView = rootView;
    this.bisStateTv = bisStateTv;
    this.btnExitclass = btnExitclass;
    this.imgHead = imgHead;
    this.meChlidQcodeIcon = meChlidQcodeIcon;
    this.openBisBtn = openBisBtn;
    this.rlBasicPhoto = rlBasicPhoto;
    this.rlBisState = rlBisState;
    this.rlJizhun = rlJizhun;
    this.rlQcode = rlQcode;
    this.rlRelationship = rlRelationship;
    this.rlSex = rlSex;
    this.rlTimeCard = rlTimeCard;
    this.titleView = titleView;
    this.tvBasicPhoto = tvBasicPhoto;
    this.tvName = tvName;
    this.tvQcode = tvQcode;
    this.tvRelationship = tvRelationship;
    this.tvSex = tvSex;
    this.tvTimeCard = tvTimeCard;
    this.tvXxtinfoClass = tvXxtinfoClass;
    this.tvXxtinfoSchool = tvXxtinfoSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root's layout_* attributes then have no parent
    // to take effect in.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. Attaching is done by
    // the explicit addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.child_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildDetailActivityBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The return inside it is
    // reached only when all 21 children were found.
    missingId: {
      id = R.id.bis_state_tv;
      TextView bisStateTv = ViewBindings.findChildViewById(rootView, id);
      if (bisStateTv == null) {
        break missingId;
      }

      id = R.id.btn_exitclass;
      TextView btnExitclass = ViewBindings.findChildViewById(rootView, id);
      if (btnExitclass == null) {
        break missingId;
      }

      id = R.id.img_head;
      CircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.me_chlid_qcode_icon;
      ImageView meChlidQcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (meChlidQcodeIcon == null) {
        break missingId;
      }

      id = R.id.open_bis_btn;
      Button openBisBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBisBtn == null) {
        break missingId;
      }

      id = R.id.rl_basic_photo;
      RelativeLayout rlBasicPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlBasicPhoto == null) {
        break missingId;
      }

      id = R.id.rl_bis_state;
      RelativeLayout rlBisState = ViewBindings.findChildViewById(rootView, id);
      if (rlBisState == null) {
        break missingId;
      }

      id = R.id.rl_jizhun;
      RelativeLayout rlJizhun = ViewBindings.findChildViewById(rootView, id);
      if (rlJizhun == null) {
        break missingId;
      }

      id = R.id.rl_qcode;
      RelativeLayout rlQcode = ViewBindings.findChildViewById(rootView, id);
      if (rlQcode == null) {
        break missingId;
      }

      id = R.id.rl_relationship;
      RelativeLayout rlRelationship = ViewBindings.findChildViewById(rootView, id);
      if (rlRelationship == null) {
        break missingId;
      }

      id = R.id.rl_sex;
      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rl_time_card;
      RelativeLayout rlTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeCard == null) {
        break missingId;
      }

      // findChildViewById searches only under this rootView, so an id name reused in other layouts
      // still resolves to this layout's own view.
      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_basic_photo;
      TextView tvBasicPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicPhoto == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent. For example, if
      // both tv_name and tv_sex are missing, the break happens at tv_name and the error names it.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qcode;
      TextView tvQcode = ViewBindings.findChildViewById(rootView, id);
      if (tvQcode == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_time_card;
      TextView tvTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCard == null) {
        break missingId;
      }

      id = R.id.tv_xxtinfo_class;
      TextView tvXxtinfoClass = ViewBindings.findChildViewById(rootView, id);
      if (tvXxtinfoClass == null) {
        break missingId;
      }

      id = R.id.tv_xxtinfo_school;
      TextView tvXxtinfoSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvXxtinfoSchool == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child lookup succeeds. A root of the
      // wrong type therefore throws ClassCastException, not the missing-view error.
      return new ChildDetailActivityBinding((LinearLayout) rootView, bisStateTv, btnExitclass,
          imgHead, meChlidQcodeIcon, openBisBtn, rlBasicPhoto, rlBisState, rlJizhun, rlQcode,
          rlRelationship, rlSex, rlTimeCard, titleView, tvBasicPhoto, tvName, tvQcode,
          tvRelationship, tvSex, tvTimeCard, tvXxtinfoClass, tvXxtinfoSchool);
    }
    // id is assigned just before each lookup, so at this point it holds exactly the id whose view
    // was null. getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
