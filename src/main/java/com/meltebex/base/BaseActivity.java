/*
 * Base of the app's activities. onCreate registers the activity with AppManager, inflates the
 * subclass layout, binds it with ButterKnife and tints the status bar. onDestroy drops any
 * EventBus subscription and the AppManager entry. Subclasses supply getContentViewId and may call
 * the title-bar helpers, which need the toolbar views to exist. The class also offers navigation
 * helpers, a lazily created database helper, an area-name lookup and image-loading options that
 * adapters share.
 */
package com.meltebex.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.meltebex.R;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.utils.comment.AppManager;
import com.meltebex.utils.dao.DataBaseHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.sql.SQLException;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * 所有 Activity 的基类：加载 getContentViewId() 的布局并绑定，持有标题栏（没有标题栏的布局这些控件为 null）
 */
public abstract class BaseActivity extends FragmentActivity {
    protected RelativeLayout toobar;
    protected LinearLayout toobarLeftLayout;
    protected ImageView mToolBarback;
    protected TextView toobarLeftText;
    protected TextView mToolBarTitle;
    protected TextView mToolBarRightTxt;
    protected LinearLayout toolBarRightLay;
    protected ImageView rightImg;
    private DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getContentViewId());
        // Binding must follow setContentView, because it searches the inflated layout; binding
        // earlier would leave every toolbar field null.
        ButterKnife.bind(this);
        setStatusBarTintResource(R.color.button);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclasses register with EventBus only if they need it, so the check keeps activities
        // that never registered from being unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * @return 布局 id
     */
    public abstract int getContentViewId();

    /**
     * 标题栏：标题，隐藏右边的文字和图片
     */
    public void initTitleBar(String title) {
        // On a layout without the toolbar these fields stay null, and calling this throws a
        // NullPointerException.
        mToolBarTitle.setText(title);
        mToolBarRightTxt.setVisibility(View.GONE);
        toolBarRightLay.setVisibility(View.GONE);
    }

    /**
     * 标题栏：标题和右边的文字
     */
    public void initTitleBarWithRightTxt(String title, String rightText) {
        mToolBarTitle.setText(title);
        mToolBarRightTxt.setText(rightText);
        mToolBarRightTxt.setVisibility(View.VISIBLE);
        toolBarRightLay.setVisibility(View.GONE);
    }

    /**
     * 状态栏着色，false 时不着色（透明）
     */
    public void setStatusBarTintEnable(boolean enable) {
        setStatusBarColor(enable ? getResources().getColor(R.color.button) : Color.TRANSPARENT);
    }

    /**
     * 状态栏颜色
     */
    public void setStatusBarTintResource(int colorRes) {
        setStatusBarColor(getResources().getColor(colorRes));
    }

    private void setStatusBarColor(int color) {
        // Below Lollipop (API 21) a window has no status bar colour, so the call does nothing
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor has no effect unless the window draws the system bar backgrounds,
            // which this flag turns on.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void launchActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * bundle 的内容作为 Intent 的 extras
     */
    public void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void launchActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public DataBaseHelper getDataBaseHelper() {
        // The helper is created on first use and reused on later calls, so there is one instance
        // per activity.
        if (dataBaseHelper == null) {
            dataBaseHelper = new DataBaseHelper(this);
        }
        return dataBaseHelper;
    }

    /**
     * 地区 id 的文字：城市为 "省-市"，省为省名，没有这个地区为 ""
     */
    public String getAddress(int areaId, Dao<AreaBean, Integer> dao) {
        try {
            AreaBean area = dao.queryForId(areaId);
            if (area == null) {
                return "";
            }
            // The parent row supplies the province part. Example: a row named B with parent_id 5,
            // where row 5 is named A, gives "A-B"; if no row 5 exists, the result is just "B".
            AreaBean province = dao.queryForId(area.getParent_id());
            if (province == null) {
                return area.getName();
            }
            return province.getName() + "-" + area.getName();
        } catch (SQLException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 图片加载参数，rid 为加载中、失败和地址为空时显示的图
     */
    public static DisplayImageOptions getDisplayImageOptions(int rid) {
        // RGB_565 uses two bytes per pixel instead of four, which halves the memory for decoded
        // images but drops alpha. resetViewBeforeLoading clears the old picture so that recycled
        // views do not briefly show it.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true)
                .showImageOnFail(rid).showImageForEmptyUri(rid).showImageOnLoading(rid).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * 默认头像的图片加载参数
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        return getDisplayImageOptions(R.mipmap.ic_default_avatar);
    }
}
