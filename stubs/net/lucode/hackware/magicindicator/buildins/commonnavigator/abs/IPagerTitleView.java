// Stand-in for MagicIndicator's IPagerTitleView (JitPack only); the same type as its obfuscated name.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.ilL1lLlu4e28_2;

public interface IPagerTitleView extends ilL1lLlu4e28_2 {
}
