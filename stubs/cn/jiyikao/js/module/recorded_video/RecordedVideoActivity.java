// Stand-in for the recorded-lesson screen of a private module (cn.jiyikao.js.module.recorded_video, not published):
// it opens the given video, i.e. shows the lesson's title and the video's file id over a SuperPlayerView
// (no video is decoded here), and a back button. The player plays for LENGTH_MS and then reports the end:
// the lesson was watched, which the module answers with result 200 (the course screen then asks for a rating).
package cn.jiyikao.js.module.recorded_video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.superplayer.SuperPlayerView;

public class RecordedVideoActivity extends Activity {
    /** how long a lesson plays here, from the start to the player's end */
    public static final long LENGTH_MS = 5_000;

    private final Handler player = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> finish());
        root.addView(back);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        root.addView(title);
        TextView video = new TextView(this);
        video.setText("视频：" + getIntent().getStringExtra("fileId"));
        root.addView(video);
        TextView state = new TextView(this);
        state.setText("播放中");
        root.addView(state);
        root.addView(new SuperPlayerView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        player.postDelayed(() -> {
            state.setText("已看完");
            setResult(200);
        }, LENGTH_MS);
    }

    @Override
    protected void onDestroy() {
        player.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
