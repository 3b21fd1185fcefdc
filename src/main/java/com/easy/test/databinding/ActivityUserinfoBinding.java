/*
 * Holds typed references to the views of the activity_userinfo layout: a LinearLayout root
 * containing one CircleImageView, two TextViews and three EditTexts. The inflate overloads create
 * the view tree and pass its root to bind, which finds each child by id. bind either returns a
 * fully populated binding or throws a NullPointerException that names the first missing id. All
 * fields are final and set once by the private constructor.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final TextView tvArea;

  /**
   * Typed as EditText although the name starts with tv. Code using it gets an editable field, and
   * the view with this id in the layout must be an EditText.
   */
  @NonNull
  public final EditText tvGraduatedProfessional;

  @NonNull
  public final EditText tvGraduatedSchool;

  @NonNull
  public final EditText tvNickName;

  @NonNull
  public final TextView tvTarget;

  private ActivityUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgHead, @NonNull TextView tvArea,
      @NonNull EditText tvGraduatedProfessional, @NonNull EditText tvGraduatedSchool,
      @NonNull EditText tvNickName, @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvArea = tvArea;
    this.tvGraduatedProfessional = tvGraduatedProfessional;
    this.tvGraduatedSchool = tvGraduatedSchool;
    this.tvNickName = tvNickName;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that bind receives the layout root; attaching is done
    // by hand below. This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in order, and id is updated before each one. A null result breaks out
    // with id still naming the view that was not found. For example, a layout lacking tv_target
    // passes the first five checks and reports tv_target.
    missingId: {
      id = R.id.img_head;
      CircleImageView imgHead = rootView.findViewById(R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(R.id.tv_area);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_GraduatedProfessional;
      EditText tvGraduatedProfessional = rootView.findViewById(R.id.tv_GraduatedProfessional);
      if (tvGraduatedProfessional == null) {
        break missingId;
      }

      id = R.id.tv_GraduatedSchool;
      EditText tvGraduatedSchool = rootView.findViewById(R.id.tv_GraduatedSchool);
      if (tvGraduatedSchool == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      EditText tvNickName = rootView.findViewById(R.id.tv_nickName);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = rootView.findViewById(R.id.tv_target);
      if (tvTarget == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found. A different root type
      // would throw ClassCastException at this point.
      return new ActivityUserinfoBinding((LinearLayout) rootView, imgHead, tvArea,
          tvGraduatedProfessional, tvGraduatedSchool, tvNickName, tvTarget);
    }
    // Turns the failing numeric id into its resource name so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
