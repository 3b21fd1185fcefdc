// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// the kinds of message content.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    /**
     * The SDK has more kinds, such as file, location and custom.
     */
    text, image, voice
}
