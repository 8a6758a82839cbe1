/*
 * Stand-in for the umeng share SDK's platform enum (com.umeng.socialize.bean, not served by any
 * registry): the platforms the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
