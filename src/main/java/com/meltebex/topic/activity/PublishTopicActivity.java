package com.meltebex.topic.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.topic.entity.TopicGroup;
import com.meltebex.topic.presenter.PublishTopicPresenter;
import com.meltebex.topic.view.IPublishTopicView;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.event.DeletePhoto;
import com.meltebex.utils.event.UpdateEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apmem.tools.layouts.FlowLayout;

public class PublishTopicActivity extends BaseActivity implements IPublishTopicView {

    public static final int REQUEST_PICK_PHOTO = 1;
    public static final int REQUEST_SHOW_PHOTO = 2;
    private LinearLayout.LayoutParams layoutParams;

    private PublishTopicPresenter publishTopicPresenter;

    @Bind(R.id.activity_publish_edit)
    EditText activityPublishEdit;

    @Bind(R.id.activity_publish_photos_lay)
    FlowLayout activityPublishPhotosLay;

    @Bind(R.id.activity_publish_anonymous_check)
    CheckBox activityPublishAnonymousCheck;

    LinearLayout.LayoutParams itemLp;

    private InputMethodManager manager;
    private TopicGroup topicGroup;

    private ArrayList<String> paths = new ArrayList<>();

    /**
     * Shown while a post is in progress and dismissed by success or fail.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("发布中，请稍后");

        topicGroup = (TopicGroup) getIntent().getSerializableExtra("topicgroup");

        publishTopicPresenter = new PublishTopicPresenter(this, this, topicGroup);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Fits four square tiles and five margin_10 gaps across the screen; for example, a width
        // of 1080 and a margin of 30 give (1080 - 150) / 4 = 232 pixels.
        int size = (Utils.getScreenWidth(this) - Utils.getDimensionPixelOffset(this, R.dimen.margin_10) * 5) / 4;
        itemLp = new LinearLayout.LayoutParams(size, size);

        init();
    }

    private void init() {
        // Hides the back icon and gives the left text a margin_8 left margin, so the left side
        // shows text only.
        mToolBarback.setVisibility(View.GONE);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_8), 0, 0, 0);
        toobarLeftText.setLayoutParams(layoutParams);

        toobar.setBackgroundResource(R.color.button);
        toobarLeftLayout.setBackgroundResource(R.drawable.toobar_button_selector);
        initTitleBarWithRightTxt("发布帖子", "发布");

        toobarLeftText.setText(R.string.cancel);
        // The add tile is the only child at this point; photos are later inserted at index 0,
        // which keeps this tile last.
        activityPublishPhotosLay.addView(getPhotoView(R.mipmap.ic_add_photo));
    }


    @OnCheckedChanged(R.id.activity_publish_anonymous_check)
    void isAnonymous(boolean isChecked) {
        publishTopicPresenter.setIsanonymous(isChecked);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_publish_me;
    }

    @Subscribe
    public void onEvent(DeletePhoto photo) {
        String path = photo.getPath();
        if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
            paths.remove(path);
            publishTopicPresenter.delete(path.replace("file://", ""));
            activityPublishPhotosLay.removeView(activityPublishPhotosLay.findViewWithTag(path));
        }
    }

    @OnClick(R.id.toobar_left_layout)
    public void goBack() {
        Utils.closeSoftInput(manager, activityPublishEdit, false);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through goBack so the keyboard is closed before finishing, and returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.toobar_right_text)
    public void postInfo() {
        // Text is trimmed, so input that is only whitespace gets the toast and nothing is sent.
        String content = activityPublishEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("说点什么吧");
        } else {
            // Not cancelable, so the user cannot dismiss it while posting; only success or fail
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            publishTopicPresenter.postInfo(content);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void success() {
        Utils.closeSoftInput(manager, activityPublishEdit, false);
        // RESULT_OK tells the starting screen that the post went through.
        setResult(RESULT_OK);
        progressDialog.dismiss();
        showToast("发布成功");
        finish();
    }

    @Override
    public void fail() {
        Utils.closeSoftInput(manager, activityPublishEdit, false);
        // On failure the screen stays open with the text kept, and an UPDATE_LIST event is posted
        // on the bus.
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_LIST));
        progressDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void addPhoto(List<String> paths) {
        // Each tile goes in at index 0, so for [a, b] the row reads b, a, then the add tile. The
        // index argument is not used by getPhotoView.
        for (int i = 0; i < paths.size(); i++) {
            activityPublishPhotosLay.addView(getPhotoView(paths.get(i), i), 0);
        }
    }

    @Override
    public void deletePhoto(String Path) {
        activityPublishPhotosLay.removeView(activityPublishPhotosLay.findViewWithTag(Path));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes are matched by the presenter, which then calls addPhoto or
        // deletePhoto.
        publishTopicPresenter.activityResult(requestCode, resultCode, data);
    }

    private View getPhotoView(final String path, final int index) {
        // Building a tile also records its URI in paths, so every call adds an entry, even for a
        // path that is already present.
        paths.add("file://" + path);
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_photo, null);
        convertView.setTag("file://" + path);
        ImageView imgView = (ImageView) convertView.findViewById(R.id.item_photo_img);
        imgView.setLayoutParams(itemLp);
        ImageLoader.getInstance().displayImage("file://" + path, imgView, getDisplayImageOptions());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up at click time, so it stays correct after earlier
                // photos have been removed; indexOf returns the first match if the path appears
                // twice.
                Utils.startPhotoView(PublishTopicActivity.this, paths, paths.indexOf("file://" + path), true);
            }
        });


        return convertView;
    }

    private View getPhotoView(int rid) {
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_photo, null);
        ImageView imgView = (ImageView) convertView.findViewById(R.id.item_photo_img);
        imgView.setLayoutParams(itemLp);
        imgView.setImageResource(rid);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nine-photo limit is checked against the presenter's count, not against
                // paths.
                if (publishTopicPresenter.getPhotosSize() < 9) {
                    addPhotos();
                } else {
                    showToast("不能超过9张哦");
                }
            }
        });
        return convertView;
    }

    private void addPhotos() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // The picker allows as many selections as are left of the nine.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9 - publishTopicPresenter.getPhotosSize());
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        // The picker's selection comes back through onActivityResult with REQUEST_PICK_PHOTO.
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }
}
