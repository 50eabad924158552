/*
 * Holds direct references to the views of the punchin_item_ranking_header layout, so callers avoid
 * repeated view lookups. Instances come only from bind. Callers either pass it a view that is
 * already inflated, or use an inflate overload, which inflates the layout and then passes its root
 * to bind. bind looks up each required child by ID in a fixed order and either returns a binding
 * with every field filled or throws. A returned instance therefore never has a null field. The
 * root must be a RelativeLayout, and it is exposed both through getRoot and as rankHeader.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.clock.R;

/**
 * Implementing ViewBinding lets generic code call getRoot and attach the inflated hierarchy
 * without knowing which layout this is.
 */
public final class PunchinItemRankingHeaderBinding implements ViewBinding {
    /**
     * Top of the inflated hierarchy; bind stores the same object in rankHeader, so the two fields
     * always refer to one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView meNameTv;

    @NonNull
    public final RelativeLayout meRankingLayout;

    @NonNull
    public final TextView meRankingTv;

    @NonNull
    public final TextView meScoreTv;

    /**
     * Not found by ID: bind fills it with the root view itself, so it is the object getRoot
     * returns.
     */
    @NonNull
    public final RelativeLayout rankHeader;

    /**
     * The fields with suffixes 1 to 3 form three parallel sets: head image, name, number, score
     * and top layout. Each field is bound to its own layout ID, so nothing but the suffix ties a
     * slot's views together.
     */
    @NonNull
    public final CircleImageView rankingHeadIv1;

    @NonNull
    public final CircleImageView rankingHeadIv2;

    @NonNull
    public final CircleImageView rankingHeadIv3;

    @NonNull
    public final TextView rankingNameTv1;

    @NonNull
    public final TextView rankingNameTv2;

    @NonNull
    public final TextView rankingNameTv3;

    @NonNull
    public final TextView rankingNum1;

    @NonNull
    public final TextView rankingNum2;

    @NonNull
    public final TextView rankingNum3;

    @NonNull
    public final TextView rankingScoreTv1;

    @NonNull
    public final TextView rankingScoreTv2;

    @NonNull
    public final TextView rankingScoreTv3;

    @NonNull
    public final RelativeLayout topLayout1;

    @NonNull
    public final RelativeLayout topLayout2;

    @NonNull
    public final RelativeLayout topLayout3;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * every argument was found. The constructor itself only stores the references.
     */
    private PunchinItemRankingHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView meNameTv,
            @NonNull RelativeLayout meRankingLayout, @NonNull TextView meRankingTv,
            @NonNull TextView meScoreTv, @NonNull RelativeLayout rankHeader,
            @NonNull CircleImageView rankingHeadIv1, @NonNull CircleImageView rankingHeadIv2,
            @NonNull CircleImageView rankingHeadIv3, @NonNull TextView rankingNameTv1,
            @NonNull TextView rankingNameTv2, @NonNull TextView rankingNameTv3,
            @NonNull TextView rankingNum1, @NonNull TextView rankingNum2,
            @NonNull TextView rankingNum3, @NonNull TextView rankingScoreTv1,
            @NonNull TextView rankingScoreTv2, @NonNull TextView rankingScoreTv3,
            @NonNull RelativeLayout topLayout1, @NonNull RelativeLayout topLayout2,
            @NonNull RelativeLayout topLayout3) {
        this.rootView = rootView;
        this.meNameTv = meNameTv;
        this.meRankingLayout = meRankingLayout;
        this.meRankingTv = meRankingTv;
        this.meScoreTv = meScoreTv;
        this.rankHeader = rankHeader;
        this.rankingHeadIv1 = rankingHeadIv1;
        this.rankingHeadIv2 = rankingHeadIv2;
        this.rankingHeadIv3 = rankingHeadIv3;
        this.rankingNameTv1 = rankingNameTv1;
        this.rankingNameTv2 = rankingNameTv2;
        this.rankingNameTv3 = rankingNameTv3;
        this.rankingNum1 = rankingNum1;
        this.rankingNum2 = rankingNum2;
        this.rankingNum3 = rankingNum3;
        this.rankingScoreTv1 = rankingScoreTv1;
        this.rankingScoreTv2 = rankingScoreTv2;
        this.rankingScoreTv3 = rankingScoreTv3;
        this.topLayout1 = topLayout1;
        this.topLayout2 = topLayout2;
        this.topLayout3 = topLayout3;
    }

    /**
     * The return type is narrowed from View to RelativeLayout, so callers get the concrete root
     * type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's XML layout parameters are not resolved against any container
     * and nothing is attached. The caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static PunchinItemRankingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchinItemRankingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching. Giving parent still lets the inflater build layout
        // params for the root. Attaching separately below means root is the layout's own root, not
        // the parent the inflater would return when attaching.
        View root = inflater.inflate(R.layout.punchin_item_ranking_header, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView throws a
        // NullPointerException. The one-argument overload avoids this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout, so it serves both the inflate overloads
     * and callers that inflate the view some other way.
     */
    @NonNull
    public static PunchinItemRankingHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the ID of the most recent lookup, so after a break out of this labeled
        // block the code below reports exactly the view that failed. Lookups stop at the first
        // miss. For example, if me_name_tv is found but me_ranking_layout is not, the exception
        // names me_ranking_layout and no later ID is checked.
        missingId: {
            id = R.id.me_name_tv;
            // findChildViewById searches the children of rootView. If a view with this ID exists
            // but is not of the declared variable type, the assignment fails with a
            // ClassCastException instead of the missing-view error.
            TextView meNameTv = ViewBindings.findChildViewById(rootView, id);
            if (meNameTv == null) {
                break missingId;
            }

            id = R.id.me_ranking_layout;
            RelativeLayout meRankingLayout = ViewBindings.findChildViewById(rootView, id);
            if (meRankingLayout == null) {
                break missingId;
            }

            id = R.id.me_ranking_tv;
            TextView meRankingTv = ViewBindings.findChildViewById(rootView, id);
            if (meRankingTv == null) {
                break missingId;
            }

            id = R.id.me_score_tv;
            TextView meScoreTv = ViewBindings.findChildViewById(rootView, id);
            if (meScoreTv == null) {
                break missingId;
            }

            // Needs no lookup because it is the root itself. A root of any type other than
            // RelativeLayout fails here with a ClassCastException, after the first four lookups
            // have already succeeded.
            RelativeLayout rankHeader = (RelativeLayout) rootView;

            id = R.id.ranking_head_iv1;
            CircleImageView rankingHeadIv1 = ViewBindings.findChildViewById(rootView, id);
            if (rankingHeadIv1 == null) {
                break missingId;
            }

            id = R.id.ranking_head_iv2;
            CircleImageView rankingHeadIv2 = ViewBindings.findChildViewById(rootView, id);
            if (rankingHeadIv2 == null) {
                break missingId;
            }

            id = R.id.ranking_head_iv3;
            CircleImageView rankingHeadIv3 = ViewBindings.findChildViewById(rootView, id);
            if (rankingHeadIv3 == null) {
                break missingId;
            }

            id = R.id.ranking_name_tv1;
            TextView rankingNameTv1 = ViewBindings.findChildViewById(rootView, id);
            if (rankingNameTv1 == null) {
                break missingId;
            }

            id = R.id.ranking_name_tv2;
            TextView rankingNameTv2 = ViewBindings.findChildViewById(rootView, id);
            if (rankingNameTv2 == null) {
                break missingId;
            }

            id = R.id.ranking_name_tv3;
            TextView rankingNameTv3 = ViewBindings.findChildViewById(rootView, id);
            if (rankingNameTv3 == null) {
                break missingId;
            }

            id = R.id.ranking_num1;
            TextView rankingNum1 = ViewBindings.findChildViewById(rootView, id);
            if (rankingNum1 == null) {
                break missingId;
            }

            id = R.id.ranking_num2;
            TextView rankingNum2 = ViewBindings.findChildViewById(rootView, id);
            if (rankingNum2 == null) {
                break missingId;
            }

            id = R.id.ranking_num3;
            TextView rankingNum3 = ViewBindings.findChildViewById(rootView, id);
            if (rankingNum3 == null) {
                break missingId;
            }

            id = R.id.ranking_score_tv1;
            TextView rankingScoreTv1 = ViewBindings.findChildViewById(rootView, id);
            if (rankingScoreTv1 == null) {
                break missingId;
            }

            id = R.id.ranking_score_tv2;
            TextView rankingScoreTv2 = ViewBindings.findChildViewById(rootView, id);
            if (rankingScoreTv2 == null) {
                break missingId;
            }

            id = R.id.ranking_score_tv3;
            TextView rankingScoreTv3 = ViewBindings.findChildViewById(rootView, id);
            if (rankingScoreTv3 == null) {
                break missingId;
            }

            id = R.id.top_layout1;
            RelativeLayout topLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (topLayout1 == null) {
                break missingId;
            }

            id = R.id.top_layout2;
            RelativeLayout topLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (topLayout2 == null) {
                break missingId;
            }

            id = R.id.top_layout3;
            RelativeLayout topLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (topLayout3 == null) {
                break missingId;
            }

            // Reached only when all nineteen ID lookups succeed. The root is cast again and passed
            // both as rootView and as rankHeader.
            return new PunchinItemRankingHeaderBinding((RelativeLayout) rootView, meNameTv,
                    meRankingLayout, meRankingTv, meScoreTv, rankHeader, rankingHeadIv1,
                    rankingHeadIv2, rankingHeadIv3, rankingNameTv1, rankingNameTv2, rankingNameTv3,
                    rankingNum1, rankingNum2, rankingNum3, rankingScoreTv1, rankingScoreTv2,
                    rankingScoreTv3, topLayout1, topLayout2, topLayout3);
        }
        // Reached only through a break. getResourceName turns the numeric id left by the failed
        // lookup into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
