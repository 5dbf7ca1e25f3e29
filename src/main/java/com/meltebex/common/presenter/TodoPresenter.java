package com.meltebex.common.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AbsListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soundcloud.android.crop.Crop;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.app.ZDTApplication;
import com.meltebex.base.BasePresenter;
import com.meltebex.common.entity.UndoMsg;
import com.meltebex.common.view.ITodoView;
import com.meltebex.utils.comment.ImageUtils;
import com.meltebex.utils.comment.MD5Util;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class TodoPresenter extends BasePresenter implements AbsListView.OnScrollListener{
    private Activity activity;
    private ITodoView iTodoView;
    private boolean hasNext=false;
    /**
     * Zero means no cursor, and getData then omits next_cursor and asks for the first page.
     */
    private int nextCursor=0;
    /**
     * Collects every page received; the whole list, not just the newest page, is handed to the
     * view each time.
     */
    private List<UndoMsg> undoMsgs=new ArrayList<>();
    public TodoPresenter(Activity activity, ITodoView iTodoView) {
        super(activity);
        this.activity=activity;
        this.iTodoView=iTodoView;
        // The first request goes out as soon as the presenter is constructed, and the footer stays
        // hidden while that first page loads.
        getData();
        iTodoView.hideFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When scrolling stops, image loading resumes; if the last row is visible (last visible
        // position equals count - 1, e.g. 19 with 20 rows), the next page is requested.
        if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            ImageLoader.getInstance().resume();
            if (view.getLastVisiblePosition()==view.getCount()-1) {
                // A shown footer marks a request in flight; getData's callbacks hide it on both
                // success and failure, which reopens this gate.
                if (hasNext&&!iTodoView.isFooterShow()) {
                    iTodoView.showFooter();
                    getData();
                }
            }
        }
        // Image loading is paused during a fling, so no images are decoded while rows fly past.
        if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            ImageLoader.getInstance().pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    /**
     * Opens the picker in multi-select mode with the camera off and at most 9 images; the selected
     * paths come back through activityResult under RESULT_LOAD_IMAGE.
     */
    public void addPhoto(){
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
        // 最大图片选择数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        activity.startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }
    /**
     * Request codes that activityResult routes on; they must not clash with Crop.REQUEST_CROP or
     * other codes the host activity uses.
     */
    public static final int RESULT_TAKE_IMAGE = 2456;
    public static final int RESULT_LOAD_IMAGE=2457;
    /**
     * Set by takePic and read back in activityResult, so it must still be set when the camera
     * returns.
     */
    private File cameraFile;
    private String path;
    /**
     * Names the capture file by current milliseconds under the SD path and passes its URI as
     * EXTRA_OUTPUT, so the camera writes the full image to that file rather than returning a
     * thumbnail.
     */
    public void takePic() {
        cameraFile = new File(Utils.getSDPath(), System.currentTimeMillis() + ".jpg");
        // Create the parent path
        cameraFile.getParentFile().mkdirs();
        activity.startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                RESULT_TAKE_IMAGE);
    }
    /**
     * Handles three results: a finished crop is compressed and uploaded, a camera shot that exists
     * on disk is sent to cropping, and gallery picks are compressed and uploaded directly. Any
     * result other than RESULT_OK is ignored.
     */
    public void activityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            Uri uri=Crop.getOutput(data);
                // The crop output is the cache-dir cropped.jpg set in beginCrop, so each crop
                // overwrites the previous one.
                path=uri.getPath();
                List<String> paths=new ArrayList<>();
            paths.add(path);
            List<String> imgPaths= compressImg(paths);
            postPhotos(imgPaths);
        }
        if (requestCode==RESULT_TAKE_IMAGE&&resultCode==Activity.RESULT_OK) {
            if (cameraFile != null && cameraFile.exists())
                beginCrop(Uri.fromFile(cameraFile));
        }
        if (requestCode==RESULT_LOAD_IMAGE&&resultCode==Activity.RESULT_OK) {
            List<String> paths=data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            List<String> imgPaths= compressImg(paths);
            postPhotos(imgPaths);
        }
    }

    /**
     * 压缩图片
     * @param paths
     * @return
     */
    public List<String> compressImg(List<String> paths){
        // Writes one compressed copy per input into the application image folder, bounded by
        // screen width and height, and returns the new paths in input order; an empty input yields
        // an empty list.
        List<String> imgPaths=new ArrayList<>();
        for (String path:paths){
            String imgPath=ZDTApplication.IMAGE_PATH+"/"+System.currentTimeMillis()+".jpg";
            ImageUtils.saveCompressImg(path,imgPath,
                    Utils.getScreenWidth(activity),
                    Utils.getScreenHeight(activity));
            imgPaths.add(imgPath);
        }
        return imgPaths;
    }
    private void postPhotos(List<String> paths){
        String time = String.valueOf(System.currentTimeMillis());
        // Builds the signature: TreeMap iterates keys in sorted order, so the string is
        // taid=<id>timestamp=<ms> followed directly by the access token, and its MD5 is added as
        // sign. Because sign is put after hashing, it is not part of its own input.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("taid", AccountInfoConfig.getId(activity));
        treeMap.put("timestamp", time);
        Set<String> keys = treeMap.keySet();
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : keys) {
            stringBuffer.append(key).append("=").append(treeMap.get(key));
        }
        stringBuffer.append(AccountInfoConfig.getAccess_token(activity));
        treeMap.put("sign", MD5Util.getMD5(stringBuffer.toString()));
        // Each compressed path becomes one file sent under the pics field.
        File[] files=new File[paths.size()];
        for (int i=0;i<paths.size();i++){
            files[i]=new File(paths.get(i));
        }
        // The outcome is reported only by a toast; the to-do list is not reloaded after an upload.
        httpManager.uploadFile(activity, "/photo/upload", treeMap, "pics", new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                Toast.makeText(activity,"上传成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(activity,"上传失败",Toast.LENGTH_SHORT).show();
            }
        }, files);
    }
    private void getData(){
        TreeMap<String,String> treeMap=new TreeMap<>();
        if (nextCursor>0)
            treeMap.put("next_cursor",String.valueOf(nextCursor));
        httpManager.postData(activity, "/todo/list", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                JSONObject jsonObject=JSONObject.parseObject(data);
                hasNext=jsonObject.getBoolean("has_next");
                nextCursor=jsonObject.getInteger("next_cursor");
                List<UndoMsg> page=JSONArray.parseArray(jsonObject.getString("data_list"),UndoMsg.class);
                undoMsgs.addAll(page);
                iTodoView.setData(undoMsgs);
                iTodoView.hideFooter();
            }

            @Override
            public void fail(String msg) {
                iTodoView.hideFooter();
            }
        });
    }

    @Override
    public void onFinish() {

    }
    /**
     * Starts a square crop of the source into cropped.jpg in the cache directory; the crop screen
     * returns to activityResult under Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped.jpg"));
        Crop.of(source, destination).asSquare().start(activity);
    }

}
