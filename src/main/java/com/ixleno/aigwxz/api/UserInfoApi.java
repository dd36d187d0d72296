/*
 * Uploads the logged-in user's profile fields from UserSession to the backend with command code
 * "1005" on a worker thread. It reports the reply's descinfo, or an error text, through its own
 * two-method UserInfoCallback, not through TextCallback. It adapts ApiRequester's TextCallback
 * results onto that interface.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;

import com.google.gson.Gson;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.db.UserSession;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoApi {

    // 回调接口
    public interface UserInfoCallback {
        void onSuccess(String message);
        void onFailed(String error);
    }

    Context context;

    public UserInfoApi(Context context) {
        this.context = context;
    }

    public void submitUserInfo(final UserInfoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every value is read from the UserSession singleton when the thread runs, so
                    // profile edits made before the thread starts are included.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("name", UserSession.getInstance().nickname);
                    // Appending "" turns gender into its string form, so a gender of 1 is sent as
                    // "1".
                    params.put("sex", UserSession.getInstance().gender+"");
                    params.put("qq", UserSession.getInstance().qq);
                    params.put("telephone", UserSession.getInstance().telephone);
                    params.put("weixin", UserSession.getInstance().weixin);
                    params.put("email", UserSession.getInstance().email);
                    params.put("photo", UserSession.getInstance().avatarUrl);


                    String paramsJson =new Gson().toJson(params);
                    ApiRequester.requestJsonDefault(context, "1005", paramsJson, new TextCallback() {
                        @Override
                        public void onFailed(String message) {
                            callback.onFailed(message);
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jo = new JSONObject(result);
                                // Success takes descinfo without reading a status field, unlike
                                // the other APIs here. A reply without descinfo throws
                                // JSONException, which is only printed.
                                callback.onSuccess(jo.getString("descinfo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
