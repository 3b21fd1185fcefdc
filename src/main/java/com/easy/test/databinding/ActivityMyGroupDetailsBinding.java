/*
 * Binds the activity_my_group_details layout to fifteen typed views under a LinearLayout root: one
 * TextView for group_state, five ImageViews and nine tv_ TextViews. Both inflate overloads inflate
 * that layout and then delegate to bind, so every binding passes through the same lookup and
 * checks. bind looks up each view by id in a fixed order and builds the instance only when all are
 * present. Otherwise it throws with the resource name of the first id it could not find. The
 * binding keeps no state besides these final references, and getRoot returns the root view that
 * bind was given.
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

public final class ActivityMyGroupDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupState;

  /**
   * image1 to image5 come from ids image_1 to image_5. Each is looked up separately, so the fields
   * stay distinct even though they share a type.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPhone;

  /**
   * Parameter positions must match the argument order in bind's constructor call. Most parameters
   * are TextView or ImageView, so swapping two of the same type would still compile but would bind
   * the wrong view.
   */
  private ActivityMyGroupDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupState, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressName, @NonNull TextView tvCourseName,
      @NonNull TextView tvCoursePrice, @NonNull TextView tvOrderNum, @NonNull TextView tvOrderState,
      @NonNull TextView tvOrderTime, @NonNull TextView tvPayTime, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.groupState = groupState;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvCourseName = tvCourseName;
    this.tvCoursePrice = tvCoursePrice;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderState = tvOrderState;
    this.tvOrderTime = tvOrderTime;
    this.tvPayTime = tvPayTime;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGroupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent, and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGroupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding the root is left to the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_group_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGroupDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The fifteen lookups run in field order, and the first one that returns null ends the block.
    // If image_1 and image_2 are found but image_3 is not, id holds image_3's value at the break.
    // The message then names image_3, and image_4 onward are never checked.
    missingId: {
      id = R.id.group_state;
      TextView groupState = rootView.findViewById(id);
      if (groupState == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      ImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = rootView.findViewById(id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = rootView.findViewById(id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = rootView.findViewById(id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so bind needs the top view of this layout and not
      // one of its children.
      return new ActivityMyGroupDetailsBinding((LinearLayout) rootView, groupState, image1, image2,
          image3, image4, image5, tvAddress, tvAddressName, tvCourseName, tvCoursePrice, tvOrderNum,
          tvOrderState, tvOrderTime, tvPayTime, tvPhone);
    }
    // getResourceName turns the stored int back into a string of the form package:id/name, which
    // makes the message readable. The exception is a NullPointerException even though no null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
