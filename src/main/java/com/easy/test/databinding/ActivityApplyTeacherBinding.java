/*
 * Binds the teacher application form, a LinearLayout root with a Button, five ImageViews, a
 * TextView, five EditTexts and an included layout held as a nested IncludeFoobar2Binding. inflate
 * creates the tree from R.layout.activity_apply_teacher and hands it to bind. bind resolves
 * thirteen ids in field order and returns a binding with every field set, or throws a
 * NullPointerException naming the first id not found. The included layout is first found as a
 * plain View and then bound on its own, so its inner views are reached through the title field
 * rather than directly.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;

public final class ActivityApplyTeacherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCommit;

    @NonNull
    public final ImageView imageHeadImage;

    @NonNull
    public final ImageView imageIDcardImg1;

    @NonNull
    public final ImageView imageIDcardImg2;

    @NonNull
    public final ImageView imageTeacherZGZImg;

    @NonNull
    public final ImageView imageXwzImg;

    @NonNull
    public final TextView reviewTips;

    /**
     * Holds the binding of the layout included under id title, not a View, so its views are
     * reached as fields of that object.
     */
    @NonNull
    public final IncludeFoobar2Binding title;

    /**
     * This and the other tv_ ids below are looked up as EditText, so each must be an EditText or a
     * subclass in the layout, or bind throws ClassCastException.
     */
    @NonNull
    public final EditText tvGraduatedProfessional;

    @NonNull
    public final EditText tvGraduatedSchool;

    @NonNull
    public final EditText tvNickName;

    @NonNull
    public final EditText tvPersonalElucidation;

    @NonNull
    public final EditText tvTarget;

    /**
     * Private; bind passes the nested title binding here, not the raw included View.
     */
    private ActivityApplyTeacherBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
            @NonNull ImageView imageHeadImage, @NonNull ImageView imageIDcardImg1,
            @NonNull ImageView imageIDcardImg2, @NonNull ImageView imageTeacherZGZImg,
            @NonNull ImageView imageXwzImg, @NonNull TextView reviewTips,
            @NonNull IncludeFoobar2Binding title, @NonNull EditText tvGraduatedProfessional,
            @NonNull EditText tvGraduatedSchool, @NonNull EditText tvNickName,
            @NonNull EditText tvPersonalElucidation, @NonNull EditText tvTarget) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.imageHeadImage = imageHeadImage;
        this.imageIDcardImg1 = imageIDcardImg1;
        this.imageIDcardImg2 = imageIDcardImg2;
        this.imageTeacherZGZImg = imageTeacherZGZImg;
        this.imageXwzImg = imageXwzImg;
        this.reviewTips = reviewTips;
        this.title = title;
        this.tvGraduatedProfessional = tvGraduatedProfessional;
        this.tvGraduatedSchool = tvGraduatedSchool;
        this.tvNickName = tvNickName;
        this.tvPersonalElucidation = tvPersonalElucidation;
        this.tvTarget = tvTarget;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApplyTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApplyTeacherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false so inflate returns the form's own root. When the
        // caller asks to attach, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_apply_teacher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApplyTeacherBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id holding its resource id.
        int id;
        // findViewById walks rootView's whole subtree, so these ids may be nested at any depth.
        missingId: {
            id = R.id.btn_commit;
            Button btnCommit = rootView.findViewById(id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.image_head_image;
            ImageView imageHeadImage = rootView.findViewById(id);
            if (imageHeadImage == null) {
                break missingId;
            }

            id = R.id.image_IDcard_img1;
            ImageView imageIDcardImg1 = rootView.findViewById(id);
            if (imageIDcardImg1 == null) {
                break missingId;
            }

            id = R.id.image_IDcard_img2;
            ImageView imageIDcardImg2 = rootView.findViewById(id);
            if (imageIDcardImg2 == null) {
                break missingId;
            }

            id = R.id.image_teacher_z_g_z_img;
            ImageView imageTeacherZGZImg = rootView.findViewById(id);
            if (imageTeacherZGZImg == null) {
                break missingId;
            }

            id = R.id.image_xwz_img;
            ImageView imageXwzImg = rootView.findViewById(id);
            if (imageXwzImg == null) {
                break missingId;
            }

            id = R.id.review_tips;
            TextView reviewTips = rootView.findViewById(id);
            if (reviewTips == null) {
                break missingId;
            }

            id = R.id.title;
            // Fetched as a plain View because the id marks the root of an included layout; here it
            // is only null-checked before being bound.
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // Wraps the included root in its own binding; the raw View is not stored, only this
            // wrapper goes into the title field.
            IncludeFoobar2Binding binding_title = IncludeFoobar2Binding.bind(title);

            id = R.id.tv_graduated_professional;
            EditText tvGraduatedProfessional = rootView.findViewById(id);
            if (tvGraduatedProfessional == null) {
                break missingId;
            }

            id = R.id.tv_graduated_school;
            EditText tvGraduatedSchool = rootView.findViewById(id);
            if (tvGraduatedSchool == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            EditText tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_personal_elucidation;
            EditText tvPersonalElucidation = rootView.findViewById(id);
            if (tvPersonalElucidation == null) {
                break missingId;
            }

            id = R.id.tv_target;
            EditText tvTarget = rootView.findViewById(id);
            if (tvTarget == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast. Arguments follow the constructor's
            // order, with binding_title in the title slot.
            return new ActivityApplyTeacherBinding((LinearLayout) rootView, btnCommit,
                    imageHeadImage, imageIDcardImg1, imageIDcardImg2, imageTeacherZGZImg,
                    imageXwzImg, reviewTips, binding_title, tvGraduatedProfessional,
                    tvGraduatedSchool, tvNickName, tvPersonalElucidation, tvTarget);
        }
        // Example: with only tv_target absent, every earlier lookup succeeds and the message ends
        // in com.easy.test:id/tv_target.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
