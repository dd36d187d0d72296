// Stand-in for MagicIndicator's IPagerIndicator (JitPack only); the same type as its obfuscated name.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI.lu4e28_2;

public interface IPagerIndicator extends lu4e28_2 {
}
