/*
 * Gives typed access to eleven views of the fragment_home layout, among them two view pagers, two
 * TiledListViews, a TiledGridView, a ShadowLayout, a ScrollView, a SmartRefreshLayout and three
 * text views. The inflate overloads build the tree and pass its root to bind. bind resolves every
 * view by id in a fixed order, stops at the first one it cannot find and reports its resource
 * name, and only after all eleven are found calls the private constructor, so each public field is
 * non-null.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.gallerlib.GallerViewPager;
import com.easy.test.utils.ShadowLayout;
import com.easy.test.view.AutoScrollViewPager1;
import com.easy.test.widget.TiledGridView;
import com.easy.test.widget.TiledListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be the app's AutoScrollViewPager1, since findViewById's result is assigned to that type.
   */
  @NonNull
  public final AutoScrollViewPager1 examViewPager;

  @NonNull
  public final ShadowLayout gridLine;

  /**
   * Two separate TiledListView fields with distinct ids, list_public_class and list_question_bank;
   * swapping the ids in the layout would swap what each field shows.
   */
  @NonNull
  public final TiledListView listPublicClass;

  @NonNull
  public final TiledListView listQuestionBank;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView textCeExamStrategy;

  @NonNull
  public final TextView textOpenLesson;

  @NonNull
  public final TextView textQuestionCompulsory;

  @NonNull
  public final TiledGridView titleGrid;

  /**
   * Typed as GallerViewPager from the app's gallerlib package, distinct from the pager held in
   * examViewPager.
   */
  @NonNull
  public final GallerViewPager topViewPager;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AutoScrollViewPager1 examViewPager, @NonNull ShadowLayout gridLine,
      @NonNull TiledListView listPublicClass, @NonNull TiledListView listQuestionBank,
      @NonNull ScrollView scrollView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView textCeExamStrategy, @NonNull TextView textOpenLesson,
      @NonNull TextView textQuestionCompulsory, @NonNull TiledGridView titleGrid,
      @NonNull GallerViewPager topViewPager) {
    this.rootView = rootView;
    this.examViewPager = examViewPager;
    this.gridLine = gridLine;
    this.listPublicClass = listPublicClass;
    this.listQuestionBank = listQuestionBank;
    this.scrollView = scrollView;
    this.smartRefresh = smartRefresh;
    this.textCeExamStrategy = textCeExamStrategy;
    this.textOpenLesson = textOpenLesson;
    this.textQuestionCompulsory = textQuestionCompulsory;
    this.titleGrid = titleGrid;
    this.topViewPager = topViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false then calling addView keeps the layout root as the value bind receives;
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Lookups run in the order written, so with several views missing only the earliest is
      // reported; if both grid_line and title_grid are absent, the error names grid_line.
      id = R.id.exam_view_pager;
      AutoScrollViewPager1 examViewPager = rootView.findViewById(id);
      if (examViewPager == null) {
        break missingId;
      }

      id = R.id.grid_line;
      ShadowLayout gridLine = rootView.findViewById(id);
      if (gridLine == null) {
        break missingId;
      }

      id = R.id.list_public_class;
      TiledListView listPublicClass = rootView.findViewById(id);
      if (listPublicClass == null) {
        break missingId;
      }

      id = R.id.list_question_bank;
      TiledListView listQuestionBank = rootView.findViewById(id);
      if (listQuestionBank == null) {
        break missingId;
      }

      // This id is scrollView in camel case, unlike the snake-case ids around it, so a layout must
      // use exactly that spelling.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.text_ce_exam_strategy;
      TextView textCeExamStrategy = rootView.findViewById(id);
      if (textCeExamStrategy == null) {
        break missingId;
      }

      id = R.id.text_open_lesson;
      TextView textOpenLesson = rootView.findViewById(id);
      if (textOpenLesson == null) {
        break missingId;
      }

      id = R.id.text_question_compulsory;
      TextView textQuestionCompulsory = rootView.findViewById(id);
      if (textQuestionCompulsory == null) {
        break missingId;
      }

      id = R.id.title_grid;
      TiledGridView titleGrid = rootView.findViewById(id);
      if (titleGrid == null) {
        break missingId;
      }

      id = R.id.top_view_pager;
      GallerViewPager topViewPager = rootView.findViewById(id);
      if (topViewPager == null) {
        break missingId;
      }

      // All eleven references are passed in the constructor's parameter order, which must match
      // its declaration since several share a type.
      return new FragmentHomeBinding((LinearLayout) rootView, examViewPager, gridLine,
          listPublicClass, listQuestionBank, scrollView, smartRefresh, textCeExamStrategy,
          textOpenLesson, textQuestionCompulsory, titleGrid, topViewPager);
    }
    // getResourceName turns the last id tried into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
