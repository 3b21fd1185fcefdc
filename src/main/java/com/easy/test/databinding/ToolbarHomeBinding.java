/*
 * Binds toolbar_home, a LinearLayout root holding a title area, a RadioGroup with three radio
 * buttons, three line views, right-side icons, a search text and a bottom line. inflate builds the
 * tree and passes its root to bind. bind looks up fifteen children by id in the order written and
 * stops at the first missing one with a NullPointerException naming it. titleRoot is not looked
 * up; it is the root view itself, so titleRoot and getRoot() return the same object.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ToolbarHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, like lineOne, lineTwo and lineThree, so any view class with these ids
     * satisfies bind.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final ImageView imgRedNum;

    @NonNull
    public final ImageView ivRightFirst;

    @NonNull
    public final ImageView ivRightSecond;

    /**
     * The layout element with layToolbarThree must be a FrameLayout or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout layToolbarThree;

    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineThree;

    @NonNull
    public final View lineTwo;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rbOne;

    @NonNull
    public final RadioButton rbThree;

    @NonNull
    public final RadioButton rbTwo;

    @NonNull
    public final RelativeLayout rlTitle;

    /**
     * Same object as rootView, so a change made through titleRoot also affects getRoot().
     */
    @NonNull
    public final LinearLayout titleRoot;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind calls it only after all fifteen lookups succeed and titleRoot has been set to
     * the root.
     */
    private ToolbarHomeBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
            @NonNull ImageView imgRedNum, @NonNull ImageView ivRightFirst,
            @NonNull ImageView ivRightSecond, @NonNull FrameLayout layToolbarThree,
            @NonNull View lineOne, @NonNull View lineThree, @NonNull View lineTwo,
            @NonNull RadioGroup radioGroup, @NonNull RadioButton rbOne, @NonNull RadioButton rbThree,
            @NonNull RadioButton rbTwo, @NonNull RelativeLayout rlTitle,
            @NonNull LinearLayout titleRoot, @NonNull TextView tvSearch, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.imgRedNum = imgRedNum;
        this.ivRightFirst = ivRightFirst;
        this.ivRightSecond = ivRightSecond;
        this.layToolbarThree = layToolbarThree;
        this.lineOne = lineOne;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.radioGroup = radioGroup;
        this.rbOne = rbOne;
        this.rbThree = rbThree;
        this.rbTwo = rbTwo;
        this.rlTitle = rlTitle;
        this.titleRoot = titleRoot;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false yields the toolbar's own root for bind. A non-null
        // parent still supplies LayoutParams, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.toolbar_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written, so when several ids are missing only the earliest is
     * reported. For example, with both line_one and tv_title absent, the message names line_one.
     */
    @NonNull
    public static ToolbarHomeBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.bottom_line;
            View bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.imgRedNum;
            ImageView imgRedNum = rootView.findViewById(id);
            if (imgRedNum == null) {
                break missingId;
            }

            id = R.id.ivRightFirst;
            ImageView ivRightFirst = rootView.findViewById(id);
            if (ivRightFirst == null) {
                break missingId;
            }

            id = R.id.ivRightSecond;
            ImageView ivRightSecond = rootView.findViewById(id);
            if (ivRightSecond == null) {
                break missingId;
            }

            id = R.id.layToolbarThree;
            FrameLayout layToolbarThree = rootView.findViewById(id);
            if (layToolbarThree == null) {
                break missingId;
            }

            id = R.id.line_one;
            View lineOne = rootView.findViewById(id);
            if (lineOne == null) {
                break missingId;
            }

            id = R.id.line_three;
            View lineThree = rootView.findViewById(id);
            if (lineThree == null) {
                break missingId;
            }

            id = R.id.line_two;
            View lineTwo = rootView.findViewById(id);
            if (lineTwo == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.rb_one;
            RadioButton rbOne = rootView.findViewById(id);
            if (rbOne == null) {
                break missingId;
            }

            id = R.id.rb_three;
            RadioButton rbThree = rootView.findViewById(id);
            if (rbThree == null) {
                break missingId;
            }

            id = R.id.rb_two;
            RadioButton rbTwo = rootView.findViewById(id);
            if (rbTwo == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = rootView.findViewById(id);
            if (rlTitle == null) {
                break missingId;
            }

            // No lookup here, because the root itself fills this field. The cast runs before
            // tv_search and tv_title are checked, so a root that is not a LinearLayout throws
            // ClassCastException before either of those could be reported missing.
            LinearLayout titleRoot = (LinearLayout) rootView;

            id = R.id.tv_search;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The second cast of the same root cannot fail once the cast to titleRoot above has
            // succeeded.
            return new ToolbarHomeBinding((LinearLayout) rootView, bottomLine, imgRedNum, ivRightFirst,
                    ivRightSecond, layToolbarThree, lineOne, lineThree, lineTwo, radioGroup,
                    rbOne, rbThree, rbTwo, rlTitle, titleRoot, tvSearch, tvTitle);
        }
        // id still holds the lookup that broke out, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
