// Stand-in for PhotoPicker (me.iwf.photopicker, a fork; not on Maven Central): where the preview hands a long-click menu choice.
package me.iwf.photopicker.event;

public class PhotoOnLongClickManager {
    private static final PhotoOnLongClickManager INSTANCE = new PhotoOnLongClickManager();
    private OnLongClickListener listener;

    public interface OnLongClickListener {
        void onItemClick(int position, String photoPath);
    }

    public static PhotoOnLongClickManager getInstance() {
        return INSTANCE;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        this.listener = listener;
    }

    public OnLongClickListener getOnLongClickListener() {
        return listener;
    }
}
