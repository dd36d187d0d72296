// Stand-in for GSYVideoPlayer's player-kernel choice (plain: there is no player engine to choose).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    /**
     * Does nothing here, while GSYVideoPlayer keeps the given class as the player kernel that
     * later playback uses.
     */
    public static void setPlayManager(Class<?> manager) {
    }
}
