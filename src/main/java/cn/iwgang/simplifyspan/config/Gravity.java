package cn.iwgang.simplifyspan.config;

/** Where a span's picture stands in its line (BaseSpan's default is BOTTOM). */
public enum Gravity {
    BOTTOM
}
