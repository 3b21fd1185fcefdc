/*
 * Binds the answer card layout, a RelativeLayout root with a TiledGridView, a Button and a
 * ShadowLayout. inflate creates the tree from R.layout.activity_answer_card and passes its root to
 * bind. bind finds the three children by id and returns a binding holding all of them, or throws a
 * NullPointerException naming the first missing id.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.easy.test.utils.ShadowLayout;
import com.easy.test.widget.TiledGridView;

public final class ActivityAnswerCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TiledGridView answerGrid;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ShadowLayout lineSubmit;

    /**
     * Private; every argument comes from bind after its null check.
     */
    private ActivityAnswerCardBinding(@NonNull RelativeLayout rootView,
            @NonNull TiledGridView answerGrid, @NonNull Button btnSubmit,
            @NonNull ShadowLayout lineSubmit) {
        this.rootView = rootView;
        this.answerGrid = answerGrid;
        this.btnSubmit = btnSubmit;
        this.lineSubmit = lineSubmit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the view detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnswerCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the return value as the layout root. A true
        // flag then calls addView on parent, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_answer_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAnswerCardBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id holding its resource id.
        int id;
        // answer_grid is looked up first, then btn_submit, then line_submit; findViewById also
        // matches rootView itself and any descendant.
        missingId: {
            id = R.id.answer_grid;
            TiledGridView answerGrid = rootView.findViewById(id);
            if (answerGrid == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.line_submit;
            ShadowLayout lineSubmit = rootView.findViewById(id);
            if (lineSubmit == null) {
                break missingId;
            }

            // Casting to RelativeLayout throws ClassCastException if a view of another type is
            // passed in.
            return new ActivityAnswerCardBinding((RelativeLayout) rootView, answerGrid, btnSubmit,
                    lineSubmit);
        }
        // Example: a missing line_submit yields "Missing required view with ID:
        // com.easy.test:id/line_submit".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
