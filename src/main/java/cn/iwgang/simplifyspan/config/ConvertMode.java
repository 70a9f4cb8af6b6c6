package cn.iwgang.simplifyspan.config;

/** Which occurrences of a span's special text are converted (BaseSpan's default is ONLY_FIRST). */
public enum ConvertMode {
    ONLY_FIRST
}
