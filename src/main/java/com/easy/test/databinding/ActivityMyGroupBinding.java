/*
 * Binds the activity_my_group layout to typed view references. Both inflate methods build the view
 * tree and hand it to bind, which looks up six child views by id and passes them, together with
 * the LinearLayout root, to the private constructor. Callers either inflate a fresh tree or call
 * bind on a tree that is already inflated. Both paths end in bind, so a layout that lacks any
 * listed id fails there, naming the id, and no field is ever left null. Each instance holds only
 * these final references.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnFinish;

  @NonNull
  public final RadioButton btnGrouping;

  @NonNull
  public final RadioGroup lineGrouping;

  @NonNull
  public final ListView listMyGroup;

  @NonNull
  public final RelativeLayout noCollectHint;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Parameter order must match the argument order in bind's constructor call, because several
   * parameters share a type, such as the two RadioButtons.
   */
  private ActivityMyGroupBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btnFinish,
      @NonNull RadioButton btnGrouping, @NonNull RadioGroup lineGrouping,
      @NonNull ListView listMyGroup, @NonNull RelativeLayout noCollectHint,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnGrouping = btnGrouping;
    this.lineGrouping = lineGrouping;
    this.listMyGroup = listMyGroup;
    this.noCollectHint = noCollectHint;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that bind received, already cast to LinearLayout, so its type matches
    // the layout's top element.
    return rootView;
  }

  @NonNull
  public static ActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for root, and attaching is
    // done as a separate step. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding the failing id, and the ids after it are
    // never checked. For example, if btn_finish is found but btn_grouping is not, the block stops
    // at the second lookup and the message names btn_grouping.
    missingId: {
      id = R.id.btn_finish;
      RadioButton btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_grouping;
      RadioButton btnGrouping = rootView.findViewById(id);
      if (btnGrouping == null) {
        break missingId;
      }

      id = R.id.line_grouping;
      RadioGroup lineGrouping = rootView.findViewById(id);
      if (lineGrouping == null) {
        break missingId;
      }

      id = R.id.list_my_group;
      ListView listMyGroup = rootView.findViewById(id);
      if (listMyGroup == null) {
        break missingId;
      }

      id = R.id.no_collect_hint;
      RelativeLayout noCollectHint = rootView.findViewById(id);
      if (noCollectHint == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when all six children are found.
      return new ActivityMyGroupBinding((LinearLayout) rootView, btnFinish, btnGrouping,
          lineGrouping, listMyGroup, noCollectHint, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
