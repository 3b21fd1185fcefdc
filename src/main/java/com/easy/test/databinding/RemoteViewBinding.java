/*
 * Binds the remote_view layout, whose LinearLayout root holds one ImageView, icon, and two
 * TextViews, tvContent and tvTitle. The inflate overloads build the tree and delegate to bind.
 * bind finds the three children by id in that order and throws a NullPointerException naming the
 * first one missing, so every field of a returned instance is non-null.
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

public final class RemoteViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after all three lookups have succeeded.
     */
    private RemoteViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which is the view bind needs. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.remote_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing view can be named in the exception.
        int id;
        // A break skips the return below, and id still holds the lookup that returned null.
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root of remote_view to be a LinearLayout; any other root type
            // throws ClassCastException after the children were found.
            return new RemoteViewBinding((LinearLayout) rootView, icon, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
