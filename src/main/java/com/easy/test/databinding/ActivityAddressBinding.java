/*
 * Wraps the address list screen, a LinearLayout root holding a ListView and a SmartRefreshLayout.
 * inflate builds R.layout.activity_address and passes its root to bind. bind finds both children
 * by id and returns the binding, or throws a NullPointerException naming the first id not found.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    /**
     * Reached only from bind after both children were found, so neither field is ever null.
     */
    private ActivityAddressBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
            @NonNull SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.listView = listView;
        this.smartRefresh = smartRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout root and not parent. Attachment,
        // when requested, happens through addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id holding its resource id.
        int id;
        // listView is checked before smartRefresh, so if both are absent only listView's id is
        // reported.
        missingId: {
            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.smartRefresh;
            SmartRefreshLayout smartRefresh = rootView.findViewById(id);
            if (smartRefresh == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new ActivityAddressBinding((LinearLayout) rootView, listView, smartRefresh);
        }
        // Example: with smartRefresh absent the message reads "Missing required view with ID:
        // com.easy.test:id/smartRefresh".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
