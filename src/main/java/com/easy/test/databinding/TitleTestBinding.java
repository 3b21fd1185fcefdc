/*
 * Binds title_test, a LinearLayout root holding one TextView found by the id title_Text. bind is
 * the only path to an instance. It throws a NullPointerException carrying the resource name if
 * that id is absent.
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

public final class TitleTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    private TitleTestBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root itself; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.title_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id keeps the mixed-case name title_Text, so the layout's element must use
            // exactly that spelling.
            id = R.id.title_Text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new TitleTestBinding((LinearLayout) rootView, titleText);
        }
        // Reached only through the break, with id equal to title_Text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
