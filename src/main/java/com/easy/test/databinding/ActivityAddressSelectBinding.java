/*
 * Binds the address picker layout, whose RelativeLayout root holds a TextView, three WheelViews
 * and a LinearLayout container. inflate creates the tree from R.layout.activity_address_select.
 * bind then resolves the five views in declaration order and returns a binding only when every one
 * is present. The three wheel fields come from ids that differ from their field names:
 * province_wv, city_wv and district_wv.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.ui.view.wheel.WheelView;

public final class ActivityAddressSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up as a TextView, so the view with id btn_sure must be a TextView or a subclass, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView btnSure;

    /**
     * Bound from R.id.city_wv, not from an id matching the field name; districtView and
     * provinceView follow the same pattern.
     */
    @NonNull
    public final WheelView cityView;

    @NonNull
    public final WheelView districtView;

    @NonNull
    public final LinearLayout lyMyinfoChangeaddressChild;

    @NonNull
    public final WheelView provinceView;

    /**
     * Only bind calls this, after confirming that each child is non-null.
     */
    private ActivityAddressSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSure,
            @NonNull WheelView cityView, @NonNull WheelView districtView,
            @NonNull LinearLayout lyMyinfoChangeaddressChild, @NonNull WheelView provinceView) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.cityView = cityView;
        this.districtView = districtView;
        this.lyMyinfoChangeaddressChild = lyMyinfoChangeaddressChild;
        this.provinceView = provinceView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root itself. When attachToParent is set,
        // the root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.activity_address_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressSelectBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id holding its resource id.
        int id;
        // Lookups run btn_sure, city_wv, district_wv, the container, then province_wv; the first
        // absent one is reported.
        missingId: {
            id = R.id.btn_sure;
            TextView btnSure = rootView.findViewById(id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.city_wv;
            WheelView cityView = rootView.findViewById(id);
            if (cityView == null) {
                break missingId;
            }

            id = R.id.district_wv;
            WheelView districtView = rootView.findViewById(id);
            if (districtView == null) {
                break missingId;
            }

            id = R.id.ly_myinfo_changeaddress_child;
            LinearLayout lyMyinfoChangeaddressChild = rootView.findViewById(id);
            if (lyMyinfoChangeaddressChild == null) {
                break missingId;
            }

            id = R.id.province_wv;
            WheelView provinceView = rootView.findViewById(id);
            if (provinceView == null) {
                break missingId;
            }

            // Unlike the LinearLayout screens, this root must be a RelativeLayout for the cast to
            // succeed.
            return new ActivityAddressSelectBinding((RelativeLayout) rootView, btnSure, cityView,
                    districtView, lyMyinfoChangeaddressChild, provinceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
