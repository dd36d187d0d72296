/*
 * Declares five fixed constants; it has no fields or methods.
 */
package com.scwang.smartrefresh.layout.lu4e28;

public enum lu4e28_2 {
    Translate,
    Scale,
    FixedBehind,
    FixedFront,
    MatchLayout;

}
