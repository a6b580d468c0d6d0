// Stand-in for the Umeng Share SDK, which no registry serves: share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
