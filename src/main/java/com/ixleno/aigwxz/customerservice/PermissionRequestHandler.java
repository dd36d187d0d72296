/*
 * Handles permission requests raised by the customer-service SDK: each event's scene type is
 * mapped to the Android permissions it needs plus one purpose line for each. If all are already
 * granted, the SDK callback is told the event succeeded; otherwise Utils.goPermission receives the
 * purposes and permissions, and the callback is not called here. Events from a finishing activity,
 * and scene 10, end without any callback.
 */
package com.ixleno.aigwxz.customerservice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.Toast;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.ixleno.aigwxz.utils.PermissionUtils;
import com.ixleno.aigwxz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class PermissionRequestHandler implements UnicornEventBase<RequestPermissionEventEntry> {

    private Context context;
    /**
     * Maps permission constants to user-facing labels; several permissions share one label so
     * describePermissions can merge them.
     */
    private Map<String,String> permissionNames = new HashMap<>();

    public PermissionRequestHandler(Context context){
        this.context = context;
        permissionNames.put(Manifest.permission.RECORD_AUDIO,"麦克风");
        permissionNames.put(Manifest.permission.CAMERA,"相机");
        permissionNames.put(Manifest.permission.READ_EXTERNAL_STORAGE,"存储");
        permissionNames.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,"存储");
        permissionNames.put(Manifest.permission.READ_MEDIA_AUDIO,"多媒体文件");
        permissionNames.put(Manifest.permission.READ_MEDIA_IMAGES,"多媒体文件");
        permissionNames.put(Manifest.permission.READ_MEDIA_VIDEO,"多媒体文件");
        permissionNames.put(Manifest.permission.POST_NOTIFICATIONS,"通知栏权限");
    }

    /**
     * Permissions without a label are skipped and the HashSet drops repeats, so
     * READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE and CAMERA give two labels, "存储、相机" or "相机、存储"
     * since set order is not fixed. Null, empty or all-unlabelled input gives "".
     */
    private String describePermissions(List<String> per){
        if(per == null || per.size() == 0){
            return "";
        }
        HashSet<String> labels = new HashSet<>();
        for(int i=0; i < per.size(); i++){
            if(!TextUtils.isEmpty(permissionNames.get(per.get(i)))){
                labels.add(permissionNames.get(per.get(i)));
            }
        }

        if(labels.isEmpty()){
            return "";
        }
        StringBuilder permissions = new StringBuilder();
        for (String permission : labels){
            permissions.append(permission).append("、");
        }
        // Always true here because labels is non-empty; removes the single trailing separator.
        if (permissions.length() > 0){
            permissions.deleteCharAt(permissions.length() - 1);
        }
        return permissions.toString();
    }

    @Override
    public void onEvent(RequestPermissionEventEntry entry, Context cxt, EventCallback<RequestPermissionEventEntry> callback) {
        // The context may be an Activity or a wrapper around one; either way a finishing activity
        // ends the event early. Only one wrapper level is unwrapped.
        if (cxt instanceof Activity) {
            if (((Activity) cxt).isFinishing()) {
                return;
            }
        } else if (cxt instanceof ContextWrapper) {
            if (((ContextWrapper) cxt).getBaseContext() instanceof Activity) {
                if (((Activity) ((ContextWrapper) cxt).getBaseContext()).isFinishing()) {
                    return;
                }
            }
        }

        int type = entry.getScenesType();
        // Scene 10 only shows a notification-permission toast, using the context stored at
        // construction rather than cxt.
        if(type == 10){
            Toast.makeText(context, "适配Android13,没有通知栏权限,需要给通知栏权限", Toast.LENGTH_SHORT).show();
            return;
        }

        ArrayList<String> description = new ArrayList<>();
        ArrayList<String> permissions = new ArrayList<>();
        // Scenes 3 and 4 share one case; scenes 2 through 6 all ask only for
        // WRITE_EXTERNAL_STORAGE, differing just in purpose text.
        switch (type){
            case 1:
                permissions.add(Manifest.permission.RECORD_AUDIO);
                permissions.add(Manifest.permission.CAMERA);
                description.add("录音权限用于使用拍摄视频时记录声音");
                description.add("相机权限用于使用拍摄视频时打开摄像头，拍摄视频");
                break;
            case 2:
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                description.add("读写权限用于获取图片及存储临时照片等");
                break;
            case 3:
            case 4:
                description.add("读写权限用于获取本地视频及存储临时视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 5:
                description.add("读写权限用于获取本地图片,音视频等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 6:
                description.add("读写权限用于获取图片及存储临时照片等");
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case 7:
                description.add("相机权限用于使用手机摄像头进行拍照，以便上传图片给客服");
                permissions.add(Manifest.permission.CAMERA);
                break;
            case 8:
                description.add("录音权限用于使用麦克风记录声音,发送语音给客服");
                permissions.add(Manifest.permission.RECORD_AUDIO);
                break;
        }

        // Scene 1 is the only one with two permissions, so it takes the array check; every other
        // mapped scene checks its single permission.
        if(permissions.size()>1){
            String[] arr = new String[permissions.size()];
            for(int i=0; i< permissions.size(); i++){
                arr[i] = permissions.get(i);
            }
            if(!PermissionUtils.checkPermission(cxt, arr)){
                Utils.goPermission(cxt,description,permissions);
            }else {
                callback.onProcessEventSuccess(entry);
            }
        }else {
            if(!PermissionUtils.checkPermission(cxt, permissions.get(0))){
                Utils.goPermission(cxt,description,permissions);
            }else {
                callback.onProcessEventSuccess(entry);
            }
        }


    }

    /**
     * Returns true for every entry without inspecting it.
     */
    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry requestPermissionEventEntry) {
        return true;
    }
}
