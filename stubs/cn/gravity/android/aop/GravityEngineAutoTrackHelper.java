// Stand-in for the GravityEngine analytics SDK's click auto-track hooks (plain: records nothing).
package cn.gravity.android.aop;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

public class GravityEngineAutoTrackHelper {

    public static void trackViewOnClick(Object view) {
    }

    public static void trackViewOnClick(Object view, String name) {
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId, String name) {
    }
}
