/*
 * Gives typed, non-null access to the twenty-one child views of the question_pager_item layout
 * under a RelativeLayout root. Either inflate overload builds the view tree and hands its root to
 * bind. bind can also take a tree inflated elsewhere. It looks up each child by id in a fixed
 * order and passes them all to the private constructor. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing id, so a returned instance has every field set.
 * All fields are final and assigned once, so an instance holds nothing beyond these view
 * references.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.easy.test.ui.view.question.CustomListview;
import com.easy.test.utils.ShadowLayout;

public final class QuestionPagerItemBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot. bind casts the view it receives to RelativeLayout
     * only after every child lookup has succeeded, so a layout with another root type fails at
     * that cast with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnNextQuestion;

    @NonNull
    public final Button btnSubmit;

    /**
     * Declared as the app's ShadowLayout, so the element with line_answer_analysis must be that
     * class or a subclass, or bind's assignment fails.
     */
    @NonNull
    public final ShadowLayout lineAnswerAnalysis;

    @NonNull
    public final CustomListview lvOptions;

    @NonNull
    public final LinearLayout navigationBar;

    @NonNull
    public final RadioGroup navigationGroup;

    @NonNull
    public final LinearLayout pagerItem;

    @NonNull
    public final RadioButton radioAnalysis;

    @NonNull
    public final RadioButton radioCard;

    @NonNull
    public final RadioButton radioCollection;

    @NonNull
    public final RadioButton radioShare;

    @NonNull
    public final TextView rightAnswer;

    @NonNull
    public final TextView tvAnalysis;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final ImageView tvImage;

    @NonNull
    public final TextView tvMyAnswer;

    @NonNull
    public final TextView tvMyAnswerTitle;

    @NonNull
    public final TextView tvQuesAnswer;

    @NonNull
    public final TextView tvQuestionType;

    @NonNull
    public final TextView tvSequence;

    @NonNull
    public final TextView tvTotalCount;

    /**
     * Private, so bind is the only caller, and it has already checked every argument for null; the
     * constructor only stores them.
     */
    private QuestionPagerItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNextQuestion,
            @NonNull Button btnSubmit, @NonNull ShadowLayout lineAnswerAnalysis,
            @NonNull CustomListview lvOptions, @NonNull LinearLayout navigationBar,
            @NonNull RadioGroup navigationGroup, @NonNull LinearLayout pagerItem,
            @NonNull RadioButton radioAnalysis, @NonNull RadioButton radioCard,
            @NonNull RadioButton radioCollection, @NonNull RadioButton radioShare,
            @NonNull TextView rightAnswer, @NonNull TextView tvAnalysis, @NonNull TextView tvDescription,
            @NonNull ImageView tvImage, @NonNull TextView tvMyAnswer, @NonNull TextView tvMyAnswerTitle,
            @NonNull TextView tvQuesAnswer, @NonNull TextView tvQuestionType, @NonNull TextView tvSequence,
            @NonNull TextView tvTotalCount) {
        this.rootView = rootView;
        this.btnNextQuestion = btnNextQuestion;
        this.btnSubmit = btnSubmit;
        this.lineAnswerAnalysis = lineAnswerAnalysis;
        this.lvOptions = lvOptions;
        this.navigationBar = navigationBar;
        this.navigationGroup = navigationGroup;
        this.pagerItem = pagerItem;
        this.radioAnalysis = radioAnalysis;
        this.radioCard = radioCard;
        this.radioCollection = radioCollection;
        this.radioShare = radioShare;
        this.rightAnswer = rightAnswer;
        this.tvAnalysis = tvAnalysis;
        this.tvDescription = tvDescription;
        this.tvImage = tvImage;
        this.tvMyAnswer = tvMyAnswer;
        this.tvMyAnswerTitle = tvMyAnswerTitle;
        this.tvQuesAnswer = tvQuesAnswer;
        this.tvQuestionType = tvQuestionType;
        this.tvSequence = tvSequence;
        this.tvTotalCount = tvTotalCount;
    }

    /**
     * Implements ViewBinding and returns the same RelativeLayout that bind was given, typed
     * narrower than View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container and is attached
     * nowhere; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static QuestionPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionPagerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, because with true
        // LayoutInflater returns the parent instead and bind would search the wrong tree. A
        // non-null parent still lets the inflater build matching LayoutParams before addView
        // attaches the root. When attachToParent is true, parent must be non-null, because addView
        // is called on it.
        View root = inflater.inflate(R.layout.question_pager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each failed lookup breaks out of the labeled block with id still holding the id that failed,
     * which skips the return and reaches the throw. For example, if tv_image is absent and the ids
     * checked before it exist, the message names tv_image even when later ids are also absent.
     */
    @NonNull
    public static QuestionPagerItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_next_question;
            // findViewById is generic, so its result is cast to the declared type at this
            // assignment. An element that has this id but another class throws ClassCastException
            // here rather than the NullPointerException below.
            Button btnNextQuestion = rootView.findViewById(id);
            if (btnNextQuestion == null) {
                break missingId;
            }

            // This id is read from the R class in the com.baijiayun.live.ui package, not from this
            // app's R. The lookup therefore uses that package's value for btn_submit.
            id = com.baijiayun.live.ui.R.id.btn_submit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.line_answer_analysis;
            ShadowLayout lineAnswerAnalysis = rootView.findViewById(id);
            if (lineAnswerAnalysis == null) {
                break missingId;
            }

            id = R.id.lv_options;
            CustomListview lvOptions = rootView.findViewById(id);
            if (lvOptions == null) {
                break missingId;
            }

            id = R.id.navigationBar;
            LinearLayout navigationBar = rootView.findViewById(id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.navigationGroup;
            RadioGroup navigationGroup = rootView.findViewById(id);
            if (navigationGroup == null) {
                break missingId;
            }

            id = R.id.pager_item;
            LinearLayout pagerItem = rootView.findViewById(id);
            if (pagerItem == null) {
                break missingId;
            }

            id = R.id.radioAnalysis;
            RadioButton radioAnalysis = rootView.findViewById(id);
            if (radioAnalysis == null) {
                break missingId;
            }

            id = R.id.radioCard;
            RadioButton radioCard = rootView.findViewById(id);
            if (radioCard == null) {
                break missingId;
            }

            id = R.id.radioCollection;
            RadioButton radioCollection = rootView.findViewById(id);
            if (radioCollection == null) {
                break missingId;
            }

            id = R.id.radioShare;
            RadioButton radioShare = rootView.findViewById(id);
            if (radioShare == null) {
                break missingId;
            }

            id = R.id.rightAnswer;
            TextView rightAnswer = rootView.findViewById(id);
            if (rightAnswer == null) {
                break missingId;
            }

            id = R.id.tv_analysis;
            TextView tvAnalysis = rootView.findViewById(id);
            if (tvAnalysis == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_image;
            ImageView tvImage = rootView.findViewById(id);
            if (tvImage == null) {
                break missingId;
            }

            id = R.id.tv_my_answer;
            TextView tvMyAnswer = rootView.findViewById(id);
            if (tvMyAnswer == null) {
                break missingId;
            }

            id = R.id.tv_my_answer_title;
            TextView tvMyAnswerTitle = rootView.findViewById(id);
            if (tvMyAnswerTitle == null) {
                break missingId;
            }

            id = R.id.tv_ques_answer;
            TextView tvQuesAnswer = rootView.findViewById(id);
            if (tvQuesAnswer == null) {
                break missingId;
            }

            id = R.id.tv_question_type;
            TextView tvQuestionType = rootView.findViewById(id);
            if (tvQuestionType == null) {
                break missingId;
            }

            id = R.id.tv_sequence;
            TextView tvSequence = rootView.findViewById(id);
            if (tvSequence == null) {
                break missingId;
            }

            id = R.id.tv_total_count;
            TextView tvTotalCount = rootView.findViewById(id);
            if (tvTotalCount == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null views.
            return new QuestionPagerItemBinding((RelativeLayout) rootView, btnNextQuestion, btnSubmit,
                    lineAnswerAnalysis, lvOptions, navigationBar, navigationGroup, pagerItem,
                    radioAnalysis, radioCard, radioCollection, radioShare, rightAnswer, tvAnalysis,
                    tvDescription, tvImage, tvMyAnswer, tvMyAnswerTitle, tvQuesAnswer,
                    tvQuestionType, tvSequence, tvTotalCount);
        }
        // getResourceName gives the full package:type/entry form of the id, so the message shows
        // the package and the entry name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
