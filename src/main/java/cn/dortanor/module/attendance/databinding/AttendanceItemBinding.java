/*
 * Binds the attendance_item layout: a LinearLayout root with fourteen required descendants, among
 * them four nested LinearLayouts, a RoundImageView, an ImageView and several TextViews. inflate
 * builds the tree and passes it to bind, which finds each id in turn below the root. bind returns
 * a binding only when every view is present; the first absent id stops it with a
 * NullPointerException carrying that id's resource name. The private constructor only stores what
 * bind found.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.attendance.R;

public final class AttendanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView attendImage;

  /**
   * All four LinearLayout containers are required, so a layout version that omits any of them
   * fails at bind.
   */
  @NonNull
  public final LinearLayout attendanceLayout;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout leaveLayout;

  @NonNull
  public final TextView leaveName;

  @NonNull
  public final TextView leaveReason;

  @NonNull
  public final TextView leaveTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final TextView replyTeacherName;

  /**
   * Typed as ImageView, unlike attendImage, which uses RoundImageView.
   */
  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final TextView tvErrorCorrect;

  /**
   * Takes the root and fourteen views in the same order bind passes them; nothing is checked here.
   */
  private AttendanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView attendImage, @NonNull LinearLayout attendanceLayout,
      @NonNull LinearLayout imageLayout, @NonNull TextView info, @NonNull LinearLayout leaveLayout,
      @NonNull TextView leaveName, @NonNull TextView leaveReason, @NonNull TextView leaveTime,
      @NonNull TextView name, @NonNull TextView replyContent, @NonNull LinearLayout replyLayout,
      @NonNull TextView replyTeacherName, @NonNull ImageView stateImage,
      @NonNull TextView tvErrorCorrect) {
    this.rootView = rootView;
    this.attendImage = attendImage;
    this.attendanceLayout = attendanceLayout;
    this.imageLayout = imageLayout;
    this.info = info;
    this.leaveLayout = leaveLayout;
    this.leaveName = leaveName;
    this.leaveReason = leaveReason;
    this.leaveTime = leaveTime;
    this.name = name;
    this.replyContent = replyContent;
    this.replyLayout = replyLayout;
    this.replyTeacherName = replyTeacherName;
    this.stateImage = stateImage;
    this.tvErrorCorrect = tvErrorCorrect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_width and layout_height are not resolved against any
   * container; the three-argument form with a parent and false resolves them without attaching.
   */
  @NonNull
  public static AttendanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps root as the item's own root; a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.attendance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemBinding bind(@NonNull View rootView) {
    // Always holds the id of the last lookup attempted, which is the missing one once a break
    // occurs.
    int id;
    // Labeled block: any null lookup jumps past the constructor to the throw, so a partly found
    // set of views is never wrapped.
    missingId: {
      id = R.id.attend_image;
      RoundImageView attendImage = ViewBindings.findChildViewById(rootView, id);
      if (attendImage == null) {
        break missingId;
      }

      id = R.id.attendance_layout;
      LinearLayout attendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.leave_layout;
      LinearLayout leaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveLayout == null) {
        break missingId;
      }

      id = R.id.leave_name;
      TextView leaveName = ViewBindings.findChildViewById(rootView, id);
      if (leaveName == null) {
        break missingId;
      }

      id = R.id.leave_reason;
      TextView leaveReason = ViewBindings.findChildViewById(rootView, id);
      if (leaveReason == null) {
        break missingId;
      }

      id = R.id.leave_time;
      TextView leaveTime = ViewBindings.findChildViewById(rootView, id);
      if (leaveTime == null) {
        break missingId;
      }

      // Ids such as R.id.name and R.id.info are resolved through this module's R class, and
      // findChildViewById looks only below rootView.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reply_content;
      TextView replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      LinearLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.reply_teacher_name;
      TextView replyTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (replyTeacherName == null) {
        break missingId;
      }

      // A missing stateImage is reported even when every earlier lookup succeeded, because the
      // first null result decides the message.
      id = R.id.state_image;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.tv_error_correct;
      TextView tvErrorCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCorrect == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AttendanceItemBinding((LinearLayout) rootView, attendImage, attendanceLayout,
          imageLayout, info, leaveLayout, leaveName, leaveReason, leaveTime, name, replyContent,
          replyLayout, replyTeacherName, stateImage, tvErrorCorrect);
    }
    // Example: if every lookup through state_image succeeds but tv_error_correct is absent, id is
    // R.id.tv_error_correct, and the message ends with a name of the form
    // package:id/tv_error_correct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
