/*
 * Binds the activity_wrong_answer_card layout, a RelativeLayout root holding a single
 * TiledGridView. inflate creates the tree and passes its root to bind. bind looks up the grid by
 * id and either wraps both views or throws naming the missing id.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.widget.TiledGridView;

public final class ActivityWrongAnswerCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TiledGridView wrongAnswerGrid;

  private ActivityWrongAnswerCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TiledGridView wrongAnswerGrid) {
    this.rootView = rootView;
    this.wrongAnswerGrid = wrongAnswerGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind receives the layout root; when attachToParent is true,
    // parent is used directly and must be non-null.
    View root = inflater.inflate(R.layout.activity_wrong_answer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongAnswerCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, the failure report can only ever name wrong_answer_grid.
    missingId: {
      id = R.id.wrong_answer_grid;
      TiledGridView wrongAnswerGrid = rootView.findViewById(R.id.wrong_answer_grid);
      if (wrongAnswerGrid == null) {
        break missingId;
      }

      // The grid was found, and the binding is built from the cast root and the grid.
      return new ActivityWrongAnswerCardBinding((RelativeLayout) rootView, wrongAnswerGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
