package unnamed;

/**
 * The share and sign-in channels. Callers switch on the ordinal (0 Weibo, 2 QQ, 3 WeChat), so the
 * declaration order is fixed.
 */
public enum AuthType {
    TYPE_SINA_WEIBO,
    TYPE_WEIXIN_CIRCLE,
    TYPE_QQ,
    TYPE_WEIXIN,
    TYPE_QQ_ZONE
}
