/*
 * Binds the chat list layout, a LinearLayout root containing a ListView and a SmartRefreshLayout.
 * inflate builds R.layout.activity_chat_list and passes the root to bind. bind returns a binding
 * with both fields set, or throws a NullPointerException naming the missing id.
 */
package com.easy.test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.easy.test.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityChatListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listChat;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    /**
     * Only bind constructs this, after both lookups have succeeded.
     */
    private ActivityChatListBinding(@NonNull LinearLayout rootView, @NonNull ListView listChat,
            @NonNull SmartRefreshLayout smartRefresh) {
        this.rootView = rootView;
        this.listChat = listChat;
        this.smartRefresh = smartRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root rather than parent. If attachToParent is true,
        // the root is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.activity_chat_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with id holding its resource id.
        int id;
        // listChat is checked first, so its id is the one named when both views are absent.
        missingId: {
            id = R.id.listChat;
            ListView listChat = rootView.findViewById(id);
            if (listChat == null) {
                break missingId;
            }

            id = R.id.smartRefresh;
            SmartRefreshLayout smartRefresh = rootView.findViewById(id);
            if (smartRefresh == null) {
                break missingId;
            }

            // Throws ClassCastException unless the view given to bind is a LinearLayout.
            return new ActivityChatListBinding((LinearLayout) rootView, listChat, smartRefresh);
        }
        // Example: a missing smartRefresh yields "Missing required view with ID:
        // com.easy.test:id/smartRefresh".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
