/*
 * Binds tab_item_layout, whose LinearLayout root holds a plain View, tabItemIndicator, and a
 * TextView, tabItemText. inflate creates the tree and passes its root to bind. bind looks up the
 * indicator first and the text second. It names the first missing one in a NullPointerException;
 * otherwise the private constructor stores both views.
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

public final class TabItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so a view of any class with the tab_item_indicator id satisfies bind.
     */
    @NonNull
    public final View tabItemIndicator;

    @NonNull
    public final TextView tabItemText;

    private TabItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull View tabItemIndicator,
            @NonNull TextView tabItemText) {
        this.rootView = rootView;
        this.tabItemIndicator = tabItemIndicator;
        this.tabItemText = tabItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the tab's own root; the manual addView
        // attaches it, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tab_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabItemLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing view can be named in the exception.
        int id;
        // If both ids are missing, the indicator is reported, because it is checked first and the
        // break stops further lookups.
        missingId: {
            id = R.id.tab_item_indicator;
            View tabItemIndicator = rootView.findViewById(id);
            if (tabItemIndicator == null) {
                break missingId;
            }

            id = R.id.tab_item_text;
            TextView tabItemText = rootView.findViewById(id);
            if (tabItemText == null) {
                break missingId;
            }

            // The cast to LinearLayout is the only check on the root's type.
            return new TabItemLayoutBinding((LinearLayout) rootView, tabItemIndicator, tabItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
