/*
 * Gives typed access to eleven views of the fragment_home_teacher layout: a LinearLayout, a
 * HorizontalScrollView, a TiledListView, a SmartRefreshLayout and seven text views. Both inflate
 * overloads build the tree and hand its root to bind, which resolves every view by id in a fixed
 * order. It constructs the binding only after all eleven are found, and otherwise throws with the
 * resource name of the first one missing.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.widget.TiledListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeTeacherBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field named from the id Layout_play, keeping its capital letter; it is a separate LinearLayout
   * from the root.
   */
  @NonNull
  public final LinearLayout LayoutPlay;

  @NonNull
  public final HorizontalScrollView horizontalPlay;

  @NonNull
  public final TiledListView listPlayPlan;

  /**
   * Seven TextView fields follow with different ids; because they share a type, a wrong id mapping
   * would not show at compile time.
   */
  @NonNull
  public final TextView liveMoneyCount;

  @NonNull
  public final TextView liveTimeCount;

  @NonNull
  public final TextView liveTimeToday;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView timeDay;

  @NonNull
  public final TextView timeMonth;

  @NonNull
  public final TextView timeWeak;

  @NonNull
  public final TextView titlePlay;

  private FragmentHomeTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutPlay, @NonNull HorizontalScrollView horizontalPlay,
      @NonNull TiledListView listPlayPlan, @NonNull TextView liveMoneyCount,
      @NonNull TextView liveTimeCount, @NonNull TextView liveTimeToday,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView timeDay,
      @NonNull TextView timeMonth, @NonNull TextView timeWeak, @NonNull TextView titlePlay) {
    this.rootView = rootView;
    this.LayoutPlay = LayoutPlay;
    this.horizontalPlay = horizontalPlay;
    this.listPlayPlan = listPlayPlan;
    this.liveMoneyCount = liveMoneyCount;
    this.liveTimeCount = liveTimeCount;
    this.liveTimeToday = liveTimeToday;
    this.smartRefresh = smartRefresh;
    this.timeDay = timeDay;
    this.timeMonth = timeMonth;
    this.timeWeak = timeWeak;
    this.titlePlay = titlePlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, so the layout root, not the parent, reaches bind; a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTeacherBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Lookups go in the order written, so Layout_play is reported first if missing; for example,
      // with only title_play absent, every earlier lookup succeeds and the error names title_play.
      id = R.id.Layout_play;
      LinearLayout LayoutPlay = rootView.findViewById(id);
      if (LayoutPlay == null) {
        break missingId;
      }

      id = R.id.horizontal_play;
      HorizontalScrollView horizontalPlay = rootView.findViewById(id);
      if (horizontalPlay == null) {
        break missingId;
      }

      id = R.id.list_play_plan;
      TiledListView listPlayPlan = rootView.findViewById(id);
      if (listPlayPlan == null) {
        break missingId;
      }

      id = R.id.live_money_count;
      TextView liveMoneyCount = rootView.findViewById(id);
      if (liveMoneyCount == null) {
        break missingId;
      }

      id = R.id.live_time_count;
      TextView liveTimeCount = rootView.findViewById(id);
      if (liveTimeCount == null) {
        break missingId;
      }

      id = R.id.live_time_today;
      TextView liveTimeToday = rootView.findViewById(id);
      if (liveTimeToday == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.time_day;
      TextView timeDay = rootView.findViewById(id);
      if (timeDay == null) {
        break missingId;
      }

      id = R.id.time_month;
      TextView timeMonth = rootView.findViewById(id);
      if (timeMonth == null) {
        break missingId;
      }

      // The id is spelled time_weak, and a layout must use that exact spelling for the lookup to
      // succeed.
      id = R.id.time_weak;
      TextView timeWeak = rootView.findViewById(id);
      if (timeWeak == null) {
        break missingId;
      }

      id = R.id.title_play;
      TextView titlePlay = rootView.findViewById(id);
      if (titlePlay == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the seven TextViews share a type,
      // so a misordered pair would compile and bind the wrong views.
      return new FragmentHomeTeacherBinding((LinearLayout) rootView, LayoutPlay, horizontalPlay,
          listPlayPlan, liveMoneyCount, liveTimeCount, liveTimeToday, smartRefresh, timeDay,
          timeMonth, timeWeak, titlePlay);
    }
    // The last id tried becomes a name of the form package:id/entry in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
