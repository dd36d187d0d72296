// Stand-in for ZLoading's Z_TYPE (JCenter only, gone): the loading animation styles the app names.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    /**
     * Only one style here, while ZLoading's enum has several.
     */
    CIRCLE_CLOCK
}
