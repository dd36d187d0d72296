/*
 * Queries VIP status and loads purchasable VIP products through RequestHelper.postRequest under
 * the product path, each on its own worker thread. queryVipStatus maps the reply's status onto a
 * TextCallback. loadVipProducts parses the product list, stores any weekly subscription item in
 * SPUtils under "weekSubscribe", and gives the remaining products to a VipProductsCallback.
 */
package com.ixleno.aigwxz.api;

import android.content.Context;

import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.VipProductRsp;
import com.ixleno.aigwxz.network.requests.bean.VipProducts;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员相关接口
 */
public class VipApi {
    Context context;

    public VipApi(Context context) {
        this.context = context;
    }

    public void queryVipStatus(final TextCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The map is sent empty, so the request carries only the command code "10202".
                    // That code is not exempt, so postRequest requires a logged-in user.
                    HashMap<String, Object> params = new HashMap<>();

                    // Only onSuccess and onFailed are overridden here, so results that RequestHelper
                    // reports through onItem do not reach callback.
                    RequestHelper.postRequest(context, ApiPath.PRODUCT.getPath(), "10202", params, new TextCallback() {
                        @Override
                        public void onSuccess(String jsonObject) {
                            try {
                                JSONObject jo = new JSONObject(jsonObject);
                                String status = jo.getString("status");

                                // The reply has already passed postRequest's code check, and here
                                // its status field is read as well. "0" returns the whole JSON
                                // string, "100027" returns a fixed permission/update prompt, and
                                // anything else returns descinfo as the error.
                                if (status.equals("0")) {
                                    callback.onSuccess(jsonObject);
                                } else if (status.equals("100027")) {
                                    callback.onFailed("请检查权限或升级版本");
                                } else {
                                    callback.onFailed(jo.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            callback.onFailed(error);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions while building or starting the request are reported as the
                    // network_error string.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * 加载VIP产品列表
     */
    public void loadVipProducts(final VipProductsCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    // apiversion "1" and producttype "101" are sent as fixed values. Command
                    // "10201" is one of the codes postRequest lets through without login or VIP
                    // checks.
                    params.put("apiversion", "1");
                    params.put("producttype", "101");

                    RequestHelper.postRequest(context, ApiPath.PRODUCT.getPath(), "10201", params, new TextCallback() {
                        @Override
                        public void onSuccess(String jsonObject) {
                            VipProductRsp vipProductRsp = GsonUtils.jsonToBean(jsonObject, VipProductRsp.class);

                            if (vipProductRsp != null && vipProductRsp.getData() != null) {
                                // 过滤出周订阅商品并单独保存
                                List<VipProducts> message = vipProductRsp.getData();
                                Iterator<VipProducts> iterator = message.iterator();
                                while (iterator.hasNext()) {
                                    VipProducts vp = iterator.next();
                                    if (vp.getProductname() != null && vp.getProductname().contains(".week")) {
                                        SPUtils.put("weekSubscribe", vp);
                                        iterator.remove(); // 从列表中移除
                                    }
                                }
                                callback.onProductsLoaded(message);
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            callback.onFailed(error);
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * VIP产品回调接口
     */
    public interface VipProductsCallback {
        void onProductsLoaded(List<VipProducts> products);
        void onFailed(String error);
    }
}
