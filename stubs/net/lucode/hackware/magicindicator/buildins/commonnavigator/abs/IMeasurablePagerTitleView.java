/*
 * Stand-in for MagicIndicator's IMeasurablePagerTitleView (unserved): a title that tells where its
 * text sits, for MODE_WRAP_CONTENT indicators.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
