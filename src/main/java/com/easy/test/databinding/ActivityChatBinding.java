/*
 * Binds the chat screen, a RelativeLayout root holding a ListView and SmartRefreshLayout, an
 * EditText, a Button, three ImageViews, two LinearLayout containers, a nested RelativeLayout and
 * an included layout held as an IncludeFoobar2Binding. inflate builds R.layout.activity_chat, and
 * bind resolves eleven ids in a fixed order. It returns a binding with all fields set, or throws a
 * NullPointerException naming the first missing id. Callers reach the included layout's views
 * through top and the rest through the public fields.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityChatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.LineSend; it is a separate view from lineBottom, which has its own id.
     */
    @NonNull
    public final LinearLayout LineSend;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final EditText editMsg;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final ImageView imgSelectPhoto;

    @NonNull
    public final ImageView imgTakePhoto;

    @NonNull
    public final LinearLayout lineBottom;

    @NonNull
    public final ListView listViewChat;

    @NonNull
    public final RelativeLayout relaPop;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    /**
     * Not a View but the binding of the layout included under id top.
     */
    @NonNull
    public final IncludeFoobar2Binding top;

    /**
     * Private; bind supplies each argument after checking it, with top already wrapped.
     */
    private ActivityChatBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout LineSend, @NonNull Button btnSend, @NonNull EditText editMsg,
            @NonNull ImageView imgAdd, @NonNull ImageView imgSelectPhoto,
            @NonNull ImageView imgTakePhoto, @NonNull LinearLayout lineBottom,
            @NonNull ListView listViewChat, @NonNull RelativeLayout relaPop,
            @NonNull SmartRefreshLayout smartRefresh, @NonNull IncludeFoobar2Binding top) {
        this.rootView = rootView;
        this.LineSend = LineSend;
        this.btnSend = btnSend;
        this.editMsg = editMsg;
        this.imgAdd = imgAdd;
        this.imgSelectPhoto = imgSelectPhoto;
        this.imgTakePhoto = imgTakePhoto;
        this.lineBottom = lineBottom;
        this.listViewChat = listViewChat;
        this.relaPop = relaPop;
        this.smartRefresh = smartRefresh;
        this.top = top;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Forcing false keeps the return value as the layout root, so bind can cast it. A true
        // attachToParent then calls addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id holding its resource id.
        int id;
        // The order of lookups decides which id is reported when more than one view is missing;
        // LineSend is checked first and top last.
        missingId: {
            id = R.id.LineSend;
            LinearLayout LineSend = rootView.findViewById(id);
            if (LineSend == null) {
                break missingId;
            }

            id = R.id.btn_send;
            Button btnSend = rootView.findViewById(id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.edit_msg;
            EditText editMsg = rootView.findViewById(id);
            if (editMsg == null) {
                break missingId;
            }

            id = R.id.img_add;
            ImageView imgAdd = rootView.findViewById(id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.img_select_photo;
            ImageView imgSelectPhoto = rootView.findViewById(id);
            if (imgSelectPhoto == null) {
                break missingId;
            }

            id = R.id.img_take_photo;
            ImageView imgTakePhoto = rootView.findViewById(id);
            if (imgTakePhoto == null) {
                break missingId;
            }

            id = R.id.line_bottom;
            LinearLayout lineBottom = rootView.findViewById(id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.listViewChat;
            ListView listViewChat = rootView.findViewById(id);
            if (listViewChat == null) {
                break missingId;
            }

            id = R.id.rela_pop;
            RelativeLayout relaPop = rootView.findViewById(id);
            if (relaPop == null) {
                break missingId;
            }

            id = R.id.smartRefresh;
            SmartRefreshLayout smartRefresh = rootView.findViewById(id);
            if (smartRefresh == null) {
                break missingId;
            }

            id = R.id.top;
            // Looked up as a plain View because top is the root of an included layout; the view
            // itself is not kept.
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }
            // The nested binding is built only after the null check, so the include's bind always
            // receives a non-null View.
            IncludeFoobar2Binding binding_top = IncludeFoobar2Binding.bind(top);

            // The cast requires the root to be a RelativeLayout; a LinearLayout root would throw
            // ClassCastException.
            return new ActivityChatBinding((RelativeLayout) rootView, LineSend, btnSend, editMsg,
                    imgAdd, imgSelectPhoto, imgTakePhoto, lineBottom, listViewChat, relaPop,
                    smartRefresh, binding_top);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
