/*
 * Binds the guide_three layout, whose root is a RelativeLayout holding a TextView and an
 * ImageView. inflate builds the tree and passes its root to bind. bind finds guide_finish and then
 * image_guide by id, returning a binding only if both exist and otherwise throwing with the first
 * missing id's name.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class GuideThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideFinish;

  @NonNull
  public final ImageView imageGuide;

  private GuideThreeBinding(@NonNull RelativeLayout rootView, @NonNull TextView guideFinish,
      @NonNull ImageView imageGuide) {
    this.rootView = rootView;
    this.guideFinish = guideFinish;
    this.imageGuide = imageGuide;
  }

  /**
   * The root type here is RelativeLayout, unlike the LinearLayout roots of the fragment bindings,
   * so callers get that type from getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own view; attaching in this call
    // would return parent instead.
    View root = inflater.inflate(R.layout.guide_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideThreeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    missingId: {
      // Checked first, so if guide_finish and image_guide are both missing, the message names
      // guide_finish.
      id = R.id.guide_finish;
      TextView guideFinish = rootView.findViewById(id);
      if (guideFinish == null) {
        break missingId;
      }

      id = R.id.image_guide;
      ImageView imageGuide = rootView.findViewById(id);
      if (imageGuide == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new GuideThreeBinding((RelativeLayout) rootView, guideFinish, imageGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
