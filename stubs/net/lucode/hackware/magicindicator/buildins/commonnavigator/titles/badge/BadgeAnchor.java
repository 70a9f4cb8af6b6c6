/*
 * Stand-in for MagicIndicator's BadgeAnchor (unserved): which edge of a title's text a badge is
 * placed against.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    CONTENT_TOP,
    CONTENT_RIGHT
}
