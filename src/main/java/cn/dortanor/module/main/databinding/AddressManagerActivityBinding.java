/*
 * Binds the address_manager_activity layout to typed fields: inflate creates the view tree and
 * passes it to bind. bind finds, in order, the commit button, the address, name and phone fields,
 * the default checkbox, the area row, the title view and the area name text. All eight must exist;
 * the first one missing stops the lookup and throws NullPointerException with its resource name.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.main.R;

public final class AddressManagerActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final CheckBox isDefaultAddress;

  @NonNull
  public final RelativeLayout rlArea;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAreaname;

  private AddressManagerActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit, @NonNull EditText etAddress, @NonNull EditText etName, @NonNull EditText etPhone, @NonNull CheckBox isDefaultAddress, @NonNull RelativeLayout rlArea, @NonNull TitleView titleView, @NonNull TextView tvAreaname) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.isDefaultAddress = isDefaultAddress;
    this.rlArea = rlArea;
    this.titleView = titleView;
    this.tvAreaname = tvAreaname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater only reads parent's layout parameters; the view
    // is added by hand below, and passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.address_manager_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressManagerActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and each first stores its id, so after a break id holds the view
    // that failed. For example, a missing et_phone leaves id as R.id.et_phone after three
    // successful lookups.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.is_default_address;
      CheckBox isDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (isDefaultAddress == null) {
        break missingId;
      }

      id = R.id.rl_area;
      RelativeLayout rlArea = ViewBindings.findChildViewById(rootView, id);
      if (rlArea == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_areaname;
      TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaname == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new AddressManagerActivityBinding((LinearLayout) rootView, btnCommit, etAddress, etName, etPhone, isDefaultAddress, rlArea, titleView, tvAreaname);
    }
    // getResourceName turns the int id into its readable resource name, so the exception message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
