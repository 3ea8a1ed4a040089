// Stand-in for MagicIndicator's IPagerIndicator (not served here): the type of a navigator's indicator view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty here; MagicIndicator's declares onPageScrolled, onPageSelected, onPageScrollStateChanged
 * and onPositionDataProvide.
 */
public interface IPagerIndicator {
}
