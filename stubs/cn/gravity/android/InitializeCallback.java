// Stand-in for the GravityEngine analytics SDK's initialize callback.
package cn.gravity.android;

import org.json.JSONObject;

public interface InitializeCallback {

    void onSuccess(JSONObject accountInfo, JSONObject requestInfo);

    void onFailed(String error, JSONObject requestInfo);
}
