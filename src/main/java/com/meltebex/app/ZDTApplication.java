/*
 * Sets up process-wide services when the process starts: Universal Image Loader, an ORMLite DAO
 * for chat user records, a crash handler, device details saved through PhoneConfig, the Easemob
 * chat SDK, and working folders under the SD path. Static paths and the static application
 * reference stay null until onCreate assigns them. Chat setup is skipped in any process whose name
 * does not match the package name. getUserFromDb looks up a user's chat record locally and falls
 * back to getUser, which fetches the profile with a signed request and stores a new record through
 * the same DAO.
 */
package com.meltebex.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.j256.ormlite.dao.Dao;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.chat.IMUserBean;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.MD5Util;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.comment.preference.PhoneConfig;
import com.meltebex.utils.dao.DataBaseHelper;
import com.meltebex.utils.exception.CrashHandler;
import com.meltebex.utils.http.AsyncHttpClientManager;
import com.meltebex.utils.http.ResponseBean;

import java.io.File;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class ZDTApplication extends Application {
    /**
     * These static paths are null until initFile runs, which is the last step of onCreate.
     */
    public static String ROOT_PATH;//存储根目录
    public static String IMAGE_PATH;//缓存路径
    public static String LOG_PATH;//日志路径
    public static String CRASH_PATH;//crash路径
    public static String EMPTY_PATH;//空文件
    /**
     * Created in onCreate, and used by both the local lookup and the server fetch to read and
     * store chat user records.
     */
    private Dao<IMUserBean,Integer> imUserBeanDao;
    private DataBaseHelper dataBaseHelper;
    @Override
    public void onCreate() {
        super.onCreate();
        //配置图片加载
        initImageLoader(this);
        // getApplication returns null before this assignment.
        application = this;
        dataBaseHelper = new DataBaseHelper(getApplicationContext());
        //拿到imuserbeandao
        imUserBeanDao = dataBaseHelper.getImUserBeanDao();
        // 异常在本地捕获处理
        CrashHandler.getInstance().init(this);
        initPhoneConfig();
        initChat();
        initFile();
    }

    /**
     * 初始化文件
     */
    private void initFile() {
        //初始化存储根目录
        ROOT_PATH = Utils.getSDPath() + File.separator + "meltebex";
        File root = new File(ROOT_PATH);
        if (!root.exists()) {
            root.mkdirs();
        }
        IMAGE_PATH = ROOT_PATH + File.separator + "photo";
        File img = new File(IMAGE_PATH);
        if (!img.exists()) {
            img.mkdirs();
        }
        LOG_PATH = ROOT_PATH + File.separator + "log";
        File log = new File(LOG_PATH);
        if (!log.exists()) {
            log.mkdirs();
        }

        CRASH_PATH = ROOT_PATH + File.separator + "crash";
        File crash = new File(CRASH_PATH);
        if (!crash.exists()) {
            crash.mkdirs();
        }
        EMPTY_PATH = ROOT_PATH + File.separator + "empty";
        File empty = new File(EMPTY_PATH);
        if (!empty.exists()) {
            empty.mkdirs();
        }
    }

    private void initChat() {
        // getAppName returns null when no running process matches this pid or its name cannot be
        // resolved. Both cases take the early return below.
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 如果APP启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process name就立即返回

        if (processAppName == null || !processAppName.equalsIgnoreCase("com.meltebex")) {

            // 则此application::onCreate 是被service 调用的，直接返回
            return;
        }
        // 关闭调声音和震
        EMChatManager.getInstance().getChatOptions().setShowNotificationInBackgroud(false);
        // The options are set before init, so background notifications and sound/vibration alerts
        // are off from the start.
        EMChatManager.getInstance().getChatOptions().setNotifyBySoundAndVibrate(false);
        //初始化
        EMChat.getInstance().init(this);
        // setAppInited is called only after init has finished.
        EMChat.getInstance().setAppInited();
    }

    /**
     * 初始化手机状态
     */
    private void initPhoneConfig() {
        // Each value is saved once per process start, so a value such as network type reflects the
        // moment the app started.
        PhoneConfig.saveAppVersion(getApplicationContext(), Utils.getVersion(getApplicationContext()));
        PhoneConfig.saveNet(getApplicationContext(), Utils.getNetType(getApplicationContext()));
        PhoneConfig.saveImei(getApplicationContext(), Utils.getIMEI(getApplicationContext()));
        PhoneConfig.saveOsVersion(getApplicationContext(), Utils.getSdkVersion());
        PhoneConfig.saveOs(getApplicationContext(), "Android");
        PhoneConfig.saveAppVersionNumber(getApplicationContext(), "" + Utils.getVersionCode(getApplicationContext()));
        PhoneConfig.saveModel(getApplicationContext(), Utils.getPhoneModel());
        PhoneConfig.saveManufacturer(getApplicationContext(), Utils.getManufacturer());
        PhoneConfig.saveChannel(getApplicationContext(), Utils.getChannel(getApplicationContext()));
    }

    public static void initImageLoader(Context context) {
        // Thread priority is two below normal. Memory keeps one size per image, disk file names
        // are MD5 hashes, the disk cache is 50 MiB, and LIFO means the newest request loads first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 MiB
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        L.writeLogs(false); //关闭日志
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    private static ZDTApplication application;

    public static ZDTApplication getApplication() {
        return application;
    }

    /**
     * Looks through the running processes for the given pid and returns that process's name. The
     * label lookup only needs to succeed. If getApplicationInfo throws, for instance for a process
     * name like "com.meltebex:remote" that is not a package, the exception is caught and the loop
     * goes on, so the result ends up null.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid == pID) {
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    
    //向数据库中查找用户信息
    private void getUserFromDb(final Context context, final int uid) {
        try {
            // Looks up rows by the "uid" column. If a row is found, nothing more is done. No rows
            // or a query error leads to a server fetch.
            List<IMUserBean> imUserBeans = imUserBeanDao.queryForEq("uid",uid);
            if (imUserBeans != null && imUserBeans.size() > 0) {
                IMUserBean bean = imUserBeans.get(0);
            } else {
                getUser(context, uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getUser(context, uid);
        }
    }
    private void getUser(final Context context,final int uid){
        // TreeMap orders the keys as id, taid, timestamp. They are joined as key=value with no
        // separator, the access token is appended, and the MD5 of that string becomes sign. For
        // example: "id=7taid=12timestamp=<millis><token>".
        String time = String.valueOf(System.currentTimeMillis());
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("taid", AccountInfoConfig.getId(context));
        treeMap.put("timestamp", time);
        treeMap.put("id", "" + uid);
        Set<String> keys = treeMap.keySet();
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : keys) {
            stringBuffer.append(key).append("=").append(treeMap.get(key));
        }
        stringBuffer.append(AccountInfoConfig.getAccess_token(context));
        // sign is added after the string is built, so it is never part of its own hash.
        treeMap.put("sign", MD5Util.getMD5(stringBuffer.toString()));
        AsyncHttpClientManager.post(context,"/user/info",new RequestParams(treeMap), new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                ResponseBean responseBean = com.alibaba.fastjson.JSONObject.parseObject(response.toString(), ResponseBean.class);
                // A record is stored only when ret is 1 and errorcode is "0". Any other response
                // is ignored.
                if (responseBean.getRet() == 1) {
                    if (responseBean.getErrorcode().equals("0")) {
                        UserInfo userInfo =com.alibaba.fastjson.JSONObject.parseObject(responseBean.getData().toString(),UserInfo.class);
                        IMUserBean imUserBean = new IMUserBean();
                        imUserBean.setUid(userInfo.getId());
                        imUserBean.setUsername(userInfo.getNickname());
                        imUserBean.setAvatar(userInfo.getAvatar());
                        try {
                            // Inserts the record unless the DAO already holds a row with the same
                            // id. An SQL error is printed and dropped.
                            imUserBeanDao.createIfNotExists(imUserBean);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Nothing is stored on failure, so the next getUserFromDb call for this uid
                // fetches from the server again.
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }
}
