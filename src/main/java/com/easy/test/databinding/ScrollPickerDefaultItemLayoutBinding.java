/*
 * Binds scroll_picker_default_item_layout, whose LinearLayout root holds one TextView, tvContent.
 * Both inflate overloads build the tree and go through bind. bind throws a NullPointerException
 * naming tv_content if that view is absent, so a returned binding holds both views.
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

public final class ScrollPickerDefaultItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    private ScrollPickerDefaultItemLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root with no parent; getRoot() must be added to a container before it can be
     * shown.
     */
    @NonNull
    public static ScrollPickerDefaultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollPickerDefaultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the item's own root; a parent passed here only
        // shapes LayoutParams until addView.
        View root = inflater.inflate(R.layout.scroll_picker_default_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollPickerDefaultItemLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being checked so the throw can name it; with a single lookup it is
        // tv_content whenever the throw runs.
        int id;
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast fails.
            return new ScrollPickerDefaultItemLayoutBinding((LinearLayout) rootView, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
