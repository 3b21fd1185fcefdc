/*
 * Binds the activity_new_course_details layout, a RelativeLayout tree of buttons, radio buttons,
 * text views, lists and containers, to one typed field per required child. inflate creates the
 * tree from that layout and passes the root to bind. bind finds every child by id in the written
 * order, wraps the included relaTop section in its own IncludeFoobar1Binding, and hands all
 * references to the private constructor in that same order. If any lookup returns null, bind stops
 * at that point and throws a NullPointerException carrying the resource name of that id, so
 * callers receive either a complete binding or none.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.ui.view.RatingBar;
import com.easy.test.utils.ShadowLayout;
import com.easy.test.view.LineTextView;

public final class ActivityNewCourseDetailsBinding implements ViewBinding {
  /**
   * The inflated top view itself; bind fills it with the same object it searched, cast to
   * RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the view under btn_kefu may be a TextView or any subclass such as
   * Button; a view of an unrelated class makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnKefu;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView chooseCourse;

  @NonNull
  public final RadioGroup courseGroup;

  @NonNull
  public final ListView courseGroupList;

  /**
   * This field, courseTable, evaluate and teacher are each looked up by their own ids; whether
   * they sit inside courseGroup depends on the layout, not on this class.
   */
  @NonNull
  public final RadioButton courseIntroduction;

  @NonNull
  public final RadioButton courseTable;

  @NonNull
  public final TextView courseTopics1;

  @NonNull
  public final TextView courseTopics2;

  @NonNull
  public final TextView courseTopics3;

  @NonNull
  public final TextView depositMoney;

  @NonNull
  public final RadioButton evaluate;

  /**
   * Typed with the app's own com.easy.test.ui.view.RatingBar rather than android.widget.RatingBar,
   * so the view at evaluate_star must be that class.
   */
  @NonNull
  public final RatingBar evaluateStar;

  @NonNull
  public final FrameLayout fragmentCourse;

  /**
   * ShadowLayout comes from com.easy.test.utils, and the view declared at group_buy must be of
   * that class or a subclass of it.
   */
  @NonNull
  public final ShadowLayout groupBuy;

  @NonNull
  public final TextView groupMoney;

  @NonNull
  public final TextView groupNum;

  @NonNull
  public final TextView groupPersonNum;

  /**
   * Typed RelativeLayout, although the other line_ ids below are LinearLayouts; each field type
   * must match what the layout declares at that id.
   */
  @NonNull
  public final RelativeLayout lineBottom;

  @NonNull
  public final LinearLayout lineBuyGroup;

  @NonNull
  public final LinearLayout lineBuySingle;

  @NonNull
  public final LinearLayout linePayDeposit;

  @NonNull
  public final LinearLayout lineShowGroup;

  /**
   * LineTextView comes from com.easy.test.view, a different package from RatingBar and
   * ShadowLayout; the view at line_text must be of this class or a subclass.
   */
  @NonNull
  public final LineTextView lineText;

  @NonNull
  public final LinearLayout priceView;

  @NonNull
  public final RelativeLayout relaChooseBook;

  @NonNull
  public final RelativeLayout relaChooseLabel;

  /**
   * Holds the object that IncludeFoobar1Binding.bind returned for the view found at relaTop, not
   * that view itself.
   */
  @NonNull
  public final IncludeFoobar1Binding relaTop;

  @NonNull
  public final TextView singleMoney;

  @NonNull
  public final RadioButton teacher;

  @NonNull
  public final TextView textChoose;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCourseCont;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseNumberLabel;

  @NonNull
  public final TextView tvCoursePerson;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvCourseScoreLabel;

  @NonNull
  public final TextView tvCourseTime;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order follows the field
   * order, so adding a view means changing the parameter list, the assignments and the call in
   * bind together.
   */
  private ActivityNewCourseDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnKefu, @NonNull Button btnPay, @NonNull ImageView chooseCourse,
      @NonNull RadioGroup courseGroup, @NonNull ListView courseGroupList,
      @NonNull RadioButton courseIntroduction, @NonNull RadioButton courseTable,
      @NonNull TextView courseTopics1, @NonNull TextView courseTopics2,
      @NonNull TextView courseTopics3, @NonNull TextView depositMoney, @NonNull RadioButton evaluate,
      @NonNull RatingBar evaluateStar, @NonNull FrameLayout fragmentCourse,
      @NonNull ShadowLayout groupBuy, @NonNull TextView groupMoney, @NonNull TextView groupNum,
      @NonNull TextView groupPersonNum, @NonNull RelativeLayout lineBottom,
      @NonNull LinearLayout lineBuyGroup, @NonNull LinearLayout lineBuySingle,
      @NonNull LinearLayout linePayDeposit, @NonNull LinearLayout lineShowGroup,
      @NonNull LineTextView lineText, @NonNull LinearLayout priceView,
      @NonNull RelativeLayout relaChooseBook, @NonNull RelativeLayout relaChooseLabel,
      @NonNull IncludeFoobar1Binding relaTop, @NonNull TextView singleMoney,
      @NonNull RadioButton teacher, @NonNull TextView textChoose, @NonNull TextView tvCollect,
      @NonNull TextView tvCourseCont, @NonNull TextView tvCourseName,
      @NonNull TextView tvCourseNumberLabel, @NonNull TextView tvCoursePerson,
      @NonNull TextView tvCoursePrice, @NonNull TextView tvCourseScoreLabel,
      @NonNull TextView tvCourseTime) {
    this.rootView = rootView;
    this.btnKefu = btnKefu;
    this.btnPay = btnPay;
    this.chooseCourse = chooseCourse;
    this.courseGroup = courseGroup;
    this.courseGroupList = courseGroupList;
    this.courseIntroduction = courseIntroduction;
    this.courseTable = courseTable;
    this.courseTopics1 = courseTopics1;
    this.courseTopics2 = courseTopics2;
    this.courseTopics3 = courseTopics3;
    this.depositMoney = depositMoney;
    this.evaluate = evaluate;
    this.evaluateStar = evaluateStar;
    this.fragmentCourse = fragmentCourse;
    this.groupBuy = groupBuy;
    this.groupMoney = groupMoney;
    this.groupNum = groupNum;
    this.groupPersonNum = groupPersonNum;
    this.lineBottom = lineBottom;
    this.lineBuyGroup = lineBuyGroup;
    this.lineBuySingle = lineBuySingle;
    this.linePayDeposit = linePayDeposit;
    this.lineShowGroup = lineShowGroup;
    this.lineText = lineText;
    this.priceView = priceView;
    this.relaChooseBook = relaChooseBook;
    this.relaChooseLabel = relaChooseLabel;
    this.relaTop = relaTop;
    this.singleMoney = singleMoney;
    this.teacher = teacher;
    this.textChoose = textChoose;
    this.tvCollect = tvCollect;
    this.tvCourseCont = tvCourseCont;
    this.tvCourseName = tvCourseName;
    this.tvCourseNumberLabel = tvCourseNumberLabel;
    this.tvCoursePerson = tvCoursePerson;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCourseScoreLabel = tvCourseScoreLabel;
    this.tvCourseTime = tvCourseTime;
  }

  /**
   * Returns the same RelativeLayout that bind was given, so after inflate it is the view inflate
   * produced.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ActivityNewCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than
    // parent. With a non-null parent, that root still gets layout params generated from parent.
    View root = inflater.inflate(R.layout.activity_new_course_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else NullPointerException; bind
      // then runs on the attached root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only on one from inflate; findViewById
   * searches rootView and all its descendants.
   */
  @NonNull
  public static ActivityNewCourseDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves id at exactly the failing view's
    // id. Example: if course_table and tv_course_time are both absent, the steps through
    // course_introduction succeed, the course_table lookup returns null, and the error names
    // course_table; tv_course_time is never checked.
    missingId: {
      id = R.id.btn_kefu;
      TextView btnKefu = rootView.findViewById(id);
      if (btnKefu == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.choose_course;
      ImageView chooseCourse = rootView.findViewById(id);
      if (chooseCourse == null) {
        break missingId;
      }

      id = R.id.course_group;
      RadioGroup courseGroup = rootView.findViewById(id);
      if (courseGroup == null) {
        break missingId;
      }

      id = R.id.course_group_list;
      ListView courseGroupList = rootView.findViewById(id);
      if (courseGroupList == null) {
        break missingId;
      }

      id = R.id.course_introduction;
      RadioButton courseIntroduction = rootView.findViewById(id);
      if (courseIntroduction == null) {
        break missingId;
      }

      id = R.id.course_table;
      RadioButton courseTable = rootView.findViewById(id);
      if (courseTable == null) {
        break missingId;
      }

      id = R.id.course_topics1;
      TextView courseTopics1 = rootView.findViewById(id);
      if (courseTopics1 == null) {
        break missingId;
      }

      id = R.id.course_topics2;
      TextView courseTopics2 = rootView.findViewById(id);
      if (courseTopics2 == null) {
        break missingId;
      }

      id = R.id.course_topics3;
      TextView courseTopics3 = rootView.findViewById(id);
      if (courseTopics3 == null) {
        break missingId;
      }

      id = R.id.deposit_money;
      TextView depositMoney = rootView.findViewById(id);
      if (depositMoney == null) {
        break missingId;
      }

      id = R.id.evaluate;
      RadioButton evaluate = rootView.findViewById(id);
      if (evaluate == null) {
        break missingId;
      }

      id = R.id.evaluate_star;
      RatingBar evaluateStar = rootView.findViewById(id);
      if (evaluateStar == null) {
        break missingId;
      }

      id = R.id.fragmentCourse;
      FrameLayout fragmentCourse = rootView.findViewById(id);
      if (fragmentCourse == null) {
        break missingId;
      }

      id = R.id.group_buy;
      ShadowLayout groupBuy = rootView.findViewById(id);
      if (groupBuy == null) {
        break missingId;
      }

      id = R.id.group_money;
      TextView groupMoney = rootView.findViewById(id);
      if (groupMoney == null) {
        break missingId;
      }

      id = R.id.group_num;
      TextView groupNum = rootView.findViewById(id);
      if (groupNum == null) {
        break missingId;
      }

      id = R.id.group_person_num;
      TextView groupPersonNum = rootView.findViewById(id);
      if (groupPersonNum == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      RelativeLayout lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_buy_group;
      LinearLayout lineBuyGroup = rootView.findViewById(id);
      if (lineBuyGroup == null) {
        break missingId;
      }

      id = R.id.line_buy_single;
      LinearLayout lineBuySingle = rootView.findViewById(id);
      if (lineBuySingle == null) {
        break missingId;
      }

      id = R.id.line_pay_deposit;
      LinearLayout linePayDeposit = rootView.findViewById(id);
      if (linePayDeposit == null) {
        break missingId;
      }

      id = R.id.line_show_group;
      LinearLayout lineShowGroup = rootView.findViewById(id);
      if (lineShowGroup == null) {
        break missingId;
      }

      id = R.id.line_text;
      LineTextView lineText = rootView.findViewById(id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.price_view;
      LinearLayout priceView = rootView.findViewById(id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.rela_choose_book;
      RelativeLayout relaChooseBook = rootView.findViewById(id);
      if (relaChooseBook == null) {
        break missingId;
      }

      id = R.id.rela_choose_label;
      RelativeLayout relaChooseLabel = rootView.findViewById(id);
      if (relaChooseLabel == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view class found at relaTop passes this null check.
      id = R.id.relaTop;
      View relaTop = rootView.findViewById(id);
      if (relaTop == null) {
        break missingId;
      }
      // Wrapped right away, before single_money and the later ids are looked up, so anything this
      // nested bind throws surfaces ahead of a missing-view error for those later ids.
      IncludeFoobar1Binding binding_relaTop = IncludeFoobar1Binding.bind(relaTop);

      id = R.id.single_money;
      TextView singleMoney = rootView.findViewById(id);
      if (singleMoney == null) {
        break missingId;
      }

      id = R.id.teacher;
      RadioButton teacher = rootView.findViewById(id);
      if (teacher == null) {
        break missingId;
      }

      id = R.id.textChoose;
      TextView textChoose = rootView.findViewById(id);
      if (textChoose == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_course_cont;
      TextView tvCourseCont = rootView.findViewById(id);
      if (tvCourseCont == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_number_label;
      TextView tvCourseNumberLabel = rootView.findViewById(id);
      if (tvCourseNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_course_person;
      TextView tvCoursePerson = rootView.findViewById(id);
      if (tvCoursePerson == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = rootView.findViewById(id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_course_score_label;
      TextView tvCourseScoreLabel = rootView.findViewById(id);
      if (tvCourseScoreLabel == null) {
        break missingId;
      }

      id = R.id.tv_course_time;
      TextView tvCourseTime = rootView.findViewById(id);
      if (tvCourseTime == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; binding_relaTop goes in
      // where the relaTop view would otherwise sit.
      return new ActivityNewCourseDetailsBinding((RelativeLayout) rootView, btnKefu, btnPay,
          chooseCourse, courseGroup, courseGroupList, courseIntroduction, courseTable,
          courseTopics1, courseTopics2, courseTopics3, depositMoney, evaluate, evaluateStar,
          fragmentCourse, groupBuy, groupMoney, groupNum, groupPersonNum, lineBottom, lineBuyGroup,
          lineBuySingle, linePayDeposit, lineShowGroup, lineText, priceView, relaChooseBook,
          relaChooseLabel, binding_relaTop, singleMoney, teacher, textChoose, tvCollect,
          tvCourseCont, tvCourseName, tvCourseNumberLabel, tvCoursePerson, tvCoursePrice,
          tvCourseScoreLabel, tvCourseTime);
    }
    // Reached only through a break. getResourceName turns the saved id into a package:id/name
    // string, ending in id/course_table in the example above, and concat appends it to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of inflate and bind need no throws clause,
    // and the failure propagates out of inflate too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
