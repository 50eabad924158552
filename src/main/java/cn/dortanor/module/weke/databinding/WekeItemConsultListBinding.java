/*
 * Binds one consult list row: a RelativeLayout root holding the rel_consult and rel_response
 * RelativeLayouts plus the consult and response icons and contents, a name and a time. inflate
 * builds the row from R.layout.weke_item_consult_list and bind resolves all eight children. Code
 * holding this binding can therefore fill every field without further lookups. bind stops at the
 * first missing view and throws with its resource name.
 */
package cn.dortanor.module.weke.databinding;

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

import cn.dortanor.module.weke.R;

public final class WekeItemConsultListBinding implements ViewBinding {
  /**
   * Typed RelativeLayout rather than LinearLayout because bind casts this layout's root to
   * RelativeLayout; getRoot returns the same type.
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

  private WekeItemConsultListBinding(@NonNull RelativeLayout rootView,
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
  public static WekeItemConsultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeItemConsultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so that attachment happens only through addView below; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.weke_item_consult_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeItemConsultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is consult_content, consult_icon, name, rel_consult, rel_response,
      // response_content, response_icon, time. For example, if only response_icon and time were
      // absent, the message names response_icon, since the break leaves id at the first failure.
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // rel_consult and rel_response are required like the leaf views, so a layout without either
      // container fails here even if the texts and icons are all present.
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The nine constructor arguments follow field order; every one is non-null because each
      // lookup above had to succeed to reach this line.
      return new WekeItemConsultListBinding((RelativeLayout) rootView, consultContent, consultIcon,
          name, relConsult, relResponse, responseContent, responseIcon, time);
    }
    // Reached only through a break, so id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
