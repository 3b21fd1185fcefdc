/*
 * Holds the four child views of the item_teacher_briefly layout, whose root is a LinearLayout:
 * three text views and a round image view from the circleimageview library. inflate creates the
 * view tree and hands it to bind, which resolves each child by ID in declaration order. bind
 * returns a binding only after every lookup finds a view; otherwise it throws with the first
 * missing ID.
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

public final class ItemTeacherBrieflyBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this field always holds that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teacherBriefly;

  @NonNull
  public final CircleImageView teacherHead;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView teacherTitle;

  private ItemTeacherBrieflyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView teacherBriefly, @NonNull CircleImageView teacherHead,
      @NonNull TextView teacherName, @NonNull TextView teacherTitle) {
    this.rootView = rootView;
    this.teacherBriefly = teacherBriefly;
    this.teacherHead = teacherHead;
    this.teacherName = teacherName;
    this.teacherTitle = teacherTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeacherBrieflyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot() to a container if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeacherBrieflyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the inflater returns the LinearLayout root for bind.
    View root = inflater.inflate(R.layout.item_teacher_briefly, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeacherBrieflyBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.teacher_briefly;
      TextView teacherBriefly = rootView.findViewById(id);
      if (teacherBriefly == null) {
        break missingId;
      }

      id = R.id.teacher_head;
      // The lookup's return type is inferred from this declaration, so a view under teacher_head
      // that is not a CircleImageView throws ClassCastException here.
      CircleImageView teacherHead = rootView.findViewById(id);
      if (teacherHead == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.teacher_title;
      TextView teacherTitle = rootView.findViewById(id);
      if (teacherTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ItemTeacherBrieflyBinding((LinearLayout) rootView, teacherBriefly, teacherHead,
          teacherName, teacherTitle);
    }
    // For example, if teacher_title is the only ID absent, the first three lookups pass and the
    // message names teacher_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
