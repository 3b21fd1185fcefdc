// Stand-in for the JMessage IM SDK (cn.jpush.im, not on Maven Central; the real one needs the vendor's IM server):
// an IM user. The app subclasses it (all the abstract members below); the stand-in's own users are ImServer.User.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.Map;

import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

public abstract class UserInfo {
    /**
     * Only nickname is defined here, unlike JMessage, whose UserInfo.Field also names other
     * profile fields such as gender and signature.
     */
    public enum Field { nickname }

    protected String userName;
    protected String nickname;
    protected String address;

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAddress() {
        return address;
    }

    public abstract void setUserExtras(Map<String, String> extras);
    public abstract void setUserExtras(String key, String value);
    public abstract File getBigAvatarFile();
    public abstract void setBirthday(long birthday);
    public abstract long getBirthday();
    public abstract int getBlacklist();
    public abstract void getBigAvatarBitmap(GetAvatarBitmapCallback callback);
    public abstract void getAvatarBitmap(GetAvatarBitmapCallback callback);
    public abstract void updateNoteText(String noteText, BasicCallback callback);
    public abstract String getNoteText();
    public abstract String getAppKey();
    public abstract String getNotename();
    public abstract void updateNoteName(String noteName, BasicCallback callback);
    public abstract void getAvatarFileAsync(DownloadAvatarCallback callback);
    public abstract File getAvatarFile();
    public abstract void removeFromFriendList(BasicCallback callback);
    public abstract String getDisplayName();
    public abstract void setNoDisturb(int noDisturb, BasicCallback callback);
    public abstract int getNoDisturb();
    public abstract boolean isFriend();
}
