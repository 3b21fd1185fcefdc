/*
 * Binds view_alertdialog, a LinearLayout root holding two Buttons, two ImageViews and two
 * TextViews. The inflate overloads build the tree and delegate to bind. bind finds the six
 * children by id and reuses the root itself as lLayoutBg, so that field and getRoot() are the same
 * object. The first missing id ends binding with a NullPointerException that names it.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ViewAlertdialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNeg;

    @NonNull
    public final Button btnPos;

    @NonNull
    public final ImageView imgLine;

    @NonNull
    public final ImageView ivLine;

    /**
     * Not looked up by id: bind assigns the root view here, so layout changes through lLayoutBg
     * apply to getRoot() too.
     */
    @NonNull
    public final LinearLayout lLayoutBg;

    @NonNull
    public final TextView txtMsg;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private; bind passes the same root object both as rootView and as lLayoutBg.
     */
    private ViewAlertdialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
            @NonNull Button btnPos, @NonNull ImageView imgLine, @NonNull ImageView ivLine,
            @NonNull LinearLayout lLayoutBg, @NonNull TextView txtMsg, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnNeg = btnNeg;
        this.btnPos = btnPos;
        this.imgLine = imgLine;
        this.ivLine = ivLine;
        this.lLayoutBg = lLayoutBg;
        this.txtMsg = txtMsg;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAlertdialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAlertdialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout root rather than the parent; addView then
        // attaches it, and that needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_alertdialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAlertdialogBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing view can be named in the exception.
        int id;
        // The buttons and the two image views are checked first; a break from any lookup skips the
        // return and leaves id naming the view not found.
        missingId: {
            id = R.id.btn_neg;
            Button btnNeg = rootView.findViewById(id);
            if (btnNeg == null) {
                break missingId;
            }

            id = R.id.btn_pos;
            Button btnPos = rootView.findViewById(id);
            if (btnPos == null) {
                break missingId;
            }

            id = R.id.img_line;
            ImageView imgLine = rootView.findViewById(id);
            if (imgLine == null) {
                break missingId;
            }

            id = R.id.iv_line;
            ImageView ivLine = rootView.findViewById(id);
            if (ivLine == null) {
                break missingId;
            }

            // This cast runs before txt_msg and txt_title are looked up. A root that is not a
            // LinearLayout therefore throws ClassCastException before a missing text view could be
            // reported.
            LinearLayout lLayoutBg = (LinearLayout) rootView;

            id = R.id.txt_msg;
            TextView txtMsg = rootView.findViewById(id);
            if (txtMsg == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; this cast repeats the one above on the
            // same root, so it cannot fail here.
            return new ViewAlertdialogBinding((LinearLayout) rootView, btnNeg, btnPos, imgLine, ivLine,
                    lLayoutBg, txtMsg, txtTitle);
        }
        // The message carries the full resource name of the id that failed, for example txt_title
        // if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
