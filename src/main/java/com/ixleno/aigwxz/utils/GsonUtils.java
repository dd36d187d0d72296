/*
 * Converts between Java objects and JSON text through one Gson instance, built at class load with
 * a fixed date pattern, and reads or writes JSON text as UTF-8 files. The conversion methods catch
 * JsonSyntaxException, log it under TAG and hand back a fallback: null for single beans and maps,
 * and an empty or partly filled list for jsonToList. File reading returns whatever text it managed
 * to collect. Saving replaces any existing file and returns the File whether or not the write
 * succeeded.
 */
package com.ixleno.aigwxz.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Json处理工具类
 *
 */
public class GsonUtils {
    private static final String TAG = GsonUtils.class.getSimpleName();
    /**
     * Pattern used for java.util.Date fields in both directions, with a 24-hour clock.
     */
    private static final String DATE_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    private static Gson gson = null;
    private GsonUtils() {}

    /**
     * 利用Gson生成工具
     */
    static {
        if (gson == null) {
            // Runs once when the class loads, so every method shares this single configured
            // instance.
            gson = buildGson();
        }
    }

    /**
     * Bean to json
     *
     * @param bean data bean
     * @return json
     */
    public static String beanToJson(Object bean) {
        String result = null;
        try {
            if (null != gson) {
                result = gson.toJson(bean);
                return result;
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Bean cast Json format exception:" + e);
        }
        return result;
    }

    /**
     * 生成默认日期Gson工具类
     *
     * @return Gson对象
     */
    public static Gson buildGson() {
        return new Gson().newBuilder().setDateFormat(DATE_FORMAT_DEFAULT).create();
    }


    /**
     * json to bean
     *
     * @param jsonString json
     * @param cls        data bean
     * @return bean
     */
    public static <T> T jsonToBean(String jsonString, Class<T> cls) {
        T result = null;
        try {
            if (null != gson) {
                result = gson.fromJson(jsonString, cls);
                return result;
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast Bean Json format exception:" + e);
        }
        return result;
    }

    /**
     * json to list
     *
     * @param jsonString json
     * @param cls        data bean
     * @return list
     */
    public static <T> List<T> jsonToList(String jsonString, Class<T> cls) {
        List<T> result = new ArrayList<>();
        try {
            if (null != gson) {
                JsonElement element = JsonParser.parseString(jsonString);
                // Throws IllegalStateException, which is not caught, when the text parses but is
                // not an array, for example "{}".
                JsonArray array = element.getAsJsonArray();
                for (JsonElement elementJson : array) {
                    // Each element is converted on its own; if one fails, the list keeps the
                    // elements added before it.
                    T entityBean = gson.fromJson(elementJson, cls);
                    result.add(entityBean);
                }
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast List Json format exception:" + e);
        }
        return result;
    }

    /**
     * json to list
     *
     * @param jsonString json
     * @return list
     */
    public static <T> List<Map<String, T>> jsonToListMaps(String jsonString) {
        // Example: "[{\"a\":1}]" gives one map whose "a" value is the Double 1.0, so reading it as
        // an Integer T fails with ClassCastException at the caller.
        List<Map<String, T>> result = null;
        try {
            if (null != gson) {
                // T is erased at runtime, so values are built as Gson chooses for Object, not
                // converted to the caller's T (Gson refuses a TypeToken holding a type variable).
                result = gson.fromJson(jsonString, new TypeToken<List<Map<String, Object>>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast List Json format exception:" + e);
        }
        return result;
    }

    /**
     * json to map
     *
     * @param jsonString json
     * @return map
     */
    public static <T> Map<String, T> JsonToMaps(String jsonString) {
        Map<String, T> result = null;
        try {
            if (null != gson) {
                // Values are built for Object, so "{\"n\":2}" yields n mapped to the Double 2.0
                // whatever T the caller names; reading it as another type fails at the caller with
                // ClassCastException.
                result = gson.fromJson(jsonString, new TypeToken<Map<String, Object>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Json cast Map Json format exception:" + e);
        }
        return result;
    }

    /**
     * 读取Json文件。
     *
     * @param pathName 文件名
     * @return json 字符串
     */
    public static String readJsonFromFile(String pathName) {
        StringBuffer jsonSb = new StringBuffer();
        if (TextUtils.isEmpty(pathName)) {
            return jsonSb.toString();
        }
        // 读取路径文件
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(pathName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings, so lines are joined with nothing between them: a
                // file holding "{" and "}" on two lines returns "{}".
                jsonSb.append(line);
            }
        } catch (FileNotFoundException e) {
            // A missing file leaves the buffer empty, so the caller gets an empty string rather
            // than null.
            Log.e(TAG, "readStrFromFile FileNotFoundException");
        } catch (IOException e) {
            Log.e(TAG, "readStrFromFile IOException");
        }
        return jsonSb.toString();
    }

    /**
     * 保存json文件。
     *
     * @param jsonStr  json 字符串
     * @param pathName 文件名
     * @return 文件对象
     */
    public static File saveJsonToFile(String jsonStr, String pathName) {
        File file = new File(pathName);
        // 保存文件
        if (TextUtils.isEmpty(jsonStr) || TextUtils.isEmpty(pathName)) {
            Log.e(TAG, "saveStrToFile param invalid");
            // The returned File does not show that the save failed; callers must check its
            // existence or contents themselves.
            return file;
        }
        // 如果文件已经存在，先删除后保存新的
        if (file.exists() && !file.delete()) {
            Log.e(TAG, "file exist but delete fail");
            return file;
        }
        FileOutputStream output;
        try {
            // 创建输出流
            output = new FileOutputStream(pathName);
            FileChannel fc = output.getChannel();
            // 写到本地
            fc.write(ByteBuffer.wrap(jsonStr.getBytes(StandardCharsets.UTF_8)));
            // Closing the channel also closes the FileOutputStream it came from, which is why
            // output is not closed separately.
            fc.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "saveStrToFile FileNotFoundException");
        } catch (IOException e) {
            Log.e(TAG, "saveStrToFile IOException");
        }
        return file;
    }

}
