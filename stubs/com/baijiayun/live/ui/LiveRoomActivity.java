// Stand-in for the BaiJiaYun live/playback SDK (com.baijiayun, only in the vendor's repository; the real one needs its
// classroom server and WebRTC native code): the classroom screen the enterRoom calls open. No
// video: it shows which room was entered (kind, room, user, domain) and leaves it with "退出".
package com.baijiayun.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiayun.livecore.LiveSDK;

public class LiveRoomActivity extends Activity {
    static final String EXTRA_KIND = "kind";
    static final String EXTRA_ROOM = "room";
    static final String EXTRA_USER = "user";

    /** opens the room, or says why not */
    public static void open(Context context, String kind, String room, String user) {
        if (room == null || room.isEmpty()) {
            Toast.makeText(context, "房间号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, LiveRoomActivity.class)
                .putExtra(EXTRA_KIND, kind).putExtra(EXTRA_ROOM, room).putExtra(EXTRA_USER, user);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(this);
        String user = getIntent().getStringExtra(EXTRA_USER);
        info.setText(getIntent().getStringExtra(EXTRA_KIND) + "：" + getIntent().getStringExtra(EXTRA_ROOM)
                + (user == null ? "" : "\n" + user) + "\n" + LiveSDK.customEnvironmentPrefix);
        root.addView(info);
        Button quit = new Button(this);
        quit.setText("退出");
        quit.setOnClickListener(v -> finish());
        root.addView(quit);
        setContentView(root);
    }
}
