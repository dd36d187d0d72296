/*
 * Supplies the app's shared lists in two ways. Fixed menu and tool entries are built on first
 * request and kept in fields. Material templates, models and document downloads are fetched from
 * the server through ApiRequester and passed back through a ResultCallback. One lazily created
 * instance holds every cache, and a list is refilled only while it is empty. Network loads report
 * back later from the request callback, while a filled cache calls onSuccess at once on the
 * caller's thread.
 */
package com.ixleno.aigwxz.config;

import com.ixleno.aigwxz.account.RemoteConfig;

import android.app.Activity;
import android.util.Log;

import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.DocumentDownloadBean;
import com.ixleno.aigwxz.network.requests.bean.MaterialTemplateBean;
import com.ixleno.aigwxz.network.requests.bean.ModelBean;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.network.requests.bean.ToolsData;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.callback.ResultCallback;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentRewriteActivity;
import com.ixleno.aigwxz.xzui.activity.tools.FormatConversionActivity;
import com.ixleno.aigwxz.xzui.activity.tools.VideoFormatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {
    public static String dataManagerTag = "DataManager";

    /**
     * These two keys are the only entries getToolsByType puts into toolsByType, so any other type
     * string gets null.
     */
    public static final String PDF_TOOLS_KEY = "PDF_tools";
    public static final String WRITE_TOOLS_KEY = "WRITE_tools";
    /**
     * Created by getInstance on its first call and kept for the life of the process.
     */
    private static DataManager instance;

    /**
     * Filled by getTitleList on first use; the same list object is returned to every caller, so a
     * caller that changes it changes it for all.
     */
    private List<TextBean> titles = new ArrayList<>();

    private List<TextBean> writeItems = new ArrayList<>();
    private List<TextBean> formats = new ArrayList<>();
    private List<TextBean> featureItems = new ArrayList<>();
    private List<TextBean> templateGuides = new ArrayList<>();

    //文档资料包
    private List<DocumentDownloadBean> documentDownloads = new ArrayList<>();
    /**
     * Replaced as a whole by the parsed server list on success, and returned as is to the
     * callback.
     */
    private List<MaterialTemplateBean.MaterialTemplateData> materialTemplates = new ArrayList<>();
    private ArrayList<ModelBean> models = new ArrayList<>();

    //PDF转换，AI写作等
    private HashMap<String, List<ToolsData>> toolsByType = new HashMap<>();


    /**
     * Private so that getInstance is the only way to get the shared instance that holds the
     * caches.
     */
    private DataManager() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * The Activity is used only on the first call, to resolve the one title that comes from a
     * string resource; later calls return the stored list whatever Activity is passed.
     */
    public List<TextBean> getTitleList(Activity mActivity) {
        if (titles.isEmpty()) {
            titles.add(new TextBean("计算机专业毕业答辩", 0));
            titles.add(new TextBean("设计师职业生涯规划", 1));
            titles.add(new TextBean(mActivity.getString(R.string.自媒体时代的个人职业发展), 2));
            titles.add(new TextBean("汽车发展史", 3));
        }
        return titles;
    }


    /**
     * Each entry holds an id, a label and an image resource; ids 0 to 3 match list positions.
     */
    public List<TextBean> getTemplateGuides() {
        if (templateGuides.isEmpty()) {
            templateGuides.add(new TextBean(0, "封面/封底", R.mipmap.img_temp_guide_01));
            templateGuides.add(new TextBean(1, "目录页", R.mipmap.img_temp_guide_02));
            templateGuides.add(new TextBean(2, "章节页", R.mipmap.img_temp_guide_03));
            templateGuides.add(new TextBean(3, "内容页", R.mipmap.img_temp_guide_04));
        }
        return templateGuides;
    }


    /**
     * Unlike the other getters, this builds a new list on every call; the local variable hides the
     * formats field of the same name, which stays untouched.
     */
    public List<TextBean> getVideoFormats() {
        List<TextBean> formats = new ArrayList<>();
        formats.add(new TextBean(1, "MP4"));
        formats.add(new TextBean(2, "AVI"));
        formats.add(new TextBean(3, "FLV"));
        formats.add(new TextBean(4, "MOV"));
        formats.add(new TextBean(5, "MPEG"));
        return formats;
    }

    /**
     * Eight entries with ids 0 to 7, each equal to its position in the list.
     */
    public List<TextBean> getFeatureItems() {
        if (featureItems.isEmpty()) {
            featureItems.add(new TextBean(0, "AI生成ppt", R.mipmap.ic_equity_1));
            featureItems.add(new TextBean(1, "海量素材", R.mipmap.ic_equity_2));
            featureItems.add(new TextBean(2, "导出ppt", R.mipmap.ic_equity_3));
            featureItems.add(new TextBean(3, "AI文案", R.mipmap.ic_equity_4));
            featureItems.add(new TextBean(4, "AI写作", R.mipmap.ic_equity_5));
            featureItems.add(new TextBean(5, "AI改写", R.mipmap.ic_equity_6));

            featureItems.add(new TextBean(6, "AI工具", R.mipmap.ic_equity_7));
            featureItems.add(new TextBean(7, "格式转换", R.mipmap.ic_equity_8));
        }
        return featureItems;
    }



    /**
     * Seven entries with ids 0 to 6, each equal to its position.
     */
    public List<TextBean> getWriteItems() {
        if (writeItems.isEmpty()) {
            writeItems.add(new TextBean(0, "AI大纲", R.mipmap.ic_ai_outline));
            writeItems.add(new TextBean(1, "AI写作", R.mipmap.ic_ai_xz));
            writeItems.add(new TextBean(2, "AI润色", R.mipmap.ic_ai_rs));
            writeItems.add(new TextBean(3, "AI改写", R.mipmap.ic_ai_gx));
            writeItems.add(new TextBean(4, "文章续写", R.mipmap.ic_ai_wzxx));
            writeItems.add(new TextBean(5, "文档总结", R.mipmap.ic_ai_wdzj));
            writeItems.add(new TextBean(6, "文章总结", R.mipmap.ic_ai_wzzj));
        }
        return writeItems;
    }

    /**
     * The cache test is emptiness alone, so if the server returns an empty list, the next call
     * requests again.
     */
    public void loadMaterialTemplates(ResultCallback<List<MaterialTemplateBean.MaterialTemplateData>> callback) {
        if (materialTemplates.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            map.put("content", "materialPackNew");
            // The request body is the JSON of the map, here {"content":"materialPackNew"}.
            ApiRequester.request(GwxzApplication.getInstance(), "1185", GsonUtils.beanToJson(map), new TextCallback() {
                @Override
                public void onFailed(String error) {
                    if (callback != null) {
                        callback.onFailed(error);
                    }
                }

                @Override
                public void onSuccess(String data) {
                    // The response is unwrapped through getData, and that list becomes the cache
                    // before the callback sees it.
                    MaterialTemplateBean mMaterialTemplateBean = GsonUtils.jsonToBean(data, MaterialTemplateBean.class);
                    materialTemplates = mMaterialTemplateBean.getData();
                    if (callback != null) {
                        callback.onSuccess(materialTemplates);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess(materialTemplates);
            }
        }
    }

    //按类型获取工具列表
    public List<ToolsData> getToolsByType(String type) {
        // Both lists are built together on the first call, whatever type is asked for, so later
        // calls find both keys present.
        if (toolsByType.isEmpty()) {
            //PDF转换
            List<ToolsData> pdfToolsList = new ArrayList<>();
            // Entries are in display order, not in the order of their number argument: 3, 2, 1, 0,
            // 10, then 6, 5, -1.
            pdfToolsList.add(new ToolsData(3, "PDF转Word", R.mipmap.tools_pdf_to_word, FormatConversionActivity.class));
            pdfToolsList.add(new ToolsData(2, "PDF转图片", R.mipmap.tools_pdf_to_image, FormatConversionActivity.class));
            pdfToolsList.add(new ToolsData(1, "PDF转PPT", R.mipmap.tools_pdf_to_ppt, FormatConversionActivity.class));
            pdfToolsList.add(new ToolsData(0, "PDF转Excel", R.mipmap.tools_pdf_to_excel, FormatConversionActivity.class));
            pdfToolsList.add(new ToolsData(10, "Word转PDF", R.mipmap.tools_word_to_pdf, FormatConversionActivity.class));

            pdfToolsList.add(new ToolsData(6, "PPT转图片", R.mipmap.tools_ppt_to_image, FormatConversionActivity.class));
            pdfToolsList.add(new ToolsData(5, "PPT转PDF", R.mipmap.tools_ppt_to_pdf, FormatConversionActivity.class));
            // The only PDF-group entry that opens VideoFormatActivity instead of
            // FormatConversionActivity.
            pdfToolsList.add(new ToolsData(-1, "视频格式转换", R.mipmap.tools_video_format, VideoFormatActivity.class));

            toolsByType.put(PDF_TOOLS_KEY, pdfToolsList);

            //AI写作
            List<ToolsData> writeToolsList = new ArrayList<>();
            // The first two entries share the number 0 and the same activity and differ only in
            // label, text and icon; the last two pass null for the activity.
            writeToolsList.add(new ToolsData(0, "AI润色", "文本一键焕新", R.mipmap.tools_write_polish, DocumentRewriteActivity.class));
            writeToolsList.add(new ToolsData(0, "AI改写", "文本一键改写", R.mipmap.tools_write_rewrite, DocumentRewriteActivity.class));
            writeToolsList.add(new ToolsData(67, "AI校对", "文本一键校对", R.mipmap.tools_write_proofread, null));
            writeToolsList.add(new ToolsData(63, "发言稿", "一键生成发言稿", R.mipmap.tools_write_speech, null));
            toolsByType.put(WRITE_TOOLS_KEY, writeToolsList);

        }
        // Returns the shared stored list itself, or null for a key other than the two constants.
        return toolsByType.get(type);
    }

    //模型模板列表
    public void loadModels(ResultCallback<List<ModelBean>> callback) {
        if (models.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            map.put("content", "modelPlateNew");
            // The content defaults to modelPlateNew. Only when the channel equals one of the two
            // listed strings and RemoteConfig does not hide models is it changed. For example, a
            // matching channel with isHideModel() false sends
            // {"content":"modelPlate","appid":"anddeepznms_yyb"}.
            if (("yingyongbao".equals(AppConstants2.appChannel))||("xiaomi".equals(AppConstants2.appChannel))) {
                if (!RemoteConfig.getInstance().isHideModel()) {
                    map.put("content", "modelPlate");
                    map.put("appid", "anddeepznms_yyb");
                }
            }

            ApiRequester.request(GwxzApplication.getInstance(), "1185", GsonUtils.beanToJson(map), new TextCallback() {
                @Override
                public void onFailed(String error) {
                    if (callback != null) {
                        callback.onFailed(error);
                    }
                }

                @Override
                public void onSuccess(String data) {
                    ModelBean modelBean = GsonUtils.jsonToBean(data, ModelBean.class);
                    if (callback != null) {
                        // The parsed list is stored only inside the callback null check, so a call
                        // without a callback leaves models empty and the next call requests again.
                        models = modelBean.getData();
                        Log.e("##############", "getModelList  modelList11==" + models.size());
                        callback.onSuccess(models);
                    }
                }
            });
        } else {
            if (callback != null) {
                // This branch runs only when models already holds entries, so the logged size is
                // at least one.
                Log.e("##############", "getModelList  modelList22==" + models.size());
                callback.onSuccess(models);
            }
        }
    }

    //文档资料包
    public void loadDocumentDownloads(ResultCallback<List<DocumentDownloadBean>> callback) {
        // Unlike the other loaders, this uses requestChatDefault and parses the response straight
        // into a list without a getData wrapper.
        if (documentDownloads.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            map.put("content", "materialPack");
            // The anonymous TextCallback overrides only onSuccess, so the caller's callback gets
            // no onFailed call from this method.
            ApiRequester.requestChatDefault(GwxzApplication.getInstance(), "1018", GsonUtils.beanToJson(map), 0, new TextCallback() {
                @Override
                public void onSuccess(String data) {
                    documentDownloads = GsonUtils.jsonToList(data, DocumentDownloadBean.class);
                    if (callback != null) {
                        callback.onSuccess(documentDownloads);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess(documentDownloads);
            }
        }
    }


}
