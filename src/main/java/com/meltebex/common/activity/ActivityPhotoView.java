/*
 * Pages through photo URLs passed in the intent, one FragmentPhotoView per URL, with "current /
 * total" text kept in step. onCreate runs initValue, which reads the extras and creates the
 * adapter, then initView, which uses them, then updateIndexTxt. When the "delete" extra is true
 * the toolbar's right layout is shown. delete removes the current URL, posts a DeletePhoto event
 * for it, rebuilds the pages and closes the screen once no URL remains.
 */
package com.meltebex.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.view.FragmentPhotoView;
import com.meltebex.utils.event.DeletePhoto;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivityPhotoView extends BaseActivity {
    @Bind(R.id.activity_photo_view_pager)
    ViewPager mActivityPhotoViewPager;
    @Bind(R.id.activity_photo_current_index)
    TextView activityPhotoCurrentIndex;
    @Bind(R.id.activity_photo_size)
    TextView activityPhotoSize;
    private List<String> photoUrls;
    private PhotoPagerAdapter photoPagerAdapter;
    private int index;
    /**
     * Collects every URL removed by delete.
     */
    private List<String> deleteUrls = new ArrayList<>();
    private boolean delete = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTintEnable(false);
        initValue();
        initView();
        updateIndexTxt();

    }

    protected void initView() {
        mActivityPhotoViewPager.setAdapter(photoPagerAdapter);
        // index comes from the "index" extra, 0 when absent.
        mActivityPhotoViewPager.setCurrentItem(index);
        if (delete) {
            toolBarRightLay.setVisibility(View.VISIBLE);
        } else {
            toolBarRightLay.setVisibility(View.GONE);
        }
        mActivityPhotoViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updating on every scroll frame makes the text follow getCurrentItem as it
                // changes mid-swipe.
                updateIndexTxt();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_photo_view;
    }


    public void closeActivity() {
        finish();
    }

    @OnClick(R.id.toobar_left_layout)
    void back() {
        finish();
    }

    @OnClick(R.id.toolbar_delete)
    void delete() {
        // This local shadows the index field, which only holds the starting page.
        int index = mActivityPhotoViewPager.getCurrentItem();
        deleteUrls.add(photoUrls.get(index));
        EventBus.getDefault().post(new DeletePhoto(photoUrls.get(index)));
        // Example: with [a, b, c] on item 1, b is recorded and posted, the list becomes [a, c],
        // and the text shows a total of 2.
        photoUrls.remove(index);
        photoPagerAdapter.notifyDataSetChanged();
        // Deleting the last photo closes the screen instead of updating the text.
        if (photoUrls.size() == 0) {
            finish();
        } else {
            updateIndexTxt();
        }
    }

    protected void initValue() {
        // The "photos" extra must be present, because getCount and getItem read this list
        // directly.
        photoUrls = getIntent().getStringArrayListExtra("photos");
        index = getIntent().getIntExtra("index", 0);
        photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        delete = getIntent().getBooleanExtra("delete", false);
    }

    private void updateIndexTxt() {
        // Pager positions start at 0, so 1 is added for display.
        activityPhotoCurrentIndex.setText(String.valueOf(mActivityPhotoViewPager.getCurrentItem() + 1));
        activityPhotoSize.setText(String.valueOf(photoPagerAdapter.getCount()));
    }

    class PhotoPagerAdapter extends FragmentStatePagerAdapter {


        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentPhotoView.newInstance(photoUrls.get(position));
        }

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop every page on notifyDataSetChanged and rebuild
            // each one through getItem, so a deleted photo's fragment is not left on screen.
            return POSITION_NONE;
        }
    }
}
