/*
 * Binds the activity_mold_100 layout's eight child views under a RelativeLayout root: an
 * ImageView, a ListView, a SmartRefreshLayout and five TextViews. inflate creates the tree,
 * attaches it only on request, and passes the root to bind. bind resolves each ID in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. The final fields are set
 * once by the private constructor, so each field of a returned binding refers to a view inside
 * that tree.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMold100Binding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from an unchecked cast in bind, so the layout's root must be a
   * RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView idLeftBack;

  @NonNull public final ListView mold100List;

  @NonNull public final SmartRefreshLayout smartRefresh;

  @NonNull public final TextView textReportName;

  @NonNull public final TextView tvExaminationTime;

  @NonNull public final TextView tvReportTitle;

  @NonNull public final TextView tvScoreNum;

  @NonNull public final TextView tvTopNum;

  private ActivityMold100Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView idLeftBack, @NonNull ListView mold100List,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView textReportName,
      @NonNull TextView tvExaminationTime, @NonNull TextView tvReportTitle,
      @NonNull TextView tvScoreNum, @NonNull TextView tvTopNum) {
    this.rootView = rootView;
    this.idLeftBack = idLeftBack;
    this.mold100List = mold100List;
    this.smartRefresh = smartRefresh;
    this.textReportName = textReportName;
    this.tvExaminationTime = tvExaminationTime;
    this.tvReportTitle = tvReportTitle;
    this.tvScoreNum = tvScoreNum;
    this.tvTopNum = tvTopNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMold100Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMold100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params but
    // returns the root itself. Attaching then happens below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_mold_100, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMold100Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each lookup stores its ID in id first, so on a break id names exactly the first view that
    // was not found.
    missingId: {
      id = R.id.id_left_back;
      ImageView idLeftBack = rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      // mold100List must be a ListView in the layout; the generic findViewById assignment throws
      // ClassCastException for any other class.
      id = R.id.mold100List;
      ListView mold100List = rootView.findViewById(id);
      if (mold100List == null) {
        break missingId;
      }

      // SmartRefreshLayout comes from the com.scwang.smartrefresh.layout library and is resolved
      // like the standard widgets.
      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.text_report_name;
      TextView textReportName = rootView.findViewById(id);
      if (textReportName == null) {
        break missingId;
      }

      id = R.id.tv_examination_time;
      TextView tvExaminationTime = rootView.findViewById(id);
      if (tvExaminationTime == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = rootView.findViewById(id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_score_num;
      TextView tvScoreNum = rootView.findViewById(id);
      if (tvScoreNum == null) {
        break missingId;
      }

      id = R.id.tv_top_num;
      TextView tvTopNum = rootView.findViewById(id);
      if (tvTopNum == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views, so every argument is non-null.
      return new ActivityMold100Binding((RelativeLayout) rootView, idLeftBack, mold100List,
          smartRefresh, textReportName, tvExaminationTime, tvReportTitle, tvScoreNum, tvTopNum);
    }
    // Example: if tv_top_num is absent, id equals R.id.tv_top_num. getResourceName turns it into
    // its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
