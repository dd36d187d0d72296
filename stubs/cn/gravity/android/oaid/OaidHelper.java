// Stand-in for the GravityEngine analytics SDK's OAID hand-over (plain: ignored).
package cn.gravity.android.oaid;

import android.content.Context;

public class OaidHelper {

    public static void setOaid(Context context, String oaid) {
    }
}
