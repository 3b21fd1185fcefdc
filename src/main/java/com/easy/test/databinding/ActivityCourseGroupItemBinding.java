/*
 * Wraps the activity_course_group_item layout, whose root is a LinearLayout, exposing its six
 * child views (five TextViews and a CircleImageView) as non-null fields. inflate builds the tree
 * and passes the root to bind; bind finds each id in order and either builds the binding or
 * throws, naming the first id not found.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCourseGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupPersonJoin;

  @NonNull
  public final TextView groupPersonName;

  @NonNull
  public final TextView groupPersonShort;

  @NonNull
  public final TextView groupPersonTime;

  /**
   * Filled from id group_person_url; a view of another class under that id fails the typed
   * assignment in bind.
   */
  @NonNull
  public final CircleImageView groupPersonUrl;

  @NonNull
  public final TextView text1;

  /**
   * Reachable only through bind, so every stored view has already been checked for null.
   */
  private ActivityCourseGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupPersonJoin, @NonNull TextView groupPersonName,
      @NonNull TextView groupPersonShort, @NonNull TextView groupPersonTime,
      @NonNull CircleImageView groupPersonUrl, @NonNull TextView text1) {
    this.rootView = rootView;
    this.groupPersonJoin = groupPersonJoin;
    this.groupPersonName = groupPersonName;
    this.groupPersonShort = groupPersonShort;
    this.groupPersonTime = groupPersonTime;
    this.groupPersonUrl = groupPersonUrl;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters for the root unless attachToParent is true, and in that
   * case it must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityCourseGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseGroupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first null lookup; for example, if group_person_name is missing, id holds
    // R.id.group_person_name when control reaches the message below, and group_person_short onward
    // are not searched.
    missingId: {
      id = R.id.group_person_join;
      TextView groupPersonJoin = rootView.findViewById(id);
      if (groupPersonJoin == null) {
        break missingId;
      }

      id = R.id.group_person_name;
      TextView groupPersonName = rootView.findViewById(id);
      if (groupPersonName == null) {
        break missingId;
      }

      id = R.id.group_person_short;
      TextView groupPersonShort = rootView.findViewById(id);
      if (groupPersonShort == null) {
        break missingId;
      }

      id = R.id.group_person_time;
      TextView groupPersonTime = rootView.findViewById(id);
      if (groupPersonTime == null) {
        break missingId;
      }

      id = R.id.group_person_url;
      CircleImageView groupPersonUrl = rootView.findViewById(id);
      if (groupPersonUrl == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class fails this cast.
      return new ActivityCourseGroupItemBinding((LinearLayout) rootView, groupPersonJoin,
          groupPersonName, groupPersonShort, groupPersonTime, groupPersonUrl, text1);
    }
    // Builds the message from the full resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
