/*
 * Binds eight views of the activity_exam_area layout, under a RelativeLayout root, to public final
 * fields. inflate creates the tree from the layout and passes its root to bind. bind looks up each
 * id in a fixed order and stops at the first one not found, throwing with that id's resource name.
 * Otherwise it builds the binding with every view in hand, and the views are held here, not
 * configured.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

public final class ActivityExamAreaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSureArea;

  @NonNull
  public final ImageView clearArea;

  @NonNull
  public final TextView examArea;

  @NonNull
  public final GridView gridExamArea;

  @NonNull
  public final LinearLayout lineChoose;

  @NonNull
  public final LinearLayout lineExamArea;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView textArea;

  private ActivityExamAreaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSureArea,
      @NonNull ImageView clearArea, @NonNull TextView examArea, @NonNull GridView gridExamArea,
      @NonNull LinearLayout lineChoose, @NonNull LinearLayout lineExamArea,
      @NonNull ShadowLayout shadow, @NonNull TextView textArea) {
    this.rootView = rootView;
    this.btnSureArea = btnSureArea;
    this.clearArea = clearArea;
    this.examArea = examArea;
    this.gridExamArea = gridExamArea;
    this.lineChoose = lineChoose;
    this.lineExamArea = lineExamArea;
    this.shadow = shadow;
    this.textArea = textArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and does not attach, so the caller must add getRoot() to a
    // container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent. The parent
    // still lets the inflater give that root layout params matching the container.
    View root = inflater.inflate(R.layout.activity_exam_area, parent, false);
    if (attachToParent) {
      // This runs only when attaching is asked for, and it then dereferences parent, so
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters, and that order decides
      // which id the exception names when several are absent. For example, with both clear_area
      // and text_area missing, it reports clear_area.
      id = R.id.btn_sure_area;
      Button btnSureArea = rootView.findViewById(id);
      if (btnSureArea == null) {
        break missingId;
      }

      id = R.id.clear_area;
      ImageView clearArea = rootView.findViewById(id);
      if (clearArea == null) {
        break missingId;
      }

      id = R.id.exam_area;
      TextView examArea = rootView.findViewById(id);
      if (examArea == null) {
        break missingId;
      }

      id = R.id.grid_exam_area;
      GridView gridExamArea = rootView.findViewById(id);
      if (gridExamArea == null) {
        break missingId;
      }

      id = R.id.line_choose;
      LinearLayout lineChoose = rootView.findViewById(id);
      if (lineChoose == null) {
        break missingId;
      }

      id = R.id.line_exam_area;
      LinearLayout lineExamArea = rootView.findViewById(id);
      if (lineExamArea == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.text_area;
      TextView textArea = rootView.findViewById(id);
      if (textArea == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new ActivityExamAreaBinding((RelativeLayout) rootView, btnSureArea, clearArea,
          examArea, gridExamArea, lineChoose, lineExamArea, shadow, textArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
