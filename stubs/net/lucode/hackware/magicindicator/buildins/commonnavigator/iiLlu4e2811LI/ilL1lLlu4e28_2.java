// Stand-in: MagicIndicator's IPagerTitleView under its obfuscated name, the title view type the navigator
// adapters return; the navigator tells each title of selection and paging.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI;

public interface ilL1lLlu4e28_2 {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page of this title is being left; leavePercent goes from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The page of this title is being entered; enterPercent goes from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
