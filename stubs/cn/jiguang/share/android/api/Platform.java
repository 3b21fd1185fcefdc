// Stand-in for JShare (cn.jiguang.share, not on Maven Central; the real one needs the vendor's server and the WeChat/QQ apps):
// the platform a share went to.
package cn.jiguang.share.android.api;

public class Platform {
    private final String name;

    Platform(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
