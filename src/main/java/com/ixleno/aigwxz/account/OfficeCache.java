/*
 * Keeps the office template list (request "1119") and its category tree (request "1118") in memory
 * and in SPUtils storage under "office_data", going to the server only when needed. Each loader
 * compares the stored version with RemoteConfig's office version. On a mismatch it fetches.
 * Otherwise it uses the in-memory copy, then the stored JSON, and fetches again when that JSON is
 * missing or its ppts list is empty. A fetch parses the response, sets the field, calls back, then
 * stores the raw JSON with the current remote version, so a later load at an unchanged version
 * skips the network.
 */
package com.ixleno.aigwxz.account;

import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.GenericCallback;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.network.requests.bean.OfficeBean;
import com.ixleno.aigwxz.network.requests.bean.OfficeDTO;
import com.ixleno.aigwxz.network.requests.bean.OfficeTypeBean;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OfficeCache {
    /**
     * volatile so the double-checked lazy creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile OfficeCache instance;
    /**
     * Set by fetchOfficeData or from stored JSON before any success callback runs; getItemsByCate
     * relies on that.
     */
    private OfficeBean officeData;
    private OfficeTypeBean officeType;

    public static OfficeCache getInstance() {
        if (instance == null) {
            synchronized (OfficeCache.class) {
                if (instance == null) {
                    instance = new OfficeCache();
                }
            }
        }
        return instance;
    }

    private OfficeCache() {}

    private void fetchOfficeData(GenericCallback<OfficeBean> callback) {
        // A failure reports to the callback only; the field and the stored copy keep their old
        // data and version.
        ApiRequester.requestJsonDefault(GwxzApplication.getInstance(), "1119", "", new TextCallback() {
            @Override
            public void onFailed(String error) {
                if (callback != null) callback.onFailed();
            }

            @Override
            public void onSuccess(String data) {
                officeData = GsonUtils.jsonToBean(data, OfficeBean.class);
                if (callback != null) callback.onSuccess(officeData);
                // Stored after the callback has run; the version saved is the remote one read at
                // this moment, not the one read when loading began.
                SPUtils.put("office_data", "OfficeDataValue", data);
                SPUtils.put("office_data", "OfficeDataV", RemoteConfig.getInstance().getOfficeVersion());
            }
        });
    }

    public void loadOfficeData(GenericCallback<OfficeBean> callback) {
        String remoteVersion = RemoteConfig.getInstance().getOfficeVersion();
        // With nothing stored, the default "0" matches only if the remote version is also "0", so
        // a first run normally fetches.
        String storedVersion = (String) SPUtils.get("office_data", "OfficeDataV", "0");
        if (!storedVersion.equals(remoteVersion)) {
            fetchOfficeData(callback);
        } else {
            if (officeData == null) {
                String data = (String) SPUtils.get("office_data", "OfficeDataValue", "");
                if (!StringUtil.isEmpty(data)) {
                    officeData = GsonUtils.jsonToBean(data, OfficeBean.class);
                    // A stored list with no ppts counts as stale and is fetched again even though
                    // the version matches.
                    if (officeData.getPpts() == null || officeData.getPpts().isEmpty()) {
                        fetchOfficeData(callback);
                    } else {
                        if (callback != null) callback.onSuccess(officeData);
                    }
                } else {
                    fetchOfficeData(callback);
                }
            } else {
                if (callback != null) callback.onSuccess(officeData);
            }
        }
    }

    /**
     * Matches on category id against ppts first, then words, so all ppts come before any words in
     * the result. cate must not be null, since equals is called on it. The result reaches the
     * callback at once when the list is in memory, else once it has loaded.
     */
    public void getItemsByCate(final String cate, GenericCallback<List<OfficeDTO>> callback) {
        List<OfficeDTO> result = new ArrayList<>();
        if (officeData != null) {
            if (officeData.getPpts() != null) for (OfficeDTO item : officeData.getPpts()) {
                if (cate.equals(item.getCateid())) result.add(item);
            }
            for (OfficeDTO item : officeData.getWords()) {
                if (cate.equals(item.getCateid())) result.add(item);
            }
            callback.onSuccess(result);
        } else {
            // The list is not in memory yet, so it is loaded from storage or the network first and
            // filtered inside the callback.
            loadOfficeData(new GenericCallback<OfficeBean>() {
                @Override
                public void onFailed() {
                    callback.onFailed();
                }

                @Override
                public void onSuccess(OfficeBean data) {
                    // Reads the officeData field, not the data argument; every success path of
                    // loadOfficeData sets that field before calling back.
                    for (OfficeDTO item : officeData.getPpts()) {
                        if (cate.equals(item.getCateid())) result.add(item);
                    }
                    for (OfficeDTO item : officeData.getWords()) {
                        if (cate.equals(item.getCateid())) result.add(item);
                    }
                    callback.onSuccess(result);
                }
            });
        }
    }

    private void fetchOfficeType(GenericCallback<OfficeTypeBean> callback) {
        ApiRequester.requestJsonDefault(GwxzApplication.getInstance(), "1118", "", new TextCallback() {
            @Override
            public void onFailed(String error) {
                if (callback != null) callback.onFailed();
            }

            @Override
            public void onSuccess(String data) {
                officeType = GsonUtils.jsonToBean(data, OfficeTypeBean.class);
                if (callback != null) callback.onSuccess(officeType);
                SPUtils.put("office_data", "OfficeTypeValue", data);
                SPUtils.put("office_data", "OfficeTypeV", RemoteConfig.getInstance().getOfficeVersion());
            }
        });
    }

    /**
     * Same version-and-cache flow as loadOfficeData, but for the category tree under its own keys
     * "OfficeTypeV" and "OfficeTypeValue", so the two caches can hold different versions.
     */
    public void loadOfficeType(GenericCallback<OfficeTypeBean> callback) {
        String remoteVersion = RemoteConfig.getInstance().getOfficeVersion();
        String storedVersion = (String) SPUtils.get("office_data", "OfficeTypeV", "0");
        if (!storedVersion.equals(remoteVersion)) {
            fetchOfficeType(callback);
        } else {
            if (officeType == null) {
                String data = (String) SPUtils.get("office_data", "OfficeTypeValue", "");
                if (!StringUtil.isEmpty(data)) {
                    officeType = GsonUtils.jsonToBean(data, OfficeTypeBean.class);
                    // Staleness here is also judged by the ppts list, this time of the type bean.
                    if (officeType.getPpts() == null || officeType.getPpts().isEmpty()) {
                        fetchOfficeType(callback);
                    } else {
                        if (callback != null) callback.onSuccess(officeType);
                    }
                } else {
                    fetchOfficeType(callback);
                }
            } else {
                if (callback != null) callback.onSuccess(officeType);
            }
        }
    }
}
