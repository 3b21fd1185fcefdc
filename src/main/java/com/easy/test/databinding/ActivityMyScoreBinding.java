/*
 * Binds the activity_my_score layout to typed references: a TiledGridView, an ImageView, a
 * SmartRefreshLayout and two TextViews under a LinearLayout root. Both inflate methods inflate the
 * layout and then call bind. bind finds each child by id in order and constructs the binding only
 * if all five exist, and otherwise throws with the missing id's name.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.widget.TiledGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TiledGridView gridMyScore;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final TextView scoreDetail;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvScore;

  /**
   * Argument order from bind must match this parameter order. scoreDetail and tvScore are both
   * TextViews, so swapping them would compile without error.
   */
  private ActivityMyScoreBinding(@NonNull LinearLayout rootView,
      @NonNull TiledGridView gridMyScore, @NonNull ImageView idLeftBack,
      @NonNull TextView scoreDetail, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.gridMyScore = gridMyScore;
    this.idLeftBack = idLeftBack;
    this.scoreDetail = scoreDetail;
    this.smartRefresh = smartRefresh;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while inflating with attach set to false gives root the parent's layout
    // params. The following addView call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups stop at the first null result, with id holding that view's id. For example, if
    // grid_my_score, id_left_back and score_detail are found but smart_refresh is absent, the
    // exception names smart_refresh and tv_score is not checked.
    missingId: {
      id = R.id.grid_my_score;
      TiledGridView gridMyScore = rootView.findViewById(id);
      if (gridMyScore == null) {
        break missingId;
      }

      id = R.id.id_left_back;
      ImageView idLeftBack = rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      id = R.id.score_detail;
      TextView scoreDetail = rootView.findViewById(id);
      if (scoreDetail == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // This cast requires the view passed to bind to be a LinearLayout, or a ClassCastException
      // follows.
      return new ActivityMyScoreBinding((LinearLayout) rootView, gridMyScore, idLeftBack,
          scoreDetail, smartRefresh, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
