package cn.dortanor.commonlib.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

/**
 * Entry point for GlideRequests. Requests are tied to the application lifecycle: Glide.with keeps
 * its own RequestManagers in the activity's fragments, so GlideRequests is not stored there.
 */
public final class GlideApp {

  private static final RequestManagerRetriever retriever =
      new RequestManagerRetriever(GlideRequests::new);

  private GlideApp() {
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) retriever.get(context.getApplicationContext());
  }
}
