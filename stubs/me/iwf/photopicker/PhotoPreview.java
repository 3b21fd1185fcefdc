// Stand-in for PhotoPicker (me.iwf.photopicker, a fork; not on Maven Central): the photo preview. start() opens PhotoPagerActivity
// for request code 666; it answers the photos left (extra "SELECTED_PHOTOS").
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
    public static final String EXTRA_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "current_item";
    static final String EXTRA_SHOW_DELETE = "show_delete";
    static final String EXTRA_SHOW_TOOLBAR = "show_toolbar";
    static final String EXTRA_LONG_CLICK_DATA = "long_click_data";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private final Intent intent = new Intent();

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean show) {
            intent.putExtra(EXTRA_SHOW_DELETE, show);
            return this;
        }

        public PhotoPreviewBuilder setShowToolbar(boolean show) {
            intent.putExtra(EXTRA_SHOW_TOOLBAR, show);
            return this;
        }

        public PhotoPreviewBuilder setOnLongClickListData(ArrayList<String> labels) {
            intent.putStringArrayListExtra(EXTRA_LONG_CLICK_DATA, labels);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, PhotoPagerActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
