/*
 * Wraps the views of the fragment_new_home layout in one object, so callers reach each view
 * through a final field instead of repeated lookups. Control runs from inflate, which builds the
 * view tree from the layout, into bind, which finds each required child by id in a fixed order and
 * hands them all to the private constructor. If bind cannot find a view, it throws a
 * NullPointerException naming the first missing id, so a returned binding holds every field. The
 * instance keeps no other state, and its fields are set once and never change.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.gallerlib.GallerViewPager;
import com.easy.test.utils.ShadowLayout;
import com.easy.test.widget.TiledListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentNewHomeBinding implements ViewBinding {
  /**
   * The top view of the inflated tree. bind casts the view it is given to LinearLayout, so the
   * layout's root must be that type or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is filled by bind from the id whose name it mirrors: for example,
   * course_bottom_list becomes courseBottomList. A field is set only when that lookup succeeded.
   */
  @NonNull
  public final RelativeLayout courseBottomList;

  @NonNull
  public final RelativeLayout courseImgTeacherView1;

  @NonNull
  public final LinearLayout homeTop1;

  @NonNull
  public final LinearLayout homeTop2;

  @NonNull
  public final LinearLayout homeTop3;

  @NonNull
  public final LinearLayout homeTop4;

  @NonNull
  public final ShadowLayout homeTop5;

  @NonNull
  public final ShadowLayout homeTop6;

  @NonNull
  public final ShadowLayout homeTop7;

  @NonNull
  public final ShadowLayout homeTop8;

  @NonNull
  public final ImageView homeTopImg1;

  @NonNull
  public final ImageView homeTopImg2;

  @NonNull
  public final ImageView homeTopImg3;

  @NonNull
  public final ImageView homeTopImg4;

  @NonNull
  public final TiledListView listPublicClass;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView textQuestionCompulsory;

  @NonNull
  public final GallerViewPager topViewPager;

  @NonNull
  public final RelativeLayout tvCourseMoney;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that none of
   * the arguments is null.
   */
  private FragmentNewHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout courseBottomList, @NonNull RelativeLayout courseImgTeacherView1,
      @NonNull LinearLayout homeTop1, @NonNull LinearLayout homeTop2,
      @NonNull LinearLayout homeTop3, @NonNull LinearLayout homeTop4,
      @NonNull ShadowLayout homeTop5, @NonNull ShadowLayout homeTop6,
      @NonNull ShadowLayout homeTop7, @NonNull ShadowLayout homeTop8, @NonNull ImageView homeTopImg1,
      @NonNull ImageView homeTopImg2, @NonNull ImageView homeTopImg3,
      @NonNull ImageView homeTopImg4, @NonNull TiledListView listPublicClass,
      @NonNull ScrollView scrollView, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView textQuestionCompulsory, @NonNull GallerViewPager topViewPager,
      @NonNull RelativeLayout tvCourseMoney) {
    this.rootView = rootView;
    this.courseBottomList = courseBottomList;
    this.courseImgTeacherView1 = courseImgTeacherView1;
    this.homeTop1 = homeTop1;
    this.homeTop2 = homeTop2;
    this.homeTop3 = homeTop3;
    this.homeTop4 = homeTop4;
    this.homeTop5 = homeTop5;
    this.homeTop6 = homeTop6;
    this.homeTop7 = homeTop7;
    this.homeTop8 = homeTop8;
    this.homeTopImg1 = homeTopImg1;
    this.homeTopImg2 = homeTopImg2;
    this.homeTopImg3 = homeTopImg3;
    this.homeTopImg4 = homeTopImg4;
    this.listPublicClass = listPublicClass;
    this.scrollView = scrollView;
    this.smartRefresh = smartRefresh;
    this.textQuestionCompulsory = textQuestionCompulsory;
    this.topViewPager = topViewPager;
    this.tvCourseMoney = tvCourseMoney;
  }

  /**
   * Returns the same view that was passed to bind, which is either the root that inflate created
   * or a view the caller bound directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root get layout parameters suited to
    // parent. The inflater then returns the layout's own root rather than parent, which is the
    // view bind must search.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block when its view is missing; the error below names that id.
    int id;
    // Lookups run in field order, so the reported id is the first one missing. For example, if
    // home_top5 is absent while course_bottom_list through home_top4 exist, id still holds
    // R.id.home_top5 when the block is left.
    missingId: {
      id = R.id.course_bottom_list;
      RelativeLayout courseBottomList = rootView.findViewById(id);
      if (courseBottomList == null) {
        break missingId;
      }

      id = R.id.course_img_teacherView1;
      RelativeLayout courseImgTeacherView1 = rootView.findViewById(id);
      if (courseImgTeacherView1 == null) {
        break missingId;
      }

      id = R.id.home_top1;
      LinearLayout homeTop1 = rootView.findViewById(id);
      if (homeTop1 == null) {
        break missingId;
      }

      id = R.id.home_top2;
      LinearLayout homeTop2 = rootView.findViewById(id);
      if (homeTop2 == null) {
        break missingId;
      }

      id = R.id.home_top3;
      LinearLayout homeTop3 = rootView.findViewById(id);
      if (homeTop3 == null) {
        break missingId;
      }

      id = R.id.home_top4;
      LinearLayout homeTop4 = rootView.findViewById(id);
      if (homeTop4 == null) {
        break missingId;
      }

      id = R.id.home_top5;
      ShadowLayout homeTop5 = rootView.findViewById(id);
      if (homeTop5 == null) {
        break missingId;
      }

      id = R.id.home_top6;
      ShadowLayout homeTop6 = rootView.findViewById(id);
      if (homeTop6 == null) {
        break missingId;
      }

      id = R.id.home_top7;
      ShadowLayout homeTop7 = rootView.findViewById(id);
      if (homeTop7 == null) {
        break missingId;
      }

      id = R.id.home_top8;
      ShadowLayout homeTop8 = rootView.findViewById(id);
      if (homeTop8 == null) {
        break missingId;
      }

      id = R.id.home_top_img1;
      ImageView homeTopImg1 = rootView.findViewById(id);
      if (homeTopImg1 == null) {
        break missingId;
      }

      id = R.id.home_top_img2;
      ImageView homeTopImg2 = rootView.findViewById(id);
      if (homeTopImg2 == null) {
        break missingId;
      }

      id = R.id.home_top_img3;
      ImageView homeTopImg3 = rootView.findViewById(id);
      if (homeTopImg3 == null) {
        break missingId;
      }

      id = R.id.home_top_img4;
      ImageView homeTopImg4 = rootView.findViewById(id);
      if (homeTopImg4 == null) {
        break missingId;
      }

      id = R.id.list_public_class;
      TiledListView listPublicClass = rootView.findViewById(id);
      if (listPublicClass == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // The same smart_refresh id is used in other layouts here. This lookup searches only beneath
      // this root, so the match comes from this tree.
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.text_question_compulsory;
      TextView textQuestionCompulsory = rootView.findViewById(id);
      if (textQuestionCompulsory == null) {
        break missingId;
      }

      id = R.id.top_view_pager;
      GallerViewPager topViewPager = rootView.findViewById(id);
      if (topViewPager == null) {
        break missingId;
      }

      id = R.id.tv_course_money;
      RelativeLayout tvCourseMoney = rootView.findViewById(id);
      if (tvCourseMoney == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FragmentNewHomeBinding((LinearLayout) rootView, courseBottomList,
          courseImgTeacherView1, homeTop1, homeTop2, homeTop3, homeTop4, homeTop5, homeTop6,
          homeTop7, homeTop8, homeTopImg1, homeTopImg2, homeTopImg3, homeTopImg4, listPublicClass,
          scrollView, smartRefresh, textQuestionCompulsory, topViewPager, tvCourseMoney);
    }
    // getResourceName turns the integer id into its full name of the form package:id/entry, for
    // example ending in id/home_top5, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
