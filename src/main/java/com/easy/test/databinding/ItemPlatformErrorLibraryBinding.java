/*
 * Holds typed references to the views of the item_platform_error_library layout, whose root is a
 * LinearLayout, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind, which looks up seven child views by ID in a fixed order and stops at the first one absent.
 * The constructor is private and is called only from bind, so every public field is assigned once,
 * from a lookup that returned a view.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

public final class ItemPlatformErrorLibraryBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a root of any other class fails there with
   * ClassCastException instead of reaching this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView btnPractice;

  @NonNull
  public final ShadowLayout lineCourse;

  @NonNull
  public final LinearLayout lineTitle;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvCouponsScope;

  @NonNull
  public final TextView tvErrorNum;

  private ItemPlatformErrorLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookName, @NonNull TextView btnPractice,
      @NonNull ShadowLayout lineCourse, @NonNull LinearLayout lineTitle,
      @NonNull TextView tvBookName, @NonNull TextView tvCouponsScope,
      @NonNull TextView tvErrorNum) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.btnPractice = btnPractice;
    this.lineCourse = lineCourse;
    this.lineTitle = lineTitle;
    this.tvBookName = tvBookName;
    this.tvCouponsScope = tvCouponsScope;
    this.tvErrorNum = tvErrorNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlatformErrorLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to build LayoutParams from;
    // use the three-argument form for rows that go into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlatformErrorLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root itself rather than the
    // parent, while a non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.item_platform_error_library, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, so callers that
    // attach must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlatformErrorLibraryBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the first view that was not found.
    int id;
    // A break skips the return and falls through to the exception below; the return is reached
    // only when all seven lookups succeed.
    missingId: {
      id = R.id.book_name;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.btn_practice;
      TextView btnPractice = rootView.findViewById(id);
      if (btnPractice == null) {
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

      id = R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_coupons_scope;
      TextView tvCouponsScope = rootView.findViewById(id);
      if (tvCouponsScope == null) {
        break missingId;
      }

      id = R.id.tv_error_num;
      TextView tvErrorNum = rootView.findViewById(id);
      if (tvErrorNum == null) {
        break missingId;
      }

      return new ItemPlatformErrorLibraryBinding((LinearLayout) rootView, bookName, btnPractice,
          lineCourse, lineTitle, tvBookName, tvCouponsScope, tvErrorNum);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, if
    // book_name resolves but btn_practice does not, id still equals R.id.btn_practice and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
