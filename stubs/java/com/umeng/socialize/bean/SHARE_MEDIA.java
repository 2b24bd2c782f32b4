// Stand-in for the Umeng share SDK: the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { QQ, WEIXIN, WEIXIN_CIRCLE, SINA }
