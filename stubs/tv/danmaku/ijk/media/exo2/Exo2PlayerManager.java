// Stand-in for GSYVideoPlayer's ExoPlayer kernel: only its class is handed to PlayerFactory (plain: no engine).
package tv.danmaku.ijk.media.exo2;

/**
 * Empty here, unlike GSYVideoPlayer's class, which extends BasePlayerManager and drives ExoPlayer.
 */
public class Exo2PlayerManager {
}
