/*
 * Holds typed references to the about-us layout, whose LinearLayout root contains a
 * CircleImageView and four TextViews. Either inflate overload builds the tree from
 * R.layout.activity_about_us and passes its root to bind. bind looks up each child by id in a
 * fixed order and returns a binding with every field set, or throws on the first view it cannot
 * find.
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
import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView imgLogo;

    @NonNull
    public final TextView textAgreement;

    @NonNull
    public final TextView textPolicy;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView versionName;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView imgLogo, @NonNull TextView textAgreement,
            @NonNull TextView textPolicy, @NonNull TextView tvTitle,
            @NonNull TextView versionName) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.textAgreement = textAgreement;
        this.textPolicy = textPolicy;
        this.tvTitle = tvTitle;
        this.versionName = versionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the layout's own root rather than
        // parent; parent still supplies the root's layout params. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id holding its resource id.
        int id;
        // Lookups run in field order, so when several views are missing the exception names the
        // first one checked.
        missingId: {
            id = R.id.imgLogo;
            CircleImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.text_agreement;
            TextView textAgreement = rootView.findViewById(id);
            if (textAgreement == null) {
                break missingId;
            }

            id = R.id.text_policy;
            TextView textPolicy = rootView.findViewById(id);
            if (textPolicy == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.version_name;
            TextView versionName = rootView.findViewById(id);
            if (versionName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException even when all five children are found.
            return new ActivityAboutUsBinding((LinearLayout) rootView, imgLogo, textAgreement,
                    textPolicy, tvTitle, versionName);
        }
        // getResourceName gives the full "package:type/entry" form, so a missing text_policy
        // produces "Missing required view with ID: com.easy.test:id/text_policy".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
