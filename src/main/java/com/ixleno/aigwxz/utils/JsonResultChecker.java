/*
 * Interprets a JSON reply string with code, message and data fields and reports the outcome
 * through Iu4e28IL11.iiI1, returning true only when code is 200 and message is SUCCESS. Both
 * methods check in the same order: a non-200 code, then a message that itself holds JSON with
 * illegalTexts, then SUCCESS, then any other message shown as-is. They differ only in what happens
 * to a non-empty illegalTexts list. A parse failure is caught and its message shown, so neither
 * method throws JSONException.
 */
package com.ixleno.aigwxz.utils;

import android.widget.EditText;

import com.hjq.toast.Iu4e28IL11;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResultChecker {


    public static boolean checkResult(String resultStr, EditText etInput) {
        try {
            JSONObject json = new JSONObject(resultStr);
            // A missing or non-numeric code defaults to -1, so it takes the same failure branch as
            // any other non-200 value.
            int code = json.optInt("code", -1);
            if (code != 200) {
                Iu4e28IL11.iiI1("修改失败");
                return false;
            }

            String message = json.optString("message", "");
            JSONObject dataObj = json.optJSONObject("data");
            // 处理敏感词检测
            if (message.startsWith("{") && message.contains("illegalTexts")) {
                // Only a message that starts with a brace and contains illegalTexts is parsed
                // again. If that text is still not valid JSON, the JSONException is handled by the
                // catch below.
                JSONObject msgJson = new JSONObject(message);
                List<String> illegalWords = new ArrayList<>();
                JSONArray arr = msgJson.optJSONArray("illegalTexts");
                if (arr != null && arr.length() > 0) {
                    StringBuilder wordsBuilder = new StringBuilder();
                    wordsBuilder.append("检测到敏感词：");
                    for (int i = 0; i < arr.length(); i++) {
                        illegalWords.add(arr.getString(i));
                        wordsBuilder.append(arr.getString(i));
                        // A separator goes only between items. For example, illegalTexts ["a","b"]
                        // produces 检测到敏感词：a、b.
                        if (i < arr.length() - 1) wordsBuilder.append("、");
                    }
                    Iu4e28IL11.iiI1(wordsBuilder.toString());
                } else {
                    Iu4e28IL11.iiI1("内容包含敏感词，文本检测不通过！");
                }
                return false;
            }

            // 大小写不敏感
            if ("SUCCESS".equalsIgnoreCase(message)) {
                // If data.results exists, its string is shown. For example, data {"results":"已保存"}
                // shows 已保存; without data or results, the fixed fallback text is used.
                String modifyMsg = dataObj != null && dataObj.has("results") ? dataObj.optString("results") : "操作成功";
                Iu4e28IL11.iiI1(modifyMsg);
                return true;
            }

            // 其他场景
            Iu4e28IL11.iiI1(message);
            return false;

        } catch (JSONException e) {
            e.printStackTrace();
            // An empty or non-JSON resultStr ends up here, and the exception's message is shown
            // instead of a fixed text.
            Iu4e28IL11.iiI1(e.getMessage());
            return false;
        }
    }


    /**
     * Uses the same checks and return values as checkResult, but hands a non-empty illegalTexts
     * list to Utils.illegalMessageCodeV2 together with etInput and its current text. On that path
     * etInput must be non-null because getText is called on it.
     */
    public static boolean checkResultV2(String resultStr, EditText etInput) {
        try {
            JSONObject json = new JSONObject(resultStr);
            int code = json.optInt("code", -1);
            if (code != 200) {
                Iu4e28IL11.iiI1("修改失败"); // code 非200，接口调用失败
                return false;
            }

            String message = json.optString("message", "");
            JSONObject dataObj = json.optJSONObject("data");

            // 处理敏感词检测
            if (message.startsWith("{") && message.contains("illegalTexts")) {
                JSONObject msgJson = new JSONObject(message); // message内容为json字符串
                List<String> illegalWords = new ArrayList<>();
                JSONArray arr = msgJson.optJSONArray("illegalTexts");
                // An absent or empty array falls back to the generic rejection text. Either way
                // the method returns false.
                if (arr != null && arr.length() > 0) {
                    StringBuilder wordsBuilder = new StringBuilder();
                    wordsBuilder.append("检测到敏感词：");
                    for (int i = 0; i < arr.length(); i++) {
                        illegalWords.add(arr.getString(i));
                        wordsBuilder.append(arr.getString(i));
                        if (i < arr.length() - 1) wordsBuilder.append("、");
                    }
                    Utils.illegalMessageCodeV2(illegalWords, etInput, etInput.getText().toString());
                } else {
                    Iu4e28IL11.iiI1("内容包含敏感词，文本检测不通过！");
                }
                // 有敏感词，拦截
                return false;
            }

            // 常规成功
            if ("SUCCESS".equalsIgnoreCase(message)) {
                String modifyMsg = dataObj != null && dataObj.has("results") ? dataObj.optString("results") : "操作成功";
                Iu4e28IL11.iiI1(modifyMsg);
                return true;
            }

            // 其他场景——一般是报错
            Iu4e28IL11.iiI1(message);
            return false;

        } catch (JSONException e) {
            e.printStackTrace();
            Iu4e28IL11.iiI1(e.getMessage());
            return false;
        }
    }



}
