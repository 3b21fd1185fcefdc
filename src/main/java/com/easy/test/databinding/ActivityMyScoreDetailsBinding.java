/*
 * Binds the activity_my_score_details layout, whose root is a RelativeLayout, to ten typed child
 * views: two Buttons, a ShadowLayout, two ImageViews, a nested RelativeLayout, an
 * ObservableWebView and three TextViews. Both inflate overloads inflate the layout and delegate to
 * bind, the only path that builds an instance. bind resolves each id under the given root in order
 * and throws on the first one absent. It keeps no state beyond the final view references.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;
import com.easy.test.widget.ObservableWebView;

public final class ActivityMyScoreDetailsBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots in the other bindings shown, this root is a RelativeLayout, and
   * getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final ShadowLayout exchange;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final RelativeLayout lineBottom;

  @NonNull
  public final ObservableWebView mWebView;

  @NonNull
  public final ImageView relImage;

  @NonNull
  public final Button scoreLack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSaleNum;

  @NonNull
  public final TextView tvScore;

  /**
   * The argument order from bind must follow this signature. The two Buttons, the two ImageViews
   * and the three TextViews could be swapped without a compile error.
   */
  private ActivityMyScoreDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnExchange, @NonNull ShadowLayout exchange, @NonNull ImageView idLeftBack,
      @NonNull RelativeLayout lineBottom, @NonNull ObservableWebView mWebView,
      @NonNull ImageView relImage, @NonNull Button scoreLack, @NonNull TextView tvName,
      @NonNull TextView tvSaleNum, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.exchange = exchange;
    this.idLeftBack = idLeftBack;
    this.lineBottom = lineBottom;
    this.mWebView = mWebView;
    this.relImage = relImage;
    this.scoreLack = scoreLack;
    this.tvName = tvName;
    this.tvSaleNum = tvSaleNum;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyScoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyScoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes root's layout params. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_score_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyScoreDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // R.id values such as id_left_back and tv_score are single ints shared by every layout that
    // declares them. findViewById searches only under rootView, so this bind must receive a tree
    // inflated from activity_my_score_details or lookups can fail or match other views. The block
    // exits at the first null lookup with id left on that view's id.
    missingId: {
      id = R.id.btn_exchange;
      Button btnExchange = rootView.findViewById(id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.exchange;
      ShadowLayout exchange = rootView.findViewById(id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.id_left_back;
      ImageView idLeftBack = rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      RelativeLayout lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.mWebView;
      ObservableWebView mWebView = rootView.findViewById(id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.rel_image;
      ImageView relImage = rootView.findViewById(id);
      if (relImage == null) {
        break missingId;
      }

      id = R.id.score_lack;
      Button scoreLack = rootView.findViewById(id);
      if (scoreLack == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sale_num;
      TextView tvSaleNum = rootView.findViewById(id);
      if (tvSaleNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or the cast throws ClassCastException after all
      // ten lookups have succeeded.
      return new ActivityMyScoreDetailsBinding((RelativeLayout) rootView, btnExchange, exchange,
          idLeftBack, lineBottom, mWebView, relImage, scoreLack, tvName, tvSaleNum, tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
