/*
 * Caches the app's catalog lists for the whole process: fixed menus of thesis topics, cover
 * templates, tool and AI functions and tool categories, plus three lists fetched from the server.
 * Each fixed list is built on the first call while it is empty, and that same list object is
 * handed back on later calls, so every caller shares it and can change it. Remote lists are
 * requested through ApiRequester with a JSON body, parsed, stored in a field and passed to a
 * ResultCallback. Later calls answer from the stored list without a new request for as long as it
 * is non-empty.
 */
package com.ixleno.aigwxz.account;

import android.app.Activity;
import android.util.Log;

import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.callback.TextCallback;
import com.ixleno.aigwxz.callback.ResultCallback;
import com.ixleno.aigwxz.api.ApiRequester;
import com.ixleno.aigwxz.network.requests.bean.DocumentDownloadBean;
import com.ixleno.aigwxz.network.requests.bean.MaterialTemplateBean;
import com.ixleno.aigwxz.network.requests.bean.ModelBean;
import com.ixleno.aigwxz.network.requests.bean.TextBean;
import com.ixleno.aigwxz.network.requests.bean.ToolsData;
import com.ixleno.aigwxz.utils.GsonUtils;
import com.ixleno.aigwxz.xzui.activity.home.document.DocumentRewriteActivity;
import com.ixleno.aigwxz.xzui.activity.tools.FormatConversionActivity;
import com.ixleno.aigwxz.xzui.activity.tools.VideoFormatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {

    /**
     * Created lazily by getInstance and then shared for the rest of the process.
     */
    private static DataManager instance;
    private List<TextBean> thesisTopics = new ArrayList<>();//论文主题
    private List<TextBean> aiFunctions = new ArrayList<>();
    private List<TextBean> textList = new ArrayList<>();
    private List<TextBean> toolFunctions = new ArrayList<>();
    private List<TextBean> coverTemplates = new ArrayList<>();
    private List<DocumentDownloadBean> documentDownloads = new ArrayList<>();
    private List<MaterialTemplateBean.MaterialTemplateData> materialTemplates = new ArrayList<>();
    private ArrayList<ModelBean> models = new ArrayList<>();
    /**
     * Keyed by PDF_TOOLS and WRITE_TOOLS; getToolsByCategory fills both keys in one go on its
     * first call.
     */
    private HashMap<String, List<ToolsData>> toolsByCategory = new HashMap<>();
    public static final String PDF_TOOLS = "PDF_tools";
    public static final String WRITE_TOOLS = "WRITE_tools";
    public static String managerName = "DataManager";

    private DataManager() {
        // 私有构造函数防止外部实例化
    }

    public static DataManager getInstance() {
        // The first null check skips the lock once the instance exists; the second check, inside
        // the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    // 获取论文主题
    public List<TextBean> getThesisTopics(Activity activity) {
        // Filled only while empty. The third title comes from string resources through the
        // activity, so the activity must be non-null on the first call, and the language it
        // resolves then stays fixed for every later call, which ignore the argument.
        if (thesisTopics.isEmpty()) {
            thesisTopics.add(new TextBean("计算机专业毕业答辩", 0));
            thesisTopics.add(new TextBean("设计师职业生涯规划", 1));
            thesisTopics.add(new TextBean(activity.getString(R.string.自媒体时代的个人职业发展), 2));
            thesisTopics.add(new TextBean("汽车发展史", 3));
        }
        return thesisTopics;
    }

    // 获取封面模板
    public List<TextBean> getCoverTemplates() {
        if (coverTemplates.isEmpty()) {
            coverTemplates.add(new TextBean(0, "封面/封底", R.mipmap.img_temp_guide_01));
            coverTemplates.add(new TextBean(1, "目录页", R.mipmap.img_temp_guide_02));
            coverTemplates.add(new TextBean(2, "章节页", R.mipmap.img_temp_guide_03));
            coverTemplates.add(new TextBean(3, "内容页", R.mipmap.img_temp_guide_04));
        }
        return coverTemplates;
    }

    public List<TextBean> getVideoFormats() {
        // Unlike the other getters, this builds a fresh list on every call, so callers can change
        // it freely; ids run from 1 (MP4) to 5 (MPEG).
        List<TextBean> videoFormats = new ArrayList<>();
        videoFormats.add(new TextBean(1, "MP4"));
        videoFormats.add(new TextBean(2, "AVI"));
        videoFormats.add(new TextBean(3, "FLV"));
        videoFormats.add(new TextBean(4, "MOV"));
        videoFormats.add(new TextBean(5, "MPEG"));
        return videoFormats;
    }

    // 获取工具功能
    public List<TextBean> getToolFunctions() {
        // Each id equals the entry's position, 0 to 7, and each entry carries an icon resource.
        if (toolFunctions.isEmpty()) {
            toolFunctions.add(new TextBean(0, "AI生成ppt", R.mipmap.ic_equity_1));
            toolFunctions.add(new TextBean(1, "海量素材", R.mipmap.ic_equity_2));
            toolFunctions.add(new TextBean(2, "导出ppt", R.mipmap.ic_equity_3));
            toolFunctions.add(new TextBean(3, "AI文案", R.mipmap.ic_equity_4));
            toolFunctions.add(new TextBean(4, "AI写作", R.mipmap.ic_equity_5));
            toolFunctions.add(new TextBean(5, "AI改写", R.mipmap.ic_equity_6));
            toolFunctions.add(new TextBean(6, "AI工具", R.mipmap.ic_equity_7));
            toolFunctions.add(new TextBean(7, "格式转换", R.mipmap.ic_equity_8));
        }
        return toolFunctions;
    }

    // 获取AI功能
    public List<TextBean> getAiFunctions() {
        // Ids 0 to 6 again match list positions.
        if (aiFunctions.isEmpty()) {
            aiFunctions.add(new TextBean(0, "AI大纲", R.mipmap.ic_ai_outline));
            aiFunctions.add(new TextBean(1, "AI写作", R.mipmap.ic_ai_xz));
            aiFunctions.add(new TextBean(2, "AI润色", R.mipmap.ic_ai_rs));
            aiFunctions.add(new TextBean(3, "AI改写", R.mipmap.ic_ai_gx));
            aiFunctions.add(new TextBean(4, "文章续写", R.mipmap.ic_ai_wzxx));
            aiFunctions.add(new TextBean(5, "文档总结", R.mipmap.ic_ai_wdzj));
            aiFunctions.add(new TextBean(6, "文章总结", R.mipmap.ic_ai_wzzj));
        }
        return aiFunctions;
    }

    // 获取创作模板（带回调）
    public void loadMaterialTemplates(final ResultCallback<List<MaterialTemplateBean.MaterialTemplateData>> callback) {
        // An empty list counts as not loaded, so a call made while a request is still in flight
        // sends a second request.
        if (materialTemplates.isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", "materialPackNew");
            // Request code "1185" with content "materialPackNew"; the JSON response is unwrapped
            // through MaterialTemplateBean.
            ApiRequester.request(GwxzApplication.getInstance(), "1185",
                    GsonUtils.beanToJson(map), new TextCallback() {
                        @Override
                        public void onSuccess(String json) {
                            MaterialTemplateBean bean = GsonUtils.jsonToBean(json, MaterialTemplateBean.class);
                            // Replaces the cache with whatever the server sent; if that list is
                            // empty, the next call requests again.
                            materialTemplates = bean.getData();
                            if (callback != null) {
                                callback.onSuccess(materialTemplates);
                            }
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            if (callback != null) {
                                callback.onFailed(errorMsg);
                            }
                        }
                    });
        } else {
            // Cached path: the callback is answered at once, on the calling thread, with the
            // shared list.
            if (callback != null) {
                callback.onSuccess(materialTemplates);
            }
        }
    }

    public List<ToolsData> getToolsByCategory(String category) {
        // Both categories are built together on the first call; a category other than the two
        // constants gives null from the map.
        if (toolsByCategory.isEmpty()) {
            // 初始化默认数据
            List<ToolsData> pdfTools = new ArrayList<>();
            // The list order does not follow the first number (code 0, PDF to Excel, comes
            // fourth), so a code cannot be used as a position.
            pdfTools.add(new ToolsData(1, "PDF转PPT", R.mipmap.icon_tools_pdf_ppt, FormatConversionActivity.class));
            pdfTools.add(new ToolsData(3, "PDF转Word", R.mipmap.icon_tools_pdf_word, FormatConversionActivity.class));
            pdfTools.add(new ToolsData(2, "PDF转图片", R.mipmap.icon_tools_pdf_pic, FormatConversionActivity.class));
            pdfTools.add(new ToolsData(0, "PDF转Excel", R.mipmap.icon_tools_pdf_excel, FormatConversionActivity.class));
            pdfTools.add(new ToolsData(5, "PPT转PDF", R.mipmap.icon_tools_ppt_pdf, FormatConversionActivity.class));
            pdfTools.add(new ToolsData(6, "PPT转图片", R.mipmap.icon_tools_ppt_pic, FormatConversionActivity.class));
            pdfTools.add(new ToolsData(10, "Word转PDF", R.mipmap.icon_tools_word_pdf, FormatConversionActivity.class));
            // The only PDF-group entry with code -1, and it opens VideoFormatActivity instead of
            // the conversion screen.
            pdfTools.add(new ToolsData(-1, "视频格式转换", R.mipmap.icon_tools_video_format, VideoFormatActivity.class));

            toolsByCategory.put(PDF_TOOLS, pdfTools);

            List<ToolsData> writeTools = new ArrayList<>();
            // Both rewrite entries share code 0 and the same activity; only their titles tell them
            // apart.
            writeTools.add(new ToolsData(0, "AI润色", "文本一键焕新", R.mipmap.icon_tools_write_a, DocumentRewriteActivity.class));
            writeTools.add(new ToolsData(0, "AI改写", "文字即刻出彩", R.mipmap.icon_tools_write_b, DocumentRewriteActivity.class));
            // These two entries have no activity class, only a code (67 and 63), so code that
            // opens a tool must handle a null class.
            writeTools.add(new ToolsData(67, "AI校对", "智能查漏纠错", R.mipmap.icon_tools_write_c, null));
            writeTools.add(new ToolsData(63, "发言稿", "一语直达人心", R.mipmap.icon_tools_write_d, null));
            toolsByCategory.put(WRITE_TOOLS, writeTools);
        }
        return toolsByCategory.get(category);
    }

    public void loadModels(ResultCallback<List<ModelBean>> callback) {
        // Models are fetched only while the cache is empty, using the same "1185" request code as
        // the material templates.
        if (models.isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", "modelPlateNew");
            map.put("appid", "YOUR_APP_ID");
            // Trace: on channel "xiaomi" with isHideModel() false, the body becomes content
            // "modelPlate" and the store app id; on any other channel, or when models are hidden,
            // it keeps "modelPlateNew" and the default id.
            if ("yingyongbao".equals(AppConstants2.appChannel)
                    || "xiaomi".equals(AppConstants2.appChannel)) {
                if (!RemoteConfig.getInstance().isHideModel()) {
                    map.put("content", "modelPlate");
                    map.put("appid", "YOUR_STORE_APP_ID");
                }
            }
            ApiRequester.request(GwxzApplication.getInstance(), "1185",
                    GsonUtils.beanToJson(map), new TextCallback() {
                        @Override
                        public void onSuccess(String s) {
                            final ModelBean bean = GsonUtils.jsonToBean(s, ModelBean.class);
                            if (callback != null) {
                                // The cache is filled only when a callback was given; with a null
                                // callback the response is dropped and the next call requests
                                // again.
                                models = bean.getData();
                                Log.e("##############","getModelList  modelList11==" +models.size());
                                callback.onSuccess(models);
                            }
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            if (callback != null) {
                                callback.onFailed(errorMsg);
                            }
                        }
                    });
        } else {
            // Cached path; the log line reports the size of the list being returned.
            if (callback != null) {
                Log.e("##############","getModelList  modelList22==" +models.size());
                callback.onSuccess(models);
            }
        }
    }

    public void loadDocumentDownloads(ResultCallback<List<DocumentDownloadBean>> callback) {
        if (documentDownloads.isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", "materialPack");
            // Uses requestChatDefault with code "1018" and an extra 0 argument instead of request;
            // only onSuccess is overridden, so this method never calls the callback's onFailed.
            ApiRequester.requestChatDefault(GwxzApplication.getInstance(), "1018", GsonUtils.beanToJson(map)
                    , 0, new TextCallback() {
                @Override
                public void onSuccess(String json) {
                    // The response is parsed straight into a list of DocumentDownloadBean, not
                    // unwrapped from a bean's data field as the other two loaders do.
                    documentDownloads = GsonUtils.jsonToList(json, DocumentDownloadBean.class);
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
