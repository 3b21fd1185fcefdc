// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// entering and leaving chat rooms (kept by the in-process model.ImServer).
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.api.BasicCallback;

public class ChatRoomManager {

    public static void enterChatRoom(long roomId, RequestCallback<Conversation> callback) {
        ImServer.enterRoom(roomId, callback);
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        ImServer.leaveRoom(roomId, callback);
    }
}
