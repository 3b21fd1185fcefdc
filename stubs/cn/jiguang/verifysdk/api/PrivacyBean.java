// Stand-in for JVerification one-click phone-number login (cn.jiguang.verifysdk, not on Maven Central; the real
// one needs a SIM, the carrier network and the vendor's server):
// a privacy-policy link of the auth page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
