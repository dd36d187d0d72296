/*
 * Lets the user choose a .txt, .doc or .docx file found on external storage and sends it to
 * another screen over RxBus. initView shows a loading dialog and scans the storage tree on a
 * background thread into allFiles. uiHandler then hides the dialog and fills the list. Each
 * keystroke in the search box rebuilds filteredFiles, and a tap stores the row position in the
 * adapter. Next looks up that position in whichever list is currently shown, posts the file and
 * finishes.
 */
package com.ixleno.aigwxz.xzui.activity.home;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.aigwxz.R;
import com.ixleno.aigwxz.network.requests.bean.Mp3Info;
import com.ixleno.aigwxz.utils.StringUtil;
import com.ixleno.aigwxz.utils.Utils;
import com.ixleno.aigwxz.utils.rxbus.RefreshEvent;
import com.ixleno.aigwxz.xzui.BaseActivity;
import com.ixleno.aigwxz.ui.adapter.Mp3ListAdapter;
import com.ixleno.aigwxz.ui.dialog.LoadingDialog2;
import com.ixleno.aigwxz.ui.dialog.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextWordActivity extends BaseActivity {
    private View backView;
    private TextView titleView;
    private View nextView;
    private TextView nextText;
    private ListView txtListView;
    private View txtListContainer;
    private EditText inputEdit;
    private LinearLayout rootLayout;
    /**
     * Filled only by scanFiles on the worker thread, and read once the handler reports that the
     * scan is done.
     */
    private List<Mp3Info> allFiles = new ArrayList<>();
    /**
     * Rebuilt from allFiles on every text change, so its positions differ from those in allFiles.
     */
    private List<Mp3Info> filteredFiles = new ArrayList<>();
    private List<Mp3Info> selectedFiles = new ArrayList<>();
    Mp3ListAdapter fileAdapter;

    LoadingDialog2 scanLoadingDialog;

    // Message 1000 is sent once the background file scan has finished
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1000) {
                scanLoadingDialog.hideDialog();
                fileAdapter.setMp3List(allFiles);
                fileAdapter.notifyDataSetChanged();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_word;
    }

    @Override
    protected void initView() {
        bindViews(getWindow().getDecorView());
        Utils.setStatusBar(this, rootLayout);
        titleView.setText("导入文本");
        // The dialog is created only once, and cannot be closed by touching outside it, so the
        // user waits for the scan to finish.
        if(null == scanLoadingDialog) {
            scanLoadingDialog = new LoadingDialog2(TextWordActivity.this, "扫描中...");
            scanLoadingDialog.setCanceledOnTouchOutside(false);
        }
        scanLoadingDialog.showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole external storage tree is walked on a separate thread, so the main
                // thread stays free during the scan.
                File rootPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                scanFiles(rootPath);
                uiHandler.sendEmptyMessage(1000);
            }
        }).start();
        // The adapter is set before the scan's message can be handled, because that message only
        // runs on the main thread after initView returns.
        fileAdapter = new Mp3ListAdapter(this);
        txtListView.setAdapter(fileAdapter);
        txtListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int position, long id) {
                fileAdapter.selectedIndex = position;
                fileAdapter.notifyDataSetChanged();
                GravityEngineAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterFiles();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void filterFiles(){
        filteredFiles.clear();
        String keyword = inputEdit.getText().toString();
        // An empty keyword shows the full list again and keeps the old selection. A keyword resets
        // the selection to -1, because positions shift. Example: allFiles [a.txt, b.doc, ab.txt]
        // with keyword "b" gives [b.doc, ab.txt], so an earlier index 2 would be out of range.
        if(StringUtil.isEmpty(keyword)){
            fileAdapter.setMp3List(allFiles);
            fileAdapter.notifyDataSetChanged();
        } else {
            for(int i=0;i<allFiles.size();i++){
                // This is a case-sensitive substring match on the file name only.
                if(allFiles.get(i).getFileName().contains(keyword)){
                    filteredFiles.add(allFiles.get(i));
                }
            }
            fileAdapter.setMp3List(filteredFiles);
            fileAdapter.setSelectedIndex(-1);
            fileAdapter.notifyDataSetChanged();
        }
    }

    // Recursively collects non-empty .txt, .doc and .docx files
    private void scanFiles(File rootPath){
        File files[] = rootPath.listFiles();
        try{
            for(File currentFile : files){
                if(!currentFile.isDirectory()){
                    // The extension check is case-sensitive, so "NOTES.TXT" is not collected.
                    if(currentFile.getName().endsWith(".txt") || currentFile.getName().endsWith(".doc") || currentFile.getName().endsWith(".docx")){

                    } else {
                        continue;
                    }
                    String filesize;
                    long sizeBytes = currentFile.length();
                    // Empty files are never listed.
                    if (sizeBytes == 0) continue;
                    // Integer division truncates the size. Example: 1024 gives "1024B", 1536 gives
                    // "1KB", and 3,500,000 gives "3MB".
                    if (sizeBytes <= 1024) {
                        filesize = sizeBytes + "B";
                    } else if (sizeBytes > 1024 && sizeBytes <= 1024*1024) {
                        filesize = (sizeBytes / 1024) + "KB";
                    } else {
                        filesize = (sizeBytes / (1024 * 1024)) + "MB";
                    }
                    Mp3Info mp3Info = new Mp3Info();
                    mp3Info.setFileName(currentFile.getName());
                    mp3Info.setUrl(currentFile.getAbsolutePath());
                    mp3Info.setFileSize(filesize);
                    allFiles.add(mp3Info);
                }else if(currentFile.isDirectory()){
                    // The recursion goes depth-first, so files appear in the order listFiles
                    // returns them within each directory.
                    scanFiles(currentFile);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onBackItemClicked(View v){
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void bindViews(View view){
        rootLayout = view.findViewById(R.id.m_root_ll);
        titleView = view.findViewById(R.id.m_title_tv);
        txtListView = view.findViewById(R.id.m_txt_lv);
        nextText = view.findViewById(R.id.m_next_tv);
        inputEdit = view.findViewById(R.id.m_input_et);

        backView = view.findViewById(R.id.m_back_iv);
        nextView = view.findViewById(R.id.m_next_tv);
        txtListContainer = view.findViewById(R.id.m_txt_lv);
        backView.setOnClickListener(v -> onBackItemClicked(v));
        nextView.setOnClickListener(v -> onNextClicked(v));
    }

    private void onNextClicked(View v){
        onClick(v);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onClick(View v) {
        int viewId = v.getId();
        if (viewId != R.id.m_back_iv) {
            if (viewId != R.id.m_next_tv) {
                return;
            }
            // An index of -1 means no row is selected, which blocks moving on.
            int index = fileAdapter.selectedIndex;
            if(index == -1){
                MessageDialog dialog = new MessageDialog(TextWordActivity.this);
                dialog.setTitleText("出错了");
                dialog.setMessage("请先选择文件，然后才可以进入下一步！");
                dialog.setPositiveButton("知道了",0, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
                    }
                });
                dialog.show();
                return;
            }
            Mp3Info mp3Info;
            // The index refers to the list currently shown: allFiles when the search box is empty,
            // and filteredFiles otherwise.
            if(StringUtil.isEmpty(inputEdit.getText().toString())){
                mp3Info = allFiles.get(index);
            } else {
                mp3Info = filteredFiles.get(index);
            }
            // The event is posted under the "refresh" tag with type "update_audio", and the "txt"
            // trade number marks it as a text file.
            RefreshEvent refreshEvent = new RefreshEvent("update_audio");
            refreshEvent.setMp3Info(mp3Info);
            refreshEvent.setTradeno("txt");
            RxBus.get().post("refresh", refreshEvent);
            finish();
        } else {
            finish();
        }
    }
}
