/*
 * Gives callers one lazily created object for issuing PPT network requests. Each method passes its
 * params map and callback unchanged to the PptApi instance captured in the constructor and returns
 * the resulting RequestHandle. No request state is kept here, so results reach the caller only
 * through the supplied callback.
 */
package com.ixleno.aigwxz.account;

import app.tls.certs.RequestHandle;
import com.ixleno.aigwxz.api.PptApi;
import com.ixleno.aigwxz.callback.SimpleStringCallback;

import java.util.HashMap;

public class RequestFacade {
    /**
     * Assigned once in the private constructor, and every method below goes through this
     * reference.
     */
    private PptApi api;
    private RequestFacade() {
        api = PptApi.getInstance();
    }
    /**
     * Marked volatile so that a thread reading it in the unlocked check of getInstance sees a
     * fully constructed object.
     */
    private static volatile RequestFacade instance;
    /**
     * Double-checked locking: only the first caller that still finds null inside the lock creates
     * the facade.
     */
    public static RequestFacade getInstance() {
        if (instance == null) {
            synchronized (RequestFacade.class) {
                if (instance == null) {
                    instance = new RequestFacade();
                }
            }
        }
        return instance;
    }

    /**
     * 获取模版风格
     */
    public RequestHandle listPptTemplateByClassify(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.listPptTemplateByClassify(params, stringCallback);
    }

    /**
     * 美化
     */
    public RequestHandle embellish(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.embellish(params, stringCallback);
    }

    /**
     * 提交生成一个任务
     */
    public RequestHandle submitAsyncPptTask(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.submitAsyncPptTask(params, stringCallback);
    }

    /**
     * 模版标签
     */
    public RequestHandle listTemplateLabel(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.listTemplateLabel(params, stringCallback);
    }

    /**
     * 生成PPT文件
     */
    public RequestHandle pptGenerateFile(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.pptGenerateFile(params, stringCallback);
    }

    /**
     * 我的收藏PPT列表
     */
    public RequestHandle collectionPptList(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.collectionPptList(params, stringCallback);
    }

    /**
     * 编辑内容
     */
    public RequestHandle editPptInfo(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.editPptInfo(params, stringCallback);
    }

    /**
     * Like every other method in this class, this is a direct pass-through to the PptApi method of
     * the same name.
     */
    public RequestHandle queryOutLine(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.queryOutLine(params, stringCallback);
    }

    public RequestHandle editOutline(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.editOutline(params, stringCallback);
    }

    public RequestHandle editCollectionPpt(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.editCollectionPpt(params, stringCallback);
    }

    public RequestHandle nodeMakeFile(HashMap<String, Object> params, SimpleStringCallback stringCallback) {
        return api.nodeMakeFile(params, stringCallback);
    }
}
