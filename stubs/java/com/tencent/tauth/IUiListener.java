package com.tencent.tauth;

/** Plain stand-in for the QQ sign-in SDK's IUiListener, which can't be had here. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
