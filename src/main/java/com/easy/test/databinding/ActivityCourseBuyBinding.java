/*
 * Binds the course purchase screen. inflate builds the layout, and bind looks up eighteen plain
 * views and one included title layout by id, then hands all nineteen with the root to the private
 * constructor. Each field is final and set once. The included title becomes a nested
 * IncludeFoobar2Binding rather than a View. Any id that is not found stops bind with a
 * NullPointerException naming that id, so no holder with null fields is returned.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

public final class ActivityCourseBuyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so a layout with another root
   * class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addAddress;

  @NonNull
  public final ImageView aliPayChoose;

  /**
   * Held and cast as a TextView, so the view with id btn_pay may be a TextView or any subclass of
   * it, such as Button.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView couponNum;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final ImageView imgAddressNext;

  @NonNull
  public final ImageView imgCouponNum;

  @NonNull
  public final ShadowLayout lineAddress;

  @NonNull
  public final RelativeLayout lineBottom;

  @NonNull
  public final TextView moneyBuy;

  @NonNull
  public final RelativeLayout relaAddress;

  /**
   * Nested binding for the layout included at R.id.title, built from that view by
   * IncludeFoobar2Binding.bind. It is not itself a View.
   */
  @NonNull
  public final IncludeFoobar2Binding title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvPhone;

  /**
   * The only EditText bound on this screen. bind's cast fails with ClassCastException if the
   * wallet_money view is a plain TextView.
   */
  @NonNull
  public final EditText walletMoney;

  @NonNull
  public final ImageView wxChoose;

  /**
   * Receives views that bind has already checked for null. The constructor is private, so bind,
   * reached directly or through inflate, is the only way to get an instance.
   */
  private ActivityCourseBuyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addAddress, @NonNull ImageView aliPayChoose,
      @NonNull TextView btnPay, @NonNull TextView couponNum, @NonNull TextView courseName,
      @NonNull ImageView imgAddressNext, @NonNull ImageView imgCouponNum,
      @NonNull ShadowLayout lineAddress, @NonNull RelativeLayout lineBottom,
      @NonNull TextView moneyBuy, @NonNull RelativeLayout relaAddress,
      @NonNull IncludeFoobar2Binding title, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressName, @NonNull TextView tvCourseName,
      @NonNull TextView tvCoursePrice, @NonNull TextView tvPhone, @NonNull EditText walletMoney,
      @NonNull ImageView wxChoose) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.aliPayChoose = aliPayChoose;
    this.btnPay = btnPay;
    this.couponNum = couponNum;
    this.courseName = courseName;
    this.imgAddressNext = imgAddressNext;
    this.imgCouponNum = imgCouponNum;
    this.lineAddress = lineAddress;
    this.lineBottom = lineBottom;
    this.moneyBuy = moneyBuy;
    this.relaAddress = relaAddress;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvAddressName = tvAddressName;
    this.tvCourseName = tvCourseName;
    this.tvCoursePrice = tvCoursePrice;
    this.tvPhone = tvPhone;
    this.walletMoney = walletMoney;
    this.wxChoose = wxChoose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays unattached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root; inflating
    // with attach true would return parent instead. When attachToParent is true, the root is added
    // to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_course_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseBuyBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Nineteen lookups run in the order listed, each first storing its id. The first one that
    // returns null breaks out with id still holding that view's id, and later views are not looked
    // up.
    missingId: {
      id = R.id.add_address;
      RelativeLayout addAddress = (RelativeLayout) rootView.findViewById(id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.ali_pay_choose;
      ImageView aliPayChoose = (ImageView) rootView.findViewById(id);
      if (aliPayChoose == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = (TextView) rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.coupon_num;
      TextView couponNum = (TextView) rootView.findViewById(id);
      if (couponNum == null) {
        break missingId;
      }

      id = R.id.course_name;
      TextView courseName = (TextView) rootView.findViewById(id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.img_address_next;
      ImageView imgAddressNext = (ImageView) rootView.findViewById(id);
      if (imgAddressNext == null) {
        break missingId;
      }

      id = R.id.img_coupon_num;
      ImageView imgCouponNum = (ImageView) rootView.findViewById(id);
      if (imgCouponNum == null) {
        break missingId;
      }

      id = R.id.line_address;
      ShadowLayout lineAddress = (ShadowLayout) rootView.findViewById(id);
      if (lineAddress == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      RelativeLayout lineBottom = (RelativeLayout) rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.money_buy;
      TextView moneyBuy = (TextView) rootView.findViewById(id);
      if (moneyBuy == null) {
        break missingId;
      }

      id = R.id.relaAddress;
      RelativeLayout relaAddress = (RelativeLayout) rootView.findViewById(id);
      if (relaAddress == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a plain View, because the included layout's root goes to
      // IncludeFoobar2Binding.bind rather than being cast here.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      IncludeFoobar2Binding titleBinding = IncludeFoobar2Binding.bind(title);

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = (TextView) rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = (TextView) rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = (TextView) rootView.findViewById(id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.wallet_money;
      EditText walletMoney = (EditText) rootView.findViewById(id);
      if (walletMoney == null) {
        break missingId;
      }

      id = R.id.wx_choose;
      ImageView wxChoose = (ImageView) rootView.findViewById(id);
      if (wxChoose == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The argument order must match the
      // constructor's parameter list, where titleBinding takes the place of the raw title view.
      return new ActivityCourseBuyBinding((RelativeLayout) rootView, addAddress, aliPayChoose,
          btnPay, couponNum, courseName, imgAddressNext, imgCouponNum, lineAddress, lineBottom,
          moneyBuy, relaAddress, titleBinding, tvAddress, tvAddressName, tvCourseName, tvCoursePrice,
          tvPhone, walletMoney, wxChoose);
    }
    // For example, with tv_phone missing, the lookups up to tv_course_price succeed and id holds
    // R.id.tv_phone. The exception text is the fixed prefix followed by that id's full resource
    // name, such as com.easy.test:id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
