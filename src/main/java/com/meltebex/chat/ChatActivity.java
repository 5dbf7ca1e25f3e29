/*
 * Runs a one-to-one chat screen on the Easemob chat SDK, keyed by the partner id passed in the
 * "uid" extra and used in string form as the conversation name. init loads the stored conversation
 * into a MessageAdapter and resolves the partner's name and avatar from a local ORMLite table,
 * falling back to a signed /user/info request whose result is cached. Text, gallery and camera
 * input all reach sendMessage, which relies on the message already having been added to the
 * conversation. Both the send callback and the new-message receiver post what=0 to the handler,
 * which reloads the whole list on the main thread.
 */
package com.meltebex.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.PathUtil;
import com.j256.ormlite.dao.Dao;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.MD5Util;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.event.MsgEvent;
import com.meltebex.utils.http.AsyncHttpClientManager;
import com.meltebex.utils.http.ResponseBean;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implementing both emoji fragment listeners lets the picker insert and delete emoji directly in
 * etSendmessage.
 */
public class ChatActivity extends BaseActivity implements EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        EmojiconGridFragment.OnEmojiconClickedListener {

    /**
     * Partner id from the intent, or 0 when the extra is missing; toChatUsername holds the same
     * value as a string.
     */
    private int uid;
    /**
     * These fields are filled by the generated view binder, which is why they are package-private
     * and not private.
     */
    @Bind(R.id.activity_chat_back)
    LinearLayout activityChatBack;
    @Bind(R.id.activity_chat_nickname)
    TextView activityChatNickname;
    @Bind(R.id.activity_chat_uinfo)
    ImageView activityChatUinfo;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.activity_chat_biaoqing)
    ImageView activityChatBiaoqing;
    @Bind(R.id.activity_chat_add)
    ImageView activityChatAdd;
    @Bind(R.id.et_sendmessage)
    EmojiconEditText etSendmessage;
    @Bind(R.id.edittext_layout)
    RelativeLayout edittextLayout;
    @Bind(R.id.btn_send)
    Button btnSend;
    @Bind(R.id.rl_bottom)
    LinearLayout rlBottom;
    @Bind(R.id.chat_emojicons_layout)
    LinearLayout chatEmojiconsLayout;
    @Bind(R.id.chat_pic_layout)
    LinearLayout chatPicLayout;
    @Bind(R.id.chat_pic_xc)
    LinearLayout chatPicXc;
    @Bind(R.id.chat_pic_pz)
    LinearLayout chatPicPz;
    private  MessageAdapter adapter;
    private EMConversation conversation;
    private String toChatUsername;
    private InputMethodManager manager;
    /**
     * Request codes only need to differ, so that onActivityResult can tell the gallery result from
     * the camera result.
     */
    public static final int REQUEST_CODE_LOCAL = 19;
    public static final int REQUEST_CODE_CAMERA = 18;
    private DataBaseHelper dataBaseHelper;
    private Dao<IMUserBean, Integer> imUserBeanDao;
    private Drawable[]         micImages;
    /**
     * Set just before the camera is launched and read back in onActivityResult, because the camera
     * writes the photo to this file.
     */
    private File cameraFile;
    private UserInfo userInfo;
    private int pagesize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    /**
     * 初始化
     */
    private void init(){
        dataBaseHelper = new DataBaseHelper(ChatActivity.this);
        imUserBeanDao  = dataBaseHelper.getImUserBeanDao();
        manager        = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard stays hidden when the screen opens, until the user taps the input field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        uid            = getIntent().getIntExtra("uid", 0);
        // For this one fixed id the user-info button is hidden, and getUserFromDb shows a fixed
        // title in place of a looked-up name.
        if (uid == 10000){
            activityChatUinfo.setVisibility(View.INVISIBLE);
        }
        toChatUsername = String.valueOf(uid);
        // The adapter must exist before getUserFromDb runs, because that method hands the partner
        // record to it.
        adapter        = new MessageAdapter(this);
        conversation   = EMChatManager.getInstance().getConversation(toChatUsername);
        // The conversation is marked read as soon as it is opened.
        conversation.resetUnreadMsgCount();
        List<EMMessage> msgs = conversation.getAllMessages();
        getUserFromDb(uid);
        adapter.setMessages(msgs);
        list.setAdapter(adapter);
        // The scroll runs only when there are messages, so the index is at least 0; with 20
        // messages it selects item 19.
        if (adapter.getCount()>0){
            list.setSelection(adapter.getCount() - 1);
        }
        // The event is posted after the unread count is reset, so subscribers see this
        // conversation as read.
        EventBus.getDefault().post(new MsgEvent());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    /**
     * 用户详情
     */
    @OnClick(R.id.activity_chat_uinfo)
    void goUserInfo(){
        // The homepage receives a UserInfo that carries only the id, under the "user" key.
        UserInfo userInfo = new UserInfo();
        userInfo.setId(uid);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", userInfo);
        launchActivity(UserHomepageActivity.class, bundle);
    }

    /**
     * 回退
     */
    @OnClick(R.id.activity_chat_back)
    void back(){
        EventBus.getDefault().post(new MsgEvent());
        // The keyboard is closed before finish so it does not stay open over the previous screen.
        Utils.closeSoftInput(manager, etSendmessage, false);
        finish();
    }

    /**
     * 显示添加
     */
    @OnClick(R.id.activity_chat_add)
    void showAdd(){
        // The picture and emoji panels replace each other, and the keyboard is hidden so the panel
        // can take its place.
        chatPicLayout.setVisibility(View.VISIBLE);
        chatEmojiconsLayout.setVisibility(View.GONE);
        hideKeyboard();
    }

    /**
     * 显示表情
     */
    @OnClick(R.id.activity_chat_biaoqing)
    void shoBiaoqing(){
        chatPicLayout.setVisibility(View.GONE);
        chatEmojiconsLayout.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    /**
     * 选择本地相册
     */
    @OnClick(R.id.chat_pic_xc)
    void choseXC(){
        selectPicFromLocal();
    }

    /**
     * 拍照
     */
    @OnClick(R.id.chat_pic_pz)
    void chosePZ(){
        selectPicFromCamera();
    }

    @OnClick(R.id.et_sendmessage)
    void focused(){
        //收起图片和表情框
        chatPicLayout.setVisibility(View.GONE);
        chatEmojiconsLayout.setVisibility(View.GONE);
    }
    /**
     * 发送消息
     */
    @OnClick(R.id.btn_send)
    void send(){
        // sendText ignores empty input, so tapping send on an empty field does nothing.
        sendText(etSendmessage.getText().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key posts the same event as the back button before the default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new MsgEvent());
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For ordered broadcasts a priority of 3 delivers to this receiver ahead of lower-priority
        // receivers, and its abortBroadcast then keeps the message from them while the chat is in
        // the foreground.
        intentFilter.setPriority(3);
        registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(msgReceiver);
    }

    /**
     * 选择返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so no message is created.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // 发送照片
                // The camera returns no data because EXTRA_OUTPUT was given; the file check covers
                // a camera that did not write it.
                if (cameraFile != null && cameraFile.exists())
                    sendPicture(cameraFile.getAbsolutePath());
            } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            }
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // The fragment's helper deletes the character or emoji before the cursor in the input
        // field.
        EmojiconsFragment.backspace(etSendmessage);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        etSendmessage.append(emojicon.getEmoji());
    }

    /**
     * 发送图片的Uri
     * @param selectedImage
     */
    private void sendPicByUri(Uri selectedImage) {
        String picturePath = null;
        if (!TextUtils.isEmpty(selectedImage.getAuthority())) {
            Cursor cursor = getContentResolver().query(selectedImage, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor == null) {
                Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // An empty cursor or a missing DATA column leaves picturePath null, and the method
            // then returns at the empty check without a message.
            if (cursor.moveToFirst() && columnIndex >= 0) {
                picturePath = cursor.getString(columnIndex);
            }
            // The cursor is closed before the empty-path return, so both outcomes release it.
            cursor.close();
            if (TextUtils.isEmpty(picturePath)) {
                return;
            }
        } else {
            picturePath = selectedImage.getPath();
        }
        sendPicture(picturePath);
    }

    /**
     * 发送图片的Path
     * @param imagePath
     */
    private void sendPicture(final String imagePath) {
        String to = toChatUsername;
        // create a message
        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        // setReceipt sets the recipient to the conversation partner.
        message.setReceipt(to);
        ImageMessageBody body = new ImageMessageBody(new File(imagePath));
        // 设置成发送原图
        body.setSendOriginalImage(true);
        message.addBody(body);
        // The message is added to the local conversation before sending, so the refresh after the
        // callback shows it whether the send worked or not.
        conversation.addMessage(message);
        sendMessage(message);
    }

    /**
     * 选择本地相册
     */
    public void selectPicFromLocal() {
        Intent intent;
        // Below API 19 a GET_CONTENT picker filtered to images is used; from 19 on, ACTION_PICK
        // against external images is used. Both return a URI that is handled by sendPicByUri.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }
    /**
     * 发送文本
     * @param content 文本具体内容
     */
    private void sendText(String content) {
        // Only empty text is skipped; "  " is still sent, because the text is not trimmed.
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            TextMessageBody txtBody = new TextMessageBody(content);
            message.addBody(txtBody);
            message.setReceipt(toChatUsername);
            conversation.addMessage(message);
            // The input is cleared only after the message has been queued in the conversation.
            etSendmessage.setText("");
            sendMessage(message);
        }
    }

    /**
     * 基本的发送消息
     * @param message
     */
    private void sendMessage(final EMMessage message) {
        // Every send collapses the keyboard and both panels so the list is fully visible.
        hideKeyboard();
        chatPicLayout.setVisibility(View.GONE);
        chatEmojiconsLayout.setVisibility(View.GONE);
        // Success and error both post what=0 so the list redraws with the message's final state;
        // the callback may run off the main thread, which is why it goes through the handler.
        // Progress updates are ignored.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.sendEmptyMessage(0);
            }
            @Override
            public void onError(int i, String s) {
                handler.sendEmptyMessage(0);
            }
            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    /**
     * Built on the main thread while the activity is constructed, so the refresh touches the
     * adapter and list on the UI thread whatever thread posts to it. what=0 marks the
     * conversation read, reloads it whole and scrolls to the last item.
     */
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 0){
                conversation.resetUnreadMsgCount();
                adapter.setMessages(conversation.getAllMessages());
                list.setSelection(adapter.getCount() - 1);
            }
        }
    };
    /**
     * 从相机获取
     */
    public void selectPicFromCamera() {
        // Without external storage there is nowhere to put the photo file, so the camera is not
        // launched.
        if (!Utils.isExitsSdcard()) {
            Toast.makeText(getApplicationContext(), "SD卡不存在",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name is the current time in milliseconds, and the directories are created first
        // so the camera can write there.
        cameraFile = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        if (this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Hiding needs the focused view's window token; when nothing has focus the call is
            // skipped.
            if (this.getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 通过uid 在db 中查询用户信息
     * @param uid
     */
    private void getUserFromDb(int uid){
        try {
            // Looks up cached rows whose uid column matches and uses only the first one.
            List<IMUserBean> imUserBeans = imUserBeanDao.queryForEq("uid", uid);
            if (imUserBeans != null && imUserBeans.size()>0){
                IMUserBean imUserBean = imUserBeans.get(0);
                imUserBean.setUid(uid);
                adapter.setImUserBean(imUserBean);
                // The fixed id always gets the fixed title, even when a cached row exists.
                if (uid == 10000){
                    activityChatNickname.setText("找到ta团队");
                }else{
                    activityChatNickname.setText(imUserBean.getUsername());
                }
            }else{
                // When no row is cached, the partner is fetched over the network, except for the
                // fixed id, which only gets the fixed title.
                if (uid != 10000){
                    getUser(uid);
                }else{
                    activityChatNickname.setText("找到ta团队");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (uid != 10000){
                getUser(uid);
            }else{
                activityChatNickname.setText("找到ta团队");
            }
        }
    }

    /**
     * /user/info 接口
     * @param id
     */
    private void getUser(int id){
        final String time = String.valueOf(System.currentTimeMillis());
        // A TreeMap keeps the keys sorted, so the signing string is always built as id, taid,
        // timestamp. For example, id=5, taid=7 and timestamp=123 give "id=5taid=7timestamp=123",
        // followed by the access token, and that string is MD5-hashed.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("taid", AccountInfoConfig.getId(this));
        treeMap.put("timestamp",time);
        treeMap.put("id", String.valueOf(id));
        Set<String> keys = treeMap.keySet();
        StringBuffer stringBuffer = new StringBuffer();
        for (String key:keys){
            stringBuffer.append(key);
            stringBuffer.append("=");
            stringBuffer.append(treeMap.get(key));
        }
        stringBuffer.append(AccountInfoConfig.getAccess_token(this));
        // sign is added after the hash is computed, so it is sent with the request but is not part
        // of its own input.
        treeMap.put("sign", MD5Util.getMD5(stringBuffer.toString()));
        AsyncHttpClientManager.post(this, "/user/info", new RequestParams(treeMap), new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                ResponseBean responseBean = com.alibaba.fastjson.JSONObject.parseObject(response.toString(), ResponseBean.class);
                // Only ret 1 together with errorcode "0" counts as success; any other response
                // leaves the title and adapter unchanged.
                if (responseBean.getRet() == 1 && responseBean.getErrorcode().equals("0")){ //success
                    UserInfo user = com.alibaba.fastjson.JSONObject.parseObject(responseBean.getData().toString(), UserInfo.class);
                    IMUserBean imUserBean = new IMUserBean();
                    imUserBean.setUid(user.getId());
                    imUserBean.setUsername(user.getNickname());
                    imUserBean.setAvatar(user.getAvatar());
                    // The adapter and title are updated first, and the record is then cached so
                    // the next open takes the database path; a failed insert is only printed.
                    adapter.setImUserBean(imUserBean);
                    activityChatNickname.setText(user.getNickname());
                    try {
                        imUserBeanDao.createIfNotExists(imUserBean);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Network failures are ignored, so the title keeps whatever it showed before.
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }
        });

    }

    /**
     * Built with the activity, listening for the SDK's new-message action; registered in onResume
     * and unregistered in onStop.
     */
    IntentFilter intentFilter          =  new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
    NewMessageBroadcastReceiver msgReceiver = new NewMessageBroadcastReceiver();
    //new message receiver
    private class NewMessageBroadcastReceiver extends BroadcastReceiver {
        /**
         * 监听到新的消息
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Aborting stops lower-priority receivers from handling this message while the chat is
            // visible.
            abortBroadcast();
            String msgId = intent.getStringExtra("msgid");
            String username = intent.getStringExtra("from");
            EMChatManager.getInstance().getMessage(msgId);
            EMChatManager.getInstance().getConversation(username);
            // Only messages from the current partner trigger a refresh; messages from others are
            // still aborted here.
            if (username.equals(toChatUsername)){
                handler.sendEmptyMessage(0);
            }
        }
    }
}
