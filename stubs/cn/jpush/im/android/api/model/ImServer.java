// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// not an SDK class: the in-process "IM server" behind JMessageClient and ChatRoomManager. It keeps the
// registered users, who is logged in, the conversations and chat rooms with their messages, and the event
// receivers (each bound to the user logged in when it registered). A sent message is stored and handed to
// the peer's receivers (MessageEvent, onEvent) or to the receivers of the room's other members
// (ChatRoomMessageEvent, onEventMainThread). Callbacks and events arrive on the main looper.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

public final class ImServer {
    public static final int OK = 0;
    public static final int USER_EXISTS = 898001;
    public static final int USER_NOT_FOUND = 801003;
    public static final int WRONG_PASSWORD = 801004;
    public static final int NOT_LOGGED_IN = 871300;
    public static final int INVALID_ARGUMENT = 871301;
    public static final int NOT_IN_CHAT_ROOM = 851003;

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, Conversation> singles = new HashMap<>();   // "owner\npeer"
    private static final Map<Long, Conversation> rooms = new HashMap<>();
    private static final Map<Long, Set<String>> roomMembers = new HashMap<>();
    private static final Map<Object, String> receivers = Collections.synchronizedMap(new IdentityHashMap<>());
    private static long nextMessageId = 1;
    static User me;

    private ImServer() {
    }

    /** a test's own call: forget all users, conversations, rooms and receivers */
    public static synchronized void reset() {
        passwords.clear();
        users.clear();
        singles.clear();
        rooms.clear();
        roomMembers.clear();
        receivers.clear();
        me = null;
    }

    /** the stand-in's own users */
    static final class User extends UserInfo {
        File avatar;

        User(String userName) {
            this.userName = userName;
        }

        /**
         * These user overrides store nothing and give fixed answers: extras, birthday, note names
         * and no-disturb settings are dropped, and friend calls succeed without effect, while the
         * SDK keeps and reports them.
         */
        @Override public void setUserExtras(Map<String, String> extras) { }
        @Override public void setUserExtras(String key, String value) { }
        @Override public File getBigAvatarFile() { return avatar; }
        @Override public void setBirthday(long birthday) { }
        @Override public long getBirthday() { return 0; }
        @Override public int getBlacklist() { return 0; }
        @Override public void getBigAvatarBitmap(GetAvatarBitmapCallback callback) { getAvatarBitmap(callback); }
        @Override public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
            android.graphics.Bitmap bitmap = avatar == null ? null : android.graphics.BitmapFactory.decodeFile(avatar.getPath());
            answer(() -> callback.gotResult(bitmap == null ? INVALID_ARGUMENT : OK, bitmap == null ? "no avatar" : "Success", bitmap));
        }
        @Override public void updateNoteText(String noteText, BasicCallback callback) { answer(callback, OK, "Success"); }
        @Override public String getNoteText() { return ""; }
        @Override public String getAppKey() { return ""; }
        @Override public String getNotename() { return ""; }
        @Override public void updateNoteName(String noteName, BasicCallback callback) { answer(callback, OK, "Success"); }
        @Override public void getAvatarFileAsync(DownloadAvatarCallback callback) {
            answer(() -> callback.gotResult(avatar == null ? INVALID_ARGUMENT : OK, avatar == null ? "no avatar" : "Success", avatar));
        }
        @Override public File getAvatarFile() { return avatar; }
        @Override public void removeFromFriendList(BasicCallback callback) { answer(callback, OK, "Success"); }
        @Override public String getDisplayName() { return nickname == null || nickname.isEmpty() ? userName : nickname; }
        @Override public void setNoDisturb(int noDisturb, BasicCallback callback) { answer(callback, OK, "Success"); }
        @Override public int getNoDisturb() { return 0; }
        @Override public boolean isFriend() { return false; }
    }

    // ---- users --------------------------------------------------------------------------------

    public static synchronized void register(String userName, String password, String nickname, String address, BasicCallback cb) {
        // Only null or empty names and passwords are refused here; the SDK also limits their
        // length and the characters allowed.
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) { answer(cb, INVALID_ARGUMENT, "invalid user name or password"); return; }
        if (users.containsKey(userName)) { answer(cb, USER_EXISTS, "user exist"); return; }
        User u = new User(userName);
        u.nickname = nickname;
        u.address = address;
        users.put(userName, u);
        passwords.put(userName, password);
        answer(cb, OK, "Success");
    }

    public static synchronized void login(String userName, String password, BasicCallback cb) {
        if (!users.containsKey(userName)) { answer(cb, USER_NOT_FOUND, "user not exist"); return; }
        if (!passwords.get(userName).equals(password)) { answer(cb, WRONG_PASSWORD, "invalid password"); return; }
        me = users.get(userName);
        answer(cb, OK, "Success");
    }

    public static synchronized void logout() {
        me = null;
    }

    public static synchronized UserInfo myInfo() {
        return me;
    }

    public static synchronized void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback cb) {
        if (me == null) { answer(cb, NOT_LOGGED_IN, "user not login"); return; }
        if (field == UserInfo.Field.nickname) me.nickname = info.getNickname();
        answer(cb, OK, "Success");
    }

    public static synchronized void updateUserAvatar(File avatar, BasicCallback cb) {
        if (me == null) { answer(cb, NOT_LOGGED_IN, "user not login"); return; }
        if (avatar == null || !avatar.isFile()) { answer(cb, INVALID_ARGUMENT, "avatar file not found"); return; }
        me.avatar = avatar;
        answer(cb, OK, "Success");
    }

    public static synchronized void userInfo(String userName, GetUserInfoCallback cb) {
        User u = users.get(userName);
        answer(() -> cb.gotResult(u == null ? USER_NOT_FOUND : OK, u == null ? "user not exist" : "Success", u));
    }

    /** a known user, or a bare one for a name nobody registered */
    static synchronized UserInfo user(String userName) {
        User u = users.get(userName);
        return u != null ? u : new User(userName);
    }

    // ---- conversations and chat rooms -----------------------------------------------------------

    public static synchronized Conversation singleConversation(String peer, boolean create) {
        if (me == null || peer == null) return null;
        return single(me.userName, peer, create);
    }

    private static Conversation single(String owner, String peer, boolean create) {
        String key = owner + "\n" + peer;
        Conversation c = singles.get(key);
        if (c == null && create) singles.put(key, c = new Conversation(peer, false));
        return c;
    }

    public static synchronized Conversation roomConversation(long roomId, boolean create) {
        if (me == null) return null;
        Conversation c = rooms.get(roomId);
        if (c == null && create) rooms.put(roomId, c = new Conversation(String.valueOf(roomId), true));
        return c;
    }

    public static synchronized List<Conversation> myRoomConversations() {
        List<Conversation> list = new ArrayList<>();
        if (me == null) return list;
        for (Map.Entry<Long, Set<String>> e : roomMembers.entrySet()) {
            if (e.getValue().contains(me.userName)) list.add(roomConversation(e.getKey(), true));
        }
        return list;
    }

    public static synchronized void enterRoom(long roomId, RequestCallback<Conversation> cb) {
        if (me == null) { answer(() -> cb.gotResult(NOT_LOGGED_IN, "user not login", null)); return; }
        // Any room id is accepted and made into a room here; the SDK answers an error for a room
        // that does not exist.
        roomMembers.computeIfAbsent(roomId, k -> new HashSet<>()).add(me.userName);
        Conversation c = roomConversation(roomId, true);
        answer(() -> cb.gotResult(OK, "Success", c));
    }

    public static synchronized void leaveRoom(long roomId, BasicCallback cb) {
        if (me == null) { answer(cb, NOT_LOGGED_IN, "user not login"); return; }
        Set<String> members = roomMembers.get(roomId);
        if (members == null || !members.remove(me.userName)) { answer(cb, NOT_IN_CHAT_ROOM, "user not in chatroom"); return; }
        answer(cb, OK, "Success");
    }

    // ---- sending ------------------------------------------------------------------------------

    public static synchronized void send(Message msg) {
        Conversation c = msg.conversation;
        if (me == null || msg.fromUser != me) { answer(msg.sendCompleteCallback, NOT_LOGGED_IN, "user not login"); return; }
        if (c.chatRoom) {
            Set<String> members = roomMembers.get(Long.valueOf(c.targetId));
            if (members == null || !members.contains(me.userName)) { answer(msg.sendCompleteCallback, NOT_IN_CHAT_ROOM, "user not in chatroom"); return; }
        } else if (!users.containsKey(c.targetId)) {
            answer(msg.sendCompleteCallback, USER_NOT_FOUND, "target user not exist");
            return;
        }
        msg.serverMessageId = nextMessageId++;
        if (msg.getContent() instanceof ImageContent) ((ImageContent) msg.getContent()).setFileUploaded(true);
        if (msg.uploadProgressCallback != null && msg.getContentType() != cn.jpush.im.android.api.enums.ContentType.text) {
            answer(() -> msg.uploadProgressCallback.onProgressUpdate(1.0));
        }
        c.messages.add(msg);
        answer(msg.sendCompleteCallback, OK, "Success");
        // Room messages reach only onEventMainThread and single-chat messages only onEvent, both
        // on the main looper; the SDK calls onEvent off the main thread and also calls
        // onEventMainThread for the same event.
        if (c.chatRoom) {
            Set<String> others = new HashSet<>(roomMembers.get(Long.valueOf(c.targetId)));
            others.remove(me.userName);
            deliver(others, "onEventMainThread", new ChatRoomMessageEvent(new ArrayList<>(Collections.singletonList(msg))));
        } else if (!c.targetId.equals(me.userName)) {
            single(c.targetId, me.userName, true).messages.add(msg);
            deliver(Collections.singleton(c.targetId), "onEvent", new MessageEvent(msg));
        }
    }

    public static void registerReceiver(Object receiver) {
        if (receiver != null) receivers.put(receiver, me == null ? "" : me.userName);
    }

    public static void unregisterReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** calls method(event) on each receiver bound to one of the users */
    private static void deliver(Set<String> toUsers, String method, Object event) {
        List<Object> targets = new ArrayList<>();
        synchronized (receivers) {
            for (Map.Entry<Object, String> e : receivers.entrySet()) if (toUsers.contains(e.getValue())) targets.add(e.getKey());
        }
        for (Object r : targets) {
            for (Method m : r.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(event)) {
                    answer(() -> {
                        try {
                            m.invoke(r, event);
                        } catch (java.lang.reflect.InvocationTargetException e) {
                            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
                            throw new RuntimeException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
            }
        }
    }

    // ---- answers on the main looper -------------------------------------------------------------

    private static Handler main;

    static void answer(BasicCallback cb, int code, String message) {
        if (cb != null) answer(() -> cb.gotResult(code, message));
    }

    static synchronized void answer(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }
}
