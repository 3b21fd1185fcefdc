/*
 * Wraps the normal_demo_navi_event_dialog layout, exposing its LinearLayout root and thirteen
 * children as public final fields. The children are three LinearLayouts, eight TextViews and two
 * ImageViews. Both inflate overloads build the tree and pass the root to bind. bind searches each
 * ID in field order and either constructs the binding with every reference non-null or throws
 * naming the first ID not found. The object only holds view references, so updating the dialog's
 * text or images happens in the caller through these fields.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class NormalDemoNaviEventDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alongMeterLl;

  @NonNull
  public final TextView alongMetersTx;

  @NonNull
  public final TextView currentRoadTx;

  @NonNull
  public final TextView currentSpeedTx;

  @NonNull
  public final ImageView enlargeViewImg;

  @NonNull
  public final TextView loacteTx;

  @NonNull
  public final TextView nextRoadTx;

  /**
   * remainDistance and remainDistanceTx are bound from two separate IDs, remain_distance and
   * remain_distance_tx, and both must exist in the layout.
   */
  @NonNull
  public final TextView remainDistance;

  @NonNull
  public final TextView remainDistanceTx;

  @NonNull
  public final TextView remainTimeTx;

  @NonNull
  public final LinearLayout routeGuideLl;

  @NonNull
  public final LinearLayout simpleGoLl;

  @NonNull
  public final ImageView turnImg;

  /**
   * Parameters are positional and many share a type; eight are TextViews, so swapping two of them
   * compiles silently and binds the wrong views. Keep this order matching bind's call.
   */
  private NormalDemoNaviEventDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alongMeterLl, @NonNull TextView alongMetersTx,
      @NonNull TextView currentRoadTx, @NonNull TextView currentSpeedTx,
      @NonNull ImageView enlargeViewImg, @NonNull TextView loacteTx, @NonNull TextView nextRoadTx,
      @NonNull TextView remainDistance, @NonNull TextView remainDistanceTx,
      @NonNull TextView remainTimeTx, @NonNull LinearLayout routeGuideLl,
      @NonNull LinearLayout simpleGoLl, @NonNull ImageView turnImg) {
    this.rootView = rootView;
    this.alongMeterLl = alongMeterLl;
    this.alongMetersTx = alongMetersTx;
    this.currentRoadTx = currentRoadTx;
    this.currentSpeedTx = currentSpeedTx;
    this.enlargeViewImg = enlargeViewImg;
    this.loacteTx = loacteTx;
    this.nextRoadTx = nextRoadTx;
    this.remainDistance = remainDistance;
    this.remainDistanceTx = remainDistanceTx;
    this.remainTimeTx = remainTimeTx;
    this.routeGuideLl = routeGuideLl;
    this.simpleGoLl = simpleGoLl;
    this.turnImg = turnImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalDemoNaviEventDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalDemoNaviEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done below, and a true attachToParent
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.normal_demo_navi_event_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalDemoNaviEventDialogBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in order and break at the first null. For example, if next_road_tx is
    // absent, the six before it are found, the six after it are never searched, and id still holds
    // next_road_tx for the message.
    missingId: {
      id = R.id.along_meter_ll;
      LinearLayout alongMeterLl = rootView.findViewById(id);
      if (alongMeterLl == null) {
        break missingId;
      }

      id = R.id.along_meters_tx;
      TextView alongMetersTx = rootView.findViewById(id);
      if (alongMetersTx == null) {
        break missingId;
      }

      id = R.id.current_road_tx;
      TextView currentRoadTx = rootView.findViewById(id);
      if (currentRoadTx == null) {
        break missingId;
      }

      id = R.id.current_speed_tx;
      TextView currentSpeedTx = rootView.findViewById(id);
      if (currentSpeedTx == null) {
        break missingId;
      }

      id = R.id.enlarge_view_img;
      ImageView enlargeViewImg = rootView.findViewById(id);
      if (enlargeViewImg == null) {
        break missingId;
      }

      id = R.id.loacte_tx;
      TextView loacteTx = rootView.findViewById(id);
      if (loacteTx == null) {
        break missingId;
      }

      id = R.id.next_road_tx;
      TextView nextRoadTx = rootView.findViewById(id);
      if (nextRoadTx == null) {
        break missingId;
      }

      id = R.id.remain_distance;
      TextView remainDistance = rootView.findViewById(id);
      if (remainDistance == null) {
        break missingId;
      }

      id = R.id.remain_distance_tx;
      TextView remainDistanceTx = rootView.findViewById(id);
      if (remainDistanceTx == null) {
        break missingId;
      }

      id = R.id.remain_time_tx;
      TextView remainTimeTx = rootView.findViewById(id);
      if (remainTimeTx == null) {
        break missingId;
      }

      id = R.id.route_guide_ll;
      LinearLayout routeGuideLl = rootView.findViewById(id);
      if (routeGuideLl == null) {
        break missingId;
      }

      id = R.id.simple_go_ll;
      LinearLayout simpleGoLl = rootView.findViewById(id);
      if (simpleGoLl == null) {
        break missingId;
      }

      id = R.id.turn_img;
      ImageView turnImg = rootView.findViewById(id);
      if (turnImg == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout, or this cast throws even after all
      // thirteen children are resolved.
      return new NormalDemoNaviEventDialogBinding((LinearLayout) rootView, alongMeterLl,
          alongMetersTx, currentRoadTx, currentSpeedTx, enlargeViewImg, loacteTx, nextRoadTx,
          remainDistance, remainDistanceTx, remainTimeTx, routeGuideLl, simpleGoLl, turnImg);
    }
    // getResourceName converts the failing numeric ID into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
