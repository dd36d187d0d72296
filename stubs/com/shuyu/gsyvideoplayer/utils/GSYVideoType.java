// Stand-in for GSYVideoPlayer's render settings (plain: there is no renderer to set).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /**
     * Ignored here, while GSYVideoPlayer keeps the type for the players it renders afterwards.
     */
    public static void setRenderType(int type) {
    }
}
