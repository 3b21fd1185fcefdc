// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// the content of a message.
package cn.jpush.im.android.api.content;

import java.io.Serializable;

public abstract class MessageContent implements Serializable {
}
