/*
 * Wraps the chat screen's layout, a RelativeLayout root, and exposes twenty-six of its views as
 * typed, non-null fields. A caller gets an instance from inflate, which builds the tree from
 * R.layout.chat_activity and hands it to bind, or calls bind directly on a tree inflated
 * elsewhere. bind looks up every view by ID before the private constructor runs, so a binding
 * exists only when all of them were found; otherwise it throws and names the missing ID. The
 * binding sets no text, state or listener on the views and only keeps references to them.
 */
package cn.dortanor.module.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.AudioRecordButton;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.emote.EmoteEditText;
import cn.dortanor.commonlib.view.emote.EmoteView;
import cn.dortanor.module.chat.R;

public final class ChatActivityBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; typed as RelativeLayout because bind casts the view
   * it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmoteEditText bEdit;

  @NonNull
  public final ImageButton bEmoteBtn;

  @NonNull
  public final ImageButton bKeyboardBtn;

  @NonNull
  public final ImageButton bKeyboardBtn2;

  @NonNull
  public final ImageButton bMenuBtn;

  @NonNull
  public final ImageButton bSendBtn;

  @NonNull
  public final ImageButton bVoiceBtn;

  @NonNull
  public final AudioRecordButton bVoiceLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomLeftLayout;

  @NonNull
  public final LinearLayout bottomRightLayout;

  @NonNull
  public final EmoteView emoteView;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final Button mCameraBtn;

  @NonNull
  public final Button mImageBtn;

  @NonNull
  public final Button mLocationBtn;

  @NonNull
  public final Button mVideoBtn;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ImageButton mpMenuBtn;

  @NonNull
  public final LinearLayout mpMenuLaod;

  @NonNull
  public final LinearLayout mpMenuLayout;

  @NonNull
  public final RecyclerView mpMenuRv;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so bind is the only way to obtain a binding, and bind passes only views it has
   * already null-checked. Parameters follow the lookup order in bind one for one, so adding a view
   * means changing the fields, this list and the final call in bind together.
   */
  private ChatActivityBinding(@NonNull RelativeLayout rootView, @NonNull EmoteEditText bEdit,
      @NonNull ImageButton bEmoteBtn, @NonNull ImageButton bKeyboardBtn,
      @NonNull ImageButton bKeyboardBtn2, @NonNull ImageButton bMenuBtn,
      @NonNull ImageButton bSendBtn, @NonNull ImageButton bVoiceBtn,
      @NonNull AudioRecordButton bVoiceLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout bottomLeftLayout, @NonNull LinearLayout bottomRightLayout,
      @NonNull EmoteView emoteView, @NonNull RelativeLayout inputLayout,
      @NonNull Button mCameraBtn, @NonNull Button mImageBtn, @NonNull Button mLocationBtn,
      @NonNull Button mVideoBtn, @NonNull LinearLayout menuLayout,
      @NonNull ImageButton mpMenuBtn, @NonNull LinearLayout mpMenuLaod,
      @NonNull LinearLayout mpMenuLayout, @NonNull RecyclerView mpMenuRv,
      @NonNull ProgressBar progressbar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bEdit = bEdit;
    this.bEmoteBtn = bEmoteBtn;
    this.bKeyboardBtn = bKeyboardBtn;
    this.bKeyboardBtn2 = bKeyboardBtn2;
    this.bMenuBtn = bMenuBtn;
    this.bSendBtn = bSendBtn;
    this.bVoiceBtn = bVoiceBtn;
    this.bVoiceLayout = bVoiceLayout;
    this.bottomLayout = bottomLayout;
    this.bottomLeftLayout = bottomLeftLayout;
    this.bottomRightLayout = bottomRightLayout;
    this.emoteView = emoteView;
    this.inputLayout = inputLayout;
    this.mCameraBtn = mCameraBtn;
    this.mImageBtn = mImageBtn;
    this.mLocationBtn = mLocationBtn;
    this.mVideoBtn = mVideoBtn;
    this.menuLayout = menuLayout;
    this.mpMenuBtn = mpMenuBtn;
    this.mpMenuLaod = mpMenuLaod;
    this.mpMenuLayout = mpMenuLayout;
    this.mpMenuRv = mpMenuRv;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout; every field's view was found
   * beneath this root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not turned into layout params, so it has
   * none until it is added to a container.
   */
  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the new layout root rather than
    // parent. parent is still passed so that the root gets layout params that fit that container.
    View root = inflater.inflate(R.layout.chat_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here; the
    // root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast when the binding is built. The result is
   * never null: every failed lookup ends in the throw at the bottom.
   */
  @NonNull
  public static ChatActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out and its ID is reported.
    int id;
    // Each step stores its resource ID in id before the lookup, so after a break id still holds
    // the ID that was not found. The fixed order decides what is reported: if both b_send_btn and
    // title_view are absent, only b_send_btn is named.
    missingId: {
      id = R.id.b_edit;
      // The lookup result is assigned to a typed local. If the view under an ID has another class,
      // that assignment throws ClassCastException instead of the missing-view error.
      EmoteEditText bEdit = ViewBindings.findChildViewById(rootView, id);
      if (bEdit == null) {
        break missingId;
      }

      id = R.id.b_emote_btn;
      ImageButton bEmoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (bEmoteBtn == null) {
        break missingId;
      }

      id = R.id.b_keyboard_btn;
      ImageButton bKeyboardBtn = ViewBindings.findChildViewById(rootView, id);
      if (bKeyboardBtn == null) {
        break missingId;
      }

      id = R.id.b_keyboard_btn2;
      ImageButton bKeyboardBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (bKeyboardBtn2 == null) {
        break missingId;
      }

      id = R.id.b_menu_btn;
      ImageButton bMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (bMenuBtn == null) {
        break missingId;
      }

      id = R.id.b_send_btn;
      ImageButton bSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (bSendBtn == null) {
        break missingId;
      }

      id = R.id.b_voice_btn;
      ImageButton bVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (bVoiceBtn == null) {
        break missingId;
      }

      id = R.id.b_voice_layout;
      AudioRecordButton bVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bVoiceLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_left_layout;
      LinearLayout bottomLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftLayout == null) {
        break missingId;
      }

      id = R.id.bottom_right_layout;
      LinearLayout bottomRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightLayout == null) {
        break missingId;
      }

      id = R.id.emote_view;
      EmoteView emoteView = ViewBindings.findChildViewById(rootView, id);
      if (emoteView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.m_camera_btn;
      Button mCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCameraBtn == null) {
        break missingId;
      }

      id = R.id.m_image_btn;
      Button mImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (mImageBtn == null) {
        break missingId;
      }

      id = R.id.m_location_btn;
      Button mLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (mLocationBtn == null) {
        break missingId;
      }

      id = R.id.m_Video_btn;
      Button mVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (mVideoBtn == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.mp_menu_btn;
      ImageButton mpMenuBtn = ViewBindings.findChildViewById(rootView, id);
      if (mpMenuBtn == null) {
        break missingId;
      }

      id = R.id.mp_menu_laod;
      LinearLayout mpMenuLaod = ViewBindings.findChildViewById(rootView, id);
      if (mpMenuLaod == null) {
        break missingId;
      }

      id = R.id.mp_menu_layout;
      LinearLayout mpMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (mpMenuLayout == null) {
        break missingId;
      }

      id = R.id.mp_menu_rv;
      RecyclerView mpMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (mpMenuRv == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeeded, so every argument satisfies the
      // constructor's @NonNull parameters; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ChatActivityBinding((RelativeLayout) rootView, bEdit, bEmoteBtn, bKeyboardBtn,
          bKeyboardBtn2, bMenuBtn, bSendBtn, bVoiceBtn, bVoiceLayout, bottomLayout, bottomLeftLayout,
          bottomRightLayout, emoteView, inputLayout, mCameraBtn, mImageBtn, mLocationBtn,
          mVideoBtn, menuLayout, mpMenuBtn, mpMenuLaod, mpMenuLayout, mpMenuRv, progressbar,
          recyclerView, refreshLayout, titleView);
    }
    // getResourceName gives the full name in the form package:id/entry, such as one ending in
    // id/title_view. If these resources do not know the ID, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a partly bound screen; the
    // message carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
