// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// a message of a conversation, created by the conversation; JMessageClient.sendMessage sends it.
package cn.jpush.im.android.api.model;

import java.io.Serializable;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.api.BasicCallback;

public class Message implements Serializable {
    final transient Conversation conversation;
    final transient UserInfo fromUser;
    private final MessageContent content;
    private final ContentType contentType;
    private final long createTime = System.currentTimeMillis();
    Long serverMessageId;
    transient BasicCallback sendCompleteCallback;
    transient ProgressUpdateCallback uploadProgressCallback;

    Message(Conversation conversation, UserInfo fromUser, MessageContent content, ContentType contentType) {
        this.conversation = conversation;
        this.fromUser = fromUser;
        this.content = content;
        this.contentType = contentType;
    }

    static ContentType typeOf(MessageContent content) {
        if (content instanceof ImageContent) return ContentType.image;
        // A FileContent is typed voice in this stub, unlike JMessage, which types a file message
        // as ContentType.file.
        if (content instanceof FileContent) return ContentType.voice;
        return ContentType.text;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** the peer's user name, or the chat room's id */
    public String getTargetID() {
        return conversation.targetId;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCompleteCallback = callback;
    }

    public boolean isSendCompleteCallbackExists() {
        return sendCompleteCallback != null;
    }

    public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) {
        uploadProgressCallback = callback;
    }

    public boolean isContentUploadProgressCallbackExists() {
        return uploadProgressCallback != null;
    }

    /** given when the message is sent; null before */
    public Long getServerMessageId() {
        return serverMessageId;
    }

    @Override
    public String toString() {
        String text = content instanceof TextContent ? ((TextContent) content).getText() : contentType.toString();
        return "Message{from=" + (fromUser == null ? null : fromUser.getUserName()) + ", target=" + getTargetID()
                + ", id=" + serverMessageId + ", " + text + "}";
    }
}
