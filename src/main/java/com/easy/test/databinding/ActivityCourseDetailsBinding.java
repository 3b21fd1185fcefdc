/*
 * Wraps the activity_course_details layout so callers reach its child views through typed,
 * non-null fields instead of repeated lookups: thirty-three views directly and one through a
 * nested binding. Control enters through inflate, which builds the view tree from the layout
 * resource and hands its root to bind, or directly through bind when a view tree already exists.
 * bind resolves every id under that root in a fixed order, and only if all are found does it call
 * the private constructor, which stores each reference in a final field. The fields are set only
 * there, so a binding either holds every view or is never created.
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
import com.easy.test.utils.ShadowLayout;
import com.easy.test.view.LineTextView;

public final class ActivityCourseDetailsBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it was given to RelativeLayout, so this
   * field and getRoot share that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id bt_kefu; the field name and the id differ, so search for the id
   * when editing the layout.
   */
  @NonNull
  public final TextView btnKefu;

  /**
   * Filled from the view with id bt_pay.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView chooseCourse;

  @NonNull
  public final RadioGroup courseGroup;

  @NonNull
  public final ListView courseGroupList;

  @NonNull
  public final ImageView courseImageView;

  @NonNull
  public final RadioButton courseIntroduction;

  @NonNull
  public final RadioButton courseTable;

  @NonNull
  public final TextView depositMoney;

  @NonNull
  public final RadioButton evaluate;

  @NonNull
  public final FrameLayout fragmentCourse;

  @NonNull
  public final ShadowLayout groupBuy;

  @NonNull
  public final TextView groupMoney;

  @NonNull
  public final TextView groupNum;

  @NonNull
  public final TextView groupPersonNum;

  @NonNull
  public final LinearLayout idHomeContainer;

  @NonNull
  public final RelativeLayout lineBottom;

  @NonNull
  public final LinearLayout lineBuyGroup;

  @NonNull
  public final LinearLayout lineBuySingle;

  /**
   * Filled from the view with id lineDeposit, not from an id matching the field name; renaming
   * either side must keep this mapping intact.
   */
  @NonNull
  public final LinearLayout linePayDeposit;

  @NonNull
  public final LinearLayout lineShowGroup;

  @NonNull
  public final LineTextView lineText;

  @NonNull
  public final RelativeLayout relCourse;

  @NonNull
  public final RelativeLayout relaChooseBook;

  @NonNull
  public final RelativeLayout relaChooseLabel;

  /**
   * Holds a nested binding for the view with id relaTop, not the view itself; reach that view's
   * children through this object.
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
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePerson;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvCourseTime;

  /**
   * Private so that bind is the only way to build an instance, which means each argument has
   * already passed a null check there; arguments are stored in the field order with no further
   * checks.
   */
  private ActivityCourseDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnKefu,
      @NonNull Button btnPay, @NonNull ImageView chooseCourse, @NonNull RadioGroup courseGroup,
      @NonNull ListView courseGroupList, @NonNull ImageView courseImageView,
      @NonNull RadioButton courseIntroduction, @NonNull RadioButton courseTable,
      @NonNull TextView depositMoney, @NonNull RadioButton evaluate,
      @NonNull FrameLayout fragmentCourse, @NonNull ShadowLayout groupBuy,
      @NonNull TextView groupMoney, @NonNull TextView groupNum, @NonNull TextView groupPersonNum,
      @NonNull LinearLayout idHomeContainer, @NonNull RelativeLayout lineBottom,
      @NonNull LinearLayout lineBuyGroup, @NonNull LinearLayout lineBuySingle,
      @NonNull LinearLayout linePayDeposit, @NonNull LinearLayout lineShowGroup,
      @NonNull LineTextView lineText, @NonNull RelativeLayout relCourse,
      @NonNull RelativeLayout relaChooseBook, @NonNull RelativeLayout relaChooseLabel,
      @NonNull IncludeFoobar1Binding relaTop, @NonNull TextView singleMoney,
      @NonNull RadioButton teacher, @NonNull TextView textChoose, @NonNull TextView tvCollect,
      @NonNull TextView tvCourseName, @NonNull TextView tvCoursePerson,
      @NonNull TextView tvCoursePrice, @NonNull TextView tvCourseTime) {
    this.rootView = rootView;
    this.btnKefu = btnKefu;
    this.btnPay = btnPay;
    this.chooseCourse = chooseCourse;
    this.courseGroup = courseGroup;
    this.courseGroupList = courseGroupList;
    this.courseImageView = courseImageView;
    this.courseIntroduction = courseIntroduction;
    this.courseTable = courseTable;
    this.depositMoney = depositMoney;
    this.evaluate = evaluate;
    this.fragmentCourse = fragmentCourse;
    this.groupBuy = groupBuy;
    this.groupMoney = groupMoney;
    this.groupNum = groupNum;
    this.groupPersonNum = groupPersonNum;
    this.idHomeContainer = idHomeContainer;
    this.lineBottom = lineBottom;
    this.lineBuyGroup = lineBuyGroup;
    this.lineBuySingle = lineBuySingle;
    this.linePayDeposit = linePayDeposit;
    this.lineShowGroup = lineShowGroup;
    this.lineText = lineText;
    this.relCourse = relCourse;
    this.relaChooseBook = relaChooseBook;
    this.relaChooseLabel = relaChooseLabel;
    this.relaTop = relaTop;
    this.singleMoney = singleMoney;
    this.teacher = teacher;
    this.textChoose = textChoose;
    this.tvCollect = tvCollect;
    this.tvCourseName = tvCourseName;
    this.tvCoursePerson = tvCoursePerson;
    this.tvCoursePrice = tvCoursePrice;
    this.tvCourseTime = tvCourseTime;
  }

  /**
   * Returns the view passed to bind, narrowed from View to RelativeLayout by a covariant return
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the caller is left to place getRoot() in the
   * view hierarchy.
   */
  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false lets the inflater build layout parameters for the root from that
   * parent without attaching it; the explicit addView afterwards attaches only when asked. When
   * attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_course_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view tree whose root must be a RelativeLayout containing every id looked up
   * below; findViewById searches the root and its descendants.
   */
  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup breaks out of this block on the first null, leaving id set to the resource that
    // was not found; the code after the block runs only in that case, because a full match returns
    // from inside.
    missingId: {
      // Order matters only for which view the error reports: if bt_kefu is found but bt_pay is
      // not, the block stops there with id equal to R.id.bt_pay, even if later ids are missing
      // too.
      id = R.id.bt_kefu;
      // Each local is typed to the view class, so a view with this id of a different class fails
      // with ClassCastException at the assignment rather than being reported as missing.
      TextView btnKefu = rootView.findViewById(id);
      if (btnKefu == null) {
        break missingId;
      }

      id = R.id.bt_pay;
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

      id = R.id.courseImageView;
      ImageView courseImageView = rootView.findViewById(id);
      if (courseImageView == null) {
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

      id = R.id.fragmentCourse;
      FrameLayout fragmentCourse = rootView.findViewById(id);
      if (fragmentCourse == null) {
        break missingId;
      }

      id = R.id.groupBuy;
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

      id = R.id.id_homeContainer;
      LinearLayout idHomeContainer = rootView.findViewById(id);
      if (idHomeContainer == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      RelativeLayout lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineBuyGroup;
      LinearLayout lineBuyGroup = rootView.findViewById(id);
      if (lineBuyGroup == null) {
        break missingId;
      }

      id = R.id.lineBuySingle;
      LinearLayout lineBuySingle = rootView.findViewById(id);
      if (lineBuySingle == null) {
        break missingId;
      }

      id = R.id.lineDeposit;
      LinearLayout linePayDeposit = rootView.findViewById(id);
      if (linePayDeposit == null) {
        break missingId;
      }

      id = R.id.lineShowGroup;
      LinearLayout lineShowGroup = rootView.findViewById(id);
      if (lineShowGroup == null) {
        break missingId;
      }

      id = R.id.lineText;
      LineTextView lineText = rootView.findViewById(id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.rel_course;
      RelativeLayout relCourse = rootView.findViewById(id);
      if (relCourse == null) {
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

      id = R.id.relaTop;
      // Looked up as a plain View because it is handed whole to the nested binding rather than
      // stored directly.
      View relaTop = rootView.findViewById(id);
      if (relaTop == null) {
        break missingId;
      }
      // Wraps the found view only after the null check, so a missing relaTop is reported through
      // the same message as any other id.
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

      id = R.id.text_choose;
      TextView textChoose = rootView.findViewById(id);
      if (textChoose == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCoursePerson;
      TextView tvCoursePerson = rootView.findViewById(id);
      if (tvCoursePerson == null) {
        break missingId;
      }

      id = R.id.tvCoursePrice;
      TextView tvCoursePrice = rootView.findViewById(id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tvCourseTime;
      TextView tvCourseTime = rootView.findViewById(id);
      if (tvCourseTime == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root
      // passed in is not a RelativeLayout. Arguments follow the constructor's order, with
      // binding_relaTop in the relaTop slot.
      return new ActivityCourseDetailsBinding((RelativeLayout) rootView, btnKefu, btnPay,
          chooseCourse, courseGroup, courseGroupList, courseImageView, courseIntroduction,
          courseTable, depositMoney, evaluate, fragmentCourse, groupBuy, groupMoney, groupNum,
          groupPersonNum, idHomeContainer, lineBottom, lineBuyGroup, lineBuySingle, linePayDeposit,
          lineShowGroup, lineText, relCourse, relaChooseBook, relaChooseLabel, binding_relaTop,
          singleMoney, teacher, textChoose, tvCollect, tvCourseName, tvCoursePerson, tvCoursePrice,
          tvCourseTime);
    }
    // id still holds the last resource tried, so this names the first missing view;
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/bt_pay for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so a missing view surfaces here as a
    // NullPointerException rather than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
