/*
 * Binds the address edit form, a LinearLayout root with a Button, three EditTexts and a TextView.
 * Both inflate overloads end in bind, which resolves the five views by id in a fixed order. A
 * returned binding always has all five fields set; otherwise a NullPointerException names the
 * first id that findViewById could not find.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityAddressEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnUpdateSure;

    @NonNull
    public final EditText editAddressDetails;

    @NonNull
    public final EditText editName;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final TextView tvAddressText;

    /**
     * Private; bind is the only caller, so each argument has passed its null check before it
     * reaches these fields.
     */
    private ActivityAddressEditBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnUpdateSure, @NonNull EditText editAddressDetails,
            @NonNull EditText editName, @NonNull EditText editPhone,
            @NonNull TextView tvAddressText) {
        this.rootView = rootView;
        this.btnUpdateSure = btnUpdateSure;
        this.editAddressDetails = editAddressDetails;
        this.editName = editName;
        this.editPhone = editPhone;
        this.tvAddressText = tvAddressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root because the attach flag is forced to false here. The
        // caller's flag is honoured afterwards by addView, which throws a NullPointerException
        // when parent is null.
        View root = inflater.inflate(R.layout.activity_address_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressEditBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id holding its resource id.
        int id;
        // findViewById searches rootView and all its descendants, so each id may sit at any depth
        // below the root.
        missingId: {
            id = R.id.btn_update_sure;
            Button btnUpdateSure = rootView.findViewById(id);
            if (btnUpdateSure == null) {
                break missingId;
            }

            id = R.id.edit_address_details;
            EditText editAddressDetails = rootView.findViewById(id);
            if (editAddressDetails == null) {
                break missingId;
            }

            id = R.id.edit_name;
            EditText editName = rootView.findViewById(id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            EditText editPhone = rootView.findViewById(id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.tv_address_text;
            TextView tvAddressText = rootView.findViewById(id);
            if (tvAddressText == null) {
                break missingId;
            }

            // Requires rootView to be a LinearLayout, or the cast throws ClassCastException.
            return new ActivityAddressEditBinding((LinearLayout) rootView, btnUpdateSure,
                    editAddressDetails, editName, editPhone, tvAddressText);
        }
        // Example: if edit_phone is absent, the message reads "Missing required view with ID:
        // com.easy.test:id/edit_phone".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
