/*
 * Binds the item_question_bank layout, whose root is a LinearLayout, to eleven typed view fields.
 * Callers get an instance from inflate, which creates the view tree, or from bind, which works on
 * a view tree that already exists. bind resolves the children in declaration order and throws as
 * soon as one ID has no view, so a binding never exists with a field missing. Every field is final
 * and set only in the private constructor.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

public final class ItemQuestionBankBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a layout whose root is of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartPractice;

  /**
   * Looked up under R.id.line, a different ID from line_title and line_course, so the three fields
   * point to different views.
   */
  @NonNull
  public final LinearLayout line;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final LinearLayout lineTitle;

  @NonNull
  public final TextView textAreaType;

  @NonNull
  public final TextView textCorrect;

  @NonNull
  public final TextView textName;

  /**
   * Resolved from R.id.text_name1, a separate ID from text_name; the two are different views and
   * cannot be used interchangeably.
   */
  @NonNull
  public final TextView textName1;

  @NonNull
  public final TextView textPracticeNumber;

  @NonNull
  public final TextView textTotalNumber;

  @NonNull
  public final TextView textYear;

  private ItemQuestionBankBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartPractice, @NonNull LinearLayout line,
      @NonNull ShadowLayout lineCourse, @NonNull LinearLayout lineTitle,
      @NonNull TextView textAreaType, @NonNull TextView textCorrect, @NonNull TextView textName,
      @NonNull TextView textName1, @NonNull TextView textPracticeNumber,
      @NonNull TextView textTotalNumber, @NonNull TextView textYear) {
    this.rootView = rootView;
    this.btnStartPractice = btnStartPractice;
    this.line = line;
    this.lineCourse = lineCourse;
    this.lineTitle = lineTitle;
    this.textAreaType = textAreaType;
    this.textCorrect = textCorrect;
    this.textName = textName;
    this.textName1 = textName1;
    this.textPracticeNumber = textPracticeNumber;
    this.textTotalNumber = textTotalNumber;
    this.textYear = textYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that belongs to no container; use the three-argument overload when the item
    // goes into a ViewGroup, so its LayoutParams are built from that parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach so the inflater returns the inflated root, which bind needs,
    // instead of the parent.
    View root = inflater.inflate(R.layout.item_question_bank, parent, false);
    // Attaching with a null parent throws NullPointerException at addView; pass a parent whenever
    // this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBankBinding bind(@NonNull View rootView) {
    // Updated before each of the eleven lookups, so after a break it holds the ID that failed.
    int id;
    // Any break leaves the block without constructing a binding and runs the exception code after
    // it.
    missingId: {
      id = R.id.btn_start_practice;
      // The return type of findViewById is inferred from this declaration, so a view under
      // btn_start_practice that is not a Button throws ClassCastException here.
      Button btnStartPractice = rootView.findViewById(id);
      if (btnStartPractice == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_course;
      ShadowLayout lineCourse = rootView.findViewById(id);
      if (lineCourse == null) {
        break missingId;
      }

      id = R.id.line_title;
      LinearLayout lineTitle = rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.text_area_type;
      TextView textAreaType = rootView.findViewById(id);
      if (textAreaType == null) {
        break missingId;
      }

      id = R.id.text_correct;
      TextView textCorrect = rootView.findViewById(id);
      if (textCorrect == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_name1;
      TextView textName1 = rootView.findViewById(id);
      if (textName1 == null) {
        break missingId;
      }

      id = R.id.text_practice_number;
      TextView textPracticeNumber = rootView.findViewById(id);
      if (textPracticeNumber == null) {
        break missingId;
      }

      id = R.id.text_total_number;
      TextView textTotalNumber = rootView.findViewById(id);
      if (textTotalNumber == null) {
        break missingId;
      }

      id = R.id.text_year;
      TextView textYear = rootView.findViewById(id);
      if (textYear == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups returned null; arguments follow the
      // constructor's parameter order, not the order of the IDs.
      return new ItemQuestionBankBinding((LinearLayout) rootView, btnStartPractice, line,
          lineCourse, lineTitle, textAreaType, textCorrect, textName, textName1, textPracticeNumber,
          textTotalNumber, textYear);
    }
    // For example, if the first ten lookups succeed and text_year is absent, id is R.id.text_year
    // and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
