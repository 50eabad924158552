/*
 * Binds the qw_item_consult_list layout, whose root is a RelativeLayout, to eight typed children:
 * four TextViews, two ImageViews and two RelativeLayout groups. inflate builds the view tree from
 * the resource and passes it to bind, which looks up every child by id in a fixed order and stops
 * at the first one missing. Both the two groups and the views used alongside them are exposed as
 * separate fields, so callers can change a group as a whole or reach a single child without
 * another search. getRoot returns the RelativeLayout, not a LinearLayout as the other item
 * bindings here do.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class QwItemConsultListBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the root to this type, so the layout must keep a
   * RelativeLayout at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView consultContent;

  @NonNull
  public final ImageView consultIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout relConsult;

  @NonNull
  public final RelativeLayout relResponse;

  @NonNull
  public final TextView responseContent;

  @NonNull
  public final ImageView responseIcon;

  @NonNull
  public final TextView time;

  private QwItemConsultListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView consultContent, @NonNull ImageView consultIcon, @NonNull TextView name,
      @NonNull RelativeLayout relConsult, @NonNull RelativeLayout relResponse,
      @NonNull TextView responseContent, @NonNull ImageView responseIcon, @NonNull TextView time) {
    this.rootView = rootView;
    this.consultContent = consultContent;
    this.consultIcon = consultIcon;
    this.name = name;
    this.relConsult = relConsult;
    this.relResponse = relResponse;
    this.responseContent = responseContent;
    this.responseIcon = responseIcon;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwItemConsultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemConsultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root, which bind then casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.qw_item_consult_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemConsultListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The eight lookups run in alphabetical order of the id names, so when several views are
      // missing the message names the alphabetically first, for example consult_content before
      // time, not the one nearest the top of the layout.
      id = R.id.consult_content;
      TextView consultContent = ViewBindings.findChildViewById(rootView, id);
      if (consultContent == null) {
        break missingId;
      }

      id = R.id.consult_icon;
      ImageView consultIcon = ViewBindings.findChildViewById(rootView, id);
      if (consultIcon == null) {
        break missingId;
      }

      // The search is limited to views under rootView, so this finds the item's own name view even
      // if other layouts use the same id.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The two RelativeLayout groups are looked up like any other child; a missing group fails
      // the bind just as a missing TextView does.
      id = R.id.rel_consult;
      RelativeLayout relConsult = ViewBindings.findChildViewById(rootView, id);
      if (relConsult == null) {
        break missingId;
      }

      id = R.id.rel_response;
      RelativeLayout relResponse = ViewBindings.findChildViewById(rootView, id);
      if (relResponse == null) {
        break missingId;
      }

      id = R.id.response_content;
      TextView responseContent = ViewBindings.findChildViewById(rootView, id);
      if (responseContent == null) {
        break missingId;
      }

      id = R.id.response_icon;
      ImageView responseIcon = ViewBindings.findChildViewById(rootView, id);
      if (responseIcon == null) {
        break missingId;
      }

      // Last lookup; once time is found, every required view is present and the block ends in the
      // return below.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast happens only after all eight children were found; a non-RelativeLayout root
      // throws ClassCastException here.
      return new QwItemConsultListBinding((RelativeLayout) rootView, consultContent, consultIcon,
          name, relConsult, relResponse, responseContent, responseIcon, time);
    }
    // Only a break leads here, and id still holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
