/*
 * Wraps the activity_draglayout_new layout, a RelativeLayout root with eleven named child views
 * including two RecyclerViews and two ShadowLayouts, behind non-null fields. Callers either
 * inflate the layout, which then binds the new root, or bind an existing tree; bind looks up all
 * eleven ids in a fixed order and builds the instance only if every one is found. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;

public final class ActivityDraglayoutNewBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNextType;

  /**
   * Filled from id drag_rv; recycler below is a separate RecyclerView with id recycler.
   */
  @NonNull
  public final RecyclerView dragRv;

  @NonNull
  public final RelativeLayout idBottomTitle;

  @NonNull
  public final ImageView idLeftBack;

  @NonNull
  public final ImageView idTopBg;

  @NonNull
  public final ShadowLayout idTopList;

  @NonNull
  public final RelativeLayout idTopView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so every instance comes from bind, after each view has passed its null check.
   */
  private ActivityDraglayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNextType, @NonNull RecyclerView dragRv,
      @NonNull RelativeLayout idBottomTitle, @NonNull ImageView idLeftBack,
      @NonNull ImageView idTopBg, @NonNull ShadowLayout idTopList,
      @NonNull RelativeLayout idTopView, @NonNull RecyclerView recycler,
      @NonNull ShadowLayout shadow, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNextType = btnNextType;
    this.dragRv = dragRv;
    this.idBottomTitle = idBottomTitle;
    this.idLeftBack = idLeftBack;
    this.idTopBg = idTopBg;
    this.idTopList = idTopList;
    this.idTopView = idTopView;
    this.recycler = recycler;
    this.shadow = shadow;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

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
  public static ActivityDraglayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView is called on it;
   * with false it still supplies layout parameters for the root.
   */
  @NonNull
  public static ActivityDraglayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_draglayout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDraglayoutNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; for example, if id_Top_List is the first absent id, id equals
    // R.id.id_Top_List on leaving the block, and recycler, shadow, tv_name and tv_title are not
    // searched.
    missingId: {
      id = R.id.btnNextType;
      Button btnNextType = rootView.findViewById(id);
      if (btnNextType == null) {
        break missingId;
      }

      id = R.id.drag_rv;
      RecyclerView dragRv = rootView.findViewById(id);
      if (dragRv == null) {
        break missingId;
      }

      id = R.id.id_bottom_title;
      RelativeLayout idBottomTitle = rootView.findViewById(id);
      if (idBottomTitle == null) {
        break missingId;
      }

      id = R.id.id_left_back;
      ImageView idLeftBack = rootView.findViewById(id);
      if (idLeftBack == null) {
        break missingId;
      }

      id = R.id.id_Top_bg;
      ImageView idTopBg = rootView.findViewById(id);
      if (idTopBg == null) {
        break missingId;
      }

      id = R.id.id_Top_List;
      ShadowLayout idTopList = rootView.findViewById(id);
      if (idTopList == null) {
        break missingId;
      }

      id = R.id.id_Top_View;
      RelativeLayout idTopView = rootView.findViewById(id);
      if (idTopView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven views were found; a root that is not a RelativeLayout fails
      // this cast.
      return new ActivityDraglayoutNewBinding((RelativeLayout) rootView, btnNextType, dragRv,
          idBottomTitle, idLeftBack, idTopBg, idTopList, idTopView, recycler, shadow, tvName,
          tvTitle);
    }
    // id still holds the first unresolved resource, so the message names that view by its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
