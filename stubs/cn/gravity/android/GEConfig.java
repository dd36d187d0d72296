// Stand-in for the GravityEngine analytics SDK's configuration (plain: keeps the mode only).
package cn.gravity.android;

import android.content.Context;

public class GEConfig {

    public enum ModeEnum { NORMAL, DEBUG, DEBUG_ONLY }

    private ModeEnum mode = ModeEnum.NORMAL;

    public static GEConfig getInstance(Context context, String appId) {
        return new GEConfig();
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
