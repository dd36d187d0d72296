// Stand-in: MagicIndicator's IPagerIndicator under its obfuscated name, the indicator type the navigator
// adapters return (every adapter of the app returns none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.iiLlu4e2811LI;

/**
 * Declares no methods, so implementers need define none.
 */
public interface lu4e28_2 {
}
