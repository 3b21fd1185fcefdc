// Stand-in for PhotoPicker (me.iwf.photopicker, a fork; not on Maven Central): the preview screen. It shows one photo at a time
// ("n/total" above it unless the toolbar is hidden); a tap shows the next, a long click offers the labels given
// to setOnLongClickListData and hands the choice to PhotoOnLongClickManager's listener, "删除" (when shown)
// removes the photo; leaving answers RESULT_OK with the photos left.
package me.iwf.photopicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.iwf.photopicker.event.PhotoOnLongClickManager;

public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private int current;
    private TextView title;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        photos = in.getStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS);
        if (photos == null) photos = new ArrayList<>();
        current = in.getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);
        ArrayList<String> labels = in.getStringArrayListExtra(PhotoPreview.EXTRA_LONG_CLICK_DATA);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setVisibility(in.getBooleanExtra(PhotoPreview.EXTRA_SHOW_TOOLBAR, true) ? TextView.VISIBLE : TextView.GONE);
        root.addView(title);
        image = new ImageView(this);
        // Each tap shows the next photo and wraps to the first after the last; the library's
        // preview instead pages through the photos by swiping a view pager.
        image.setOnClickListener(v -> {
            if (!photos.isEmpty()) show((current + 1) % photos.size());
        });
        image.setOnLongClickListener(v -> {
            PhotoOnLongClickManager.OnLongClickListener l = PhotoOnLongClickManager.getInstance().getOnLongClickListener();
            if (labels == null || labels.isEmpty() || l == null || photos.isEmpty()) return false;
            String path = photos.get(current);
            new AlertDialog.Builder(this)
                    .setItems(labels.toArray(new CharSequence[0]), (d, which) -> l.onItemClick(which, path))
                    .show();
            return true;
        });
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (in.getBooleanExtra(PhotoPreview.EXTRA_SHOW_DELETE, true)) {
            Button delete = new Button(this);
            delete.setText("删除");
            // Deleting takes effect at once, with no confirmation or undo, and removing the last
            // photo closes the screen; the library's preview asks before removing the last photo
            // and offers undo otherwise.
            delete.setOnClickListener(v -> {
                if (photos.isEmpty()) return;
                photos.remove(current);
                if (photos.isEmpty()) finish();
                else show(Math.min(current, photos.size() - 1));
            });
            root.addView(delete);
        }
        setContentView(root);
        show(Math.max(0, Math.min(current, photos.size() - 1)));
    }

    private void show(int index) {
        current = index;
        if (photos.isEmpty()) return;
        title.setText((index + 1) + "/" + photos.size());
        image.setImageBitmap(BitmapFactory.decodeFile(photos.get(index)));
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPreview.EXTRA_PHOTOS, photos));
        super.finish();
    }
}
