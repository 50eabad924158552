package cn.dortanor.commonlib.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options used by GlideRequests. It adds nothing to RequestOptions; GlideRequests wraps
 * plain options in it.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
