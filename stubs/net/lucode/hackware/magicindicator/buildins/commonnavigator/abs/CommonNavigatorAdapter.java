// Stand-in for MagicIndicator's CommonNavigatorAdapter (JitPack only): supplies the navigator's title
// views and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.ilL1lLlu4e28_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.lu4e28_2;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** A View that is an IPagerTitleView. */
    public abstract ilL1lLlu4e28_2 getTitleView(Context context, int index);

    /** A View that is an IPagerIndicator, or null for none. */
    public abstract lu4e28_2 getIndicator(Context context);
}
