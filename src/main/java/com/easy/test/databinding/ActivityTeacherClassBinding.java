/*
 * Binds the teacher-class screen: a ListView and a SmartRefreshLayout under a LinearLayout root.
 * Instances come from bind, reached directly or through inflate. It finds both views by ID, list
 * first, and either builds the binding or throws naming the first missing ID.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityTeacherClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listTeacherClass;

  /**
   * Typed as the SmartRefreshLayout library class; only the reference is stored, and no refresh
   * behaviour is set up here.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityTeacherClassBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listTeacherClass, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.listTeacherClass = listTeacherClass;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teacher_class, parent, false);
    if (attachToParent) {
      // The root is added to parent before bind runs, so a lookup failure leaves it attached while
      // the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherClassBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.list_teacherClass;
      ListView listTeacherClass = rootView.findViewById(id);
      if (listTeacherClass == null) {
        break missingId;
      }

      // Checked only after list_teacherClass was found; if the list is missing, this lookup is
      // skipped and the error names the list.
      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new ActivityTeacherClassBinding((LinearLayout) rootView, listTeacherClass,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
