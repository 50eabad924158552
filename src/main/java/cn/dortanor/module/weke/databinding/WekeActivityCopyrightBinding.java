/*
 * Binds the weke_activity_copyright layout, a LinearLayout root holding two EditTexts, an image
 * RecyclerView, a RoundImageView, a name TextView, a submit TextView and a TitleView. Callers can
 * inflate, which creates the tree and forwards it to bind, or call bind directly on a tree they
 * already have. bind resolves the seven ids one after another and throws on the first that is
 * absent, so any binding it returns has every field set.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

public final class WekeActivityCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bookNameEd;

  @NonNull
  public final RecyclerView imageRv;

  /**
   * Typed as TextView, so any view in the layout whose class extends TextView, a Button included,
   * satisfies the cast in bind.
   */
  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RoundImageView wekeLogo;

  @NonNull
  public final TextView wekeName;

  @NonNull
  public final EditText worksNameEd;

  /**
   * Private; the only caller is bind, once all seven lookups have succeeded.
   */
  private WekeActivityCopyrightBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bookNameEd, @NonNull RecyclerView imageRv, @NonNull TextView submitBtn,
      @NonNull TitleView titleView, @NonNull RoundImageView wekeLogo, @NonNull TextView wekeName,
      @NonNull EditText worksNameEd) {
    this.rootView = rootView;
    this.bookNameEd = bookNameEd;
    this.imageRv = imageRv;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
    this.wekeLogo = wekeLogo;
    this.wekeName = wekeName;
    this.worksNameEd = worksNameEd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeActivityCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeActivityCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so bind always receives the layout root
    // and never the parent.
    View root = inflater.inflate(R.layout.weke_activity_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeActivityCopyrightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared; the first null breaks out while id still
      // names that view.
      id = R.id.book_name_ed;
      EditText bookNameEd = ViewBindings.findChildViewById(rootView, id);
      if (bookNameEd == null) {
        break missingId;
      }

      id = R.id.image_rv;
      RecyclerView imageRv = ViewBindings.findChildViewById(rootView, id);
      if (imageRv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The found view must be a RoundImageView, or the assignment throws ClassCastException
      // instead of taking the missing-id path.
      id = R.id.weke_logo;
      RoundImageView wekeLogo = ViewBindings.findChildViewById(rootView, id);
      if (wekeLogo == null) {
        break missingId;
      }

      id = R.id.weke_name;
      TextView wekeName = ViewBindings.findChildViewById(rootView, id);
      if (wekeName == null) {
        break missingId;
      }

      id = R.id.works_name_ed;
      EditText worksNameEd = ViewBindings.findChildViewById(rootView, id);
      if (worksNameEd == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching the return type of getRoot().
      return new WekeActivityCopyrightBinding((LinearLayout) rootView, bookNameEd, imageRv,
          submitBtn, titleView, wekeLogo, wekeName, worksNameEd);
    }
    // If book_name_ed and image_rv exist but submit_btn does not, two lookups succeed, id equals
    // R.id.submit_btn, and the NullPointerException message is the prefix followed by a resource
    // name ending in id/submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
