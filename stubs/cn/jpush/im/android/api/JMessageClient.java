// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// the client: accounts, the logged-in user, single chats, sending, event receivers. The work is done by
// the in-process model.ImServer; results arrive on the main looper with code 0 for success.
package cn.jpush.im.android.api;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImServer;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    public static void register(String userName, String password, BasicCallback callback) {
        ImServer.register(userName, password, null, null, callback);
    }

    public static void register(String userName, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        // Only info's nickname and address are kept; the SDK registers its other optional fields
        // too.
        ImServer.register(userName, password, info == null ? null : info.getNickname(), info == null ? null : info.getAddress(), callback);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        ImServer.login(userName, password, callback);
    }

    public static void logout() {
        ImServer.logout();
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        // Only a nickname change is applied; other fields answer success unchanged, while the SDK
        // updates the field given.
        ImServer.updateMyInfo(field, info, callback);
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        ImServer.updateUserAvatar(avatar, callback);
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        ImServer.userInfo(userName, callback);
    }

    /** the logged-in user, null when nobody is logged in */
    public static UserInfo getMyInfo() {
        return ImServer.myInfo();
    }

    /** receiver's public onEvent(X) / onEventMainThread(X) methods get the events of the user logged in now */
    public static void registerEventReceiver(Object receiver) {
        ImServer.registerReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        ImServer.unregisterReceiver(receiver);
    }

    public static void sendMessage(Message message) {
        ImServer.send(message);
    }

    /** the logged-in user's existing chat with userName, or null */
    public static Conversation getSingleConversation(String userName) {
        return ImServer.singleConversation(userName, false);
    }

    public static Message createSingleImageMessage(String userName, File image) throws FileNotFoundException {
        Conversation c = Conversation.createSingleConversation(userName);
        if (!image.isFile()) throw new FileNotFoundException(image.getPath());
        return c == null ? null : c.createSendMessage(new ImageContent(image));
    }

    public static Message createSingleVoiceMessage(String userName, File voice, int duration) throws FileNotFoundException {
        Conversation c = Conversation.createSingleConversation(userName);
        if (!voice.isFile()) throw new FileNotFoundException(voice.getPath());
        // duration is ignored and the content is a plain FileContent; the SDK builds a voice
        // content that keeps the duration.
        return c == null ? null : c.createSendMessage(new FileContent(voice));
    }

    public static Conversation getChatRoomConversation(long roomId) {
        return ImServer.roomConversation(roomId, false);
    }

    public static List<Conversation> getChatRoomConversationList() {
        return ImServer.myRoomConversations();
    }
}
