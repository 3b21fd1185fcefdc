/*
 * Caches the views of the activity_teacher_info layout: five image views, five text views and a
 * nested binding for the included title section. inflate builds the layout from
 * R.layout.activity_teacher_info and hands the root to bind. bind walks the required ids in a
 * fixed order, stops at the first one absent from the tree and reports it by resource name. Only a
 * fully resolved set of views reaches the private constructor, so callers may use every field
 * without null checks.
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

public final class ActivityTeacherInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageHeadImage;

  @NonNull
  public final ImageView imageIDcardImg1;

  @NonNull
  public final ImageView imageIDcardImg2;

  @NonNull
  public final ImageView imageTeacherZGZImg;

  @NonNull
  public final ImageView imageXwzImg;

  /**
   * A binding object for the included title section rather than a raw view, built from that
   * subtree by IncludeFoobar2Binding.bind during bind.
   */
  @NonNull
  public final IncludeFoobar2Binding title;

  @NonNull
  public final TextView tvGraduatedProfessional;

  @NonNull
  public final TextView tvGraduatedSchool;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPersonalElucidation;

  @NonNull
  public final TextView tvTarget;

  private ActivityTeacherInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageHeadImage, @NonNull ImageView imageIDcardImg1,
      @NonNull ImageView imageIDcardImg2, @NonNull ImageView imageTeacherZGZImg,
      @NonNull ImageView imageXwzImg, @NonNull IncludeFoobar2Binding title,
      @NonNull TextView tvGraduatedProfessional, @NonNull TextView tvGraduatedSchool,
      @NonNull TextView tvNickName, @NonNull TextView tvPersonalElucidation,
      @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.imageHeadImage = imageHeadImage;
    this.imageIDcardImg1 = imageIDcardImg1;
    this.imageIDcardImg2 = imageIDcardImg2;
    this.imageTeacherZGZImg = imageTeacherZGZImg;
    this.imageXwzImg = imageXwzImg;
    this.title = title;
    this.tvGraduatedProfessional = tvGraduatedProfessional;
    this.tvGraduatedSchool = tvGraduatedSchool;
    this.tvNickName = tvNickName;
    this.tvPersonalElucidation = tvPersonalElucidation;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so the root's layout_ attributes have no container to
    // produce params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here by addView rather than by the inflater; with attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_teacher_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was just searched.
    missingId: {
      id = R.id.image_head_image;
      ImageView imageHeadImage = rootView.findViewById(id);
      if (imageHeadImage == null) {
        break missingId;
      }

      id = R.id.image_IDcard_img1;
      ImageView imageIDcardImg1 = rootView.findViewById(id);
      if (imageIDcardImg1 == null) {
        break missingId;
      }

      id = R.id.image_IDcard_img2;
      ImageView imageIDcardImg2 = rootView.findViewById(id);
      if (imageIDcardImg2 == null) {
        break missingId;
      }

      id = R.id.image_teacher_ZGZ_img;
      ImageView imageTeacherZGZImg = rootView.findViewById(id);
      if (imageTeacherZGZImg == null) {
        break missingId;
      }

      id = R.id.image_xwz_img;
      ImageView imageXwzImg = rootView.findViewById(id);
      if (imageXwzImg == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because only its presence is checked here; typed access to its
      // children comes from the nested binding built next.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Delegates the included subtree to its own bind. Anything that call throws propagates out
      // of this method unchanged, and the lookups after it are not reached.
      IncludeFoobar2Binding binding_title = IncludeFoobar2Binding.bind(title);

      id = R.id.tv_graduated_professional;
      TextView tvGraduatedProfessional = rootView.findViewById(id);
      if (tvGraduatedProfessional == null) {
        break missingId;
      }

      id = R.id.tv_graduated_school;
      TextView tvGraduatedSchool = rootView.findViewById(id);
      if (tvGraduatedSchool == null) {
        break missingId;
      }

      id = R.id.tv_NickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_personal_elucidation;
      TextView tvPersonalElucidation = rootView.findViewById(id);
      if (tvPersonalElucidation == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      return new ActivityTeacherInfoBinding((RelativeLayout) rootView, imageHeadImage,
          imageIDcardImg1, imageIDcardImg2, imageTeacherZGZImg, imageXwzImg, binding_title,
          tvGraduatedProfessional, tvGraduatedSchool, tvNickName, tvPersonalElucidation, tvTarget);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, for example
    // one ending in id/tv_target, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
