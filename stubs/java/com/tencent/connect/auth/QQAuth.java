package com.tencent.connect.auth;

/** Plain stand-in for the QQ sign-in SDK's QQAuth, which can't be had here (the app only declares a field of it). */
public class QQAuth {
}
