// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// a single chat with a peer, or a chat room, of the logged-in user; it keeps its messages.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;

public class Conversation {
    final String targetId;
    final boolean chatRoom;
    final List<Message> messages = new ArrayList<>();

    Conversation(String targetId, boolean chatRoom) {
        this.targetId = targetId;
        this.chatRoom = chatRoom;
    }

    /** the logged-in user's conversation with userName (null when nobody is logged in) */
    public static Conversation createSingleConversation(String userName) {
        return ImServer.singleConversation(userName, true);
    }

    /** the chat room's conversation (null when nobody is logged in) */
    public static Conversation createChatRoomConversation(long roomId) {
        return ImServer.roomConversation(roomId, true);
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(this, ImServer.me, content, Message.typeOf(content));
    }

    /** up to limit messages, skipping the offset newest ones, oldest first */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        synchronized (ImServer.class) {
            int end = Math.max(0, messages.size() - Math.max(0, offset));
            int start = Math.max(0, end - Math.max(0, limit));
            return new ArrayList<>(messages.subList(start, end));
        }
    }

    public Message getLatestMessage() {
        synchronized (ImServer.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** nothing counts unread messages here: always done */
    public boolean resetUnreadCount() {
        return true;
    }

    /** the peer (UserInfo) of a single chat; the room id (Long) of a chat room */
    public Object getTargetInfo() {
        // For a room this is a Long, where the SDK gives a ChatRoomInfo.
        return chatRoom ? (Object) Long.valueOf(targetId) : ImServer.user(targetId);
    }

    public String getTitle() {
        if (chatRoom) return targetId;
        UserInfo peer = ImServer.user(targetId);
        String nick = peer.getNickname();
        return nick == null || nick.isEmpty() ? targetId : nick;
    }
}
