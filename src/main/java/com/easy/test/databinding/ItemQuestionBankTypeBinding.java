/*
 * Gives typed access to the five child views of the item_question_bank_type layout under its
 * LinearLayout root. inflate creates the tree and always routes through bind, which finds the
 * children by ID and builds the binding only if every lookup succeeds. Otherwise it throws
 * NullPointerException naming the first missing ID, so callers never receive a binding with unset
 * fields.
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
import com.easy.test.utils.ShadowLayout;

public final class ItemQuestionBankTypeBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root view to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageUp;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final TextView tvSequence;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTypeName;

  private ItemQuestionBankTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageUp,
      @NonNull ShadowLayout lineCourse, @NonNull TextView tvSequence,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.imageUp = imageUp;
    this.lineCourse = lineCourse;
    this.tvSequence = tvSequence;
    this.tvTotalCount = tvTotalCount;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBankTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and has no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBankTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the layout root; the parent argument only shapes
    // that root's LayoutParams.
    View root = inflater.inflate(R.layout.item_question_bank_type, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBankTypeBinding bind(@NonNull View rootView) {
    // Set just before each lookup so it names the failed view once a break leaves the block.
    int id;
    missingId: {
      id = R.id.image_up;
      // findViewById searches rootView and its descendants, so an ID that appears more than once
      // in the tree resolves to the first match found.
      ImageView imageUp = rootView.findViewById(id);
      if (imageUp == null) {
        break missingId;
      }

      id = R.id.line_course;
      ShadowLayout lineCourse = rootView.findViewById(id);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.tv_sequence;
      TextView tvSequence = rootView.findViewById(id);
      if (tvSequence == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Constructed only after all five lookups returned a view.
      return new ItemQuestionBankTypeBinding((LinearLayout) rootView, imageUp, lineCourse,
          tvSequence, tvTotalCount, tvTypeName);
    }
    // For example, if image_up and line_course resolve but tv_sequence does not, id is still
    // R.id.tv_sequence and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
