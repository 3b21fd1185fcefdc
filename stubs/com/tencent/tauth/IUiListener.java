// Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect, a vendor download, not on Maven Central;
// the real one needs the QQ app and Tencent's server):
// the answer of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
