/*
 * Gives typed access to a row layout with a LinearLayout root containing an inner LinearLayout, an
 * ImageView, a TextView and an XBanner carousel. Either inflate overload inflates the layout and
 * passes it to bind. bind looks up the four children by id in order and builds the holder only
 * when all four exist; otherwise it throws, naming the first one missing. All fields are final, so
 * a holder always refers to the views of one inflation.
 */
package cn.dortanor.module.story.databinding;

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

import cn.dortanor.module.story.R;

import com.stx.xhb.xbanner.XBanner;

public final class StoryItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemStoryHomePlayLayout;

  @NonNull
  public final ImageView storyHomePlayDelete;

  @NonNull
  public final TextView storyHomePlayTitle;

  /**
   * XBanner is the carousel widget from the com.stx.xhb.xbanner library. This field is typed to
   * that class, so the layout must use it for this id.
   */
  @NonNull
  public final XBanner xbannerStoryPlayAdvert;

  private StoryItemHomeBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemStoryHomePlayLayout, @NonNull ImageView storyHomePlayDelete,
      @NonNull TextView storyHomePlayTitle, @NonNull XBanner xbannerStoryPlayAdvert) {
    this.rootView = rootView;
    this.itemStoryHomePlayLayout = itemStoryHomePlayLayout;
    this.storyHomePlayDelete = storyHomePlayDelete;
    this.storyHomePlayTitle = storyHomePlayTitle;
    this.xbannerStoryPlayAdvert = xbannerStoryPlayAdvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment disabled still gives the root layout parameters suited to the
    // parent; the conditional addView performs the attachment separately.
    View root = inflater.inflate(R.layout.story_item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryItemHomeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching, so when a break leaves the block, id identifies
    // exactly the view that was not found. For example, if only story_home_play_title is absent,
    // the first two lookups pass and the message names story_home_play_title.
    missingId: {
      id = R.id.item_story_home_play_layout;
      LinearLayout itemStoryHomePlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemStoryHomePlayLayout == null) {
        break missingId;
      }

      id = R.id.story_home_play_delete;
      ImageView storyHomePlayDelete = ViewBindings.findChildViewById(rootView, id);
      if (storyHomePlayDelete == null) {
        break missingId;
      }

      id = R.id.story_home_play_title;
      TextView storyHomePlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyHomePlayTitle == null) {
        break missingId;
      }

      id = R.id.xbanner_story_play_advert;
      XBanner xbannerStoryPlayAdvert = ViewBindings.findChildViewById(rootView, id);
      if (xbannerStoryPlayAdvert == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; a different root type fails here with
      // ClassCastException, after all four lookups have passed.
      return new StoryItemHomeBannerBinding((LinearLayout) rootView, itemStoryHomePlayLayout,
          storyHomePlayDelete, storyHomePlayTitle, xbannerStoryPlayAdvert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
