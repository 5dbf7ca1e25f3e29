/*
 * Shows a full-screen guide of five image pages with a dot indicator that follows the selected
 * page. Every touch passes through a gesture detector first. A leftward fling of more than 50
 * pixels on the last page ends the guide through pageJump. pageJump sets the "new" preference to
 * true, stores the current version code, opens the home page and closes this screen.
 */
package com.meltebex.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import butterknife.Bind;

import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.activity.ActivityHomePage;
import com.meltebex.utils.comment.PreferencesUtils;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.comment.preference.AppConfig;
import com.meltebex.widget.ViewPagerIndicator;

public class YinDaoPagerActivity extends BaseActivity {

    @Bind(R.id.activity_yindao_pager)
    ViewPager activityYindaoPager;
    @Bind(R.id.activity_yindao_indicator)
    ViewPagerIndicator mIndicatorView;

    private PhotoPagerAdapter photoAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setStatusBarTintEnable(false);
        // Created here, before any touch can reach dispatchTouchEvent, which uses it without a
        // null check.
        gestureDetector = new GestureDetector(new GuideViewTouch());
        photoAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        // The count 5 must match the five images in rids and the last index 4 checked in onFling;
        // change all three together.
        mIndicatorView.setCount(5);
        mIndicatorView.setIndicatorType(1);
        mIndicatorView.setCurrentPostion(0);
        activityYindaoPager.setAdapter(photoAdapter);
        activityYindaoPager.addOnPageChangeListener(new MyPageChangeListener());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_yindao;
    }

    class PhotoPagerAdapter extends FragmentPagerAdapter {

        /**
         * Page order follows this array, and each entry becomes one FragmentYindao built with its
         * position.
         */
        private int rids[] = new int[]{R.mipmap.yindao1, R.mipmap.yindao2,
                R.mipmap.yindao3, R.mipmap.yindao4, R.mipmap.yindao5};

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentYindao.newInstance(rids[position], position);
        }

        @Override
        public int getCount() {
            return rids.length;
        }
    }

    class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            mIndicatorView.setCurrentPostion(arg0);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    private GestureDetector gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector reports the event handled, as it does for the exit fling, the event
        // becomes ACTION_CANCEL before normal dispatch. The pager then drops its own drag instead
        // of also acting on the same gesture.
        if (gestureDetector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {

        public GuideViewTouch() {
            super();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Only the last page, index 4, can exit; e1.getX() - e2.getX() above 50 means the
            // finger moved left, so a swipe from x 300 to 200 gives 100 and exits.
            if (activityYindaoPager.getCurrentItem() == 4) {
                if ((e1.getX() - e2.getX()) > 50) {
                    pageJump();
                    return true;
                }
            }

            return super.onFling(e1, e2, velocityX, velocityY);

        }
    }

    public void pageJump() {
        PreferencesUtils.getInstance(this, null).putBoolean("new", true);
        // Integer.parseInt needs Utils.getVersionCode to return a numeric string.
        AppConfig.saveOldVersion(this, Integer.parseInt(Utils.getVersionCode(this)));
        launchActivity(ActivityHomePage.class);
        finish();
    }
}
