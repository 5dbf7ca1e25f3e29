/*
 * Shows one image, given by path, in a zoomable subsampling view that fills the fragment.
 * newInstance stores the path in the arguments, onCreate reads it back, onCreateView inflates the
 * view, and onActivityCreated loads the image through ImageLoader and hands the bitmap to the
 * view. A tap closes the hosting activity, and page-view statistics are recorded between resume
 * and pause.
 */
package com.meltebex.common.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.activity.ActivityPhotoView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FragmentPhotoView extends Fragment {
    private String path;

    private SubsamplingScaleImageView imageView;
    PhotoViewAttacher mAttacher;

    /**
     * The path travels in the arguments bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static FragmentPhotoView newInstance(String path) {
        FragmentPhotoView fragment = new FragmentPhotoView();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With an empty path nothing is loaded and no tap listener is set, which leaves a blank
        // view.
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.getInstance().loadImage(path, BaseActivity.getDisplayImageOptions(R.color.gray), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    // Loading start, failure, cancellation and a null bitmap all show the same
                    // gray colour placeholder.
                    imageView.setImage(ImageSource.resource(R.color.gray));
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    imageView.setImage(ImageSource.resource(R.color.gray));
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (null!=bitmap)
                        imageView.setImage(ImageSource.bitmap(bitmap));
                    else
                        imageView.setImage(ImageSource.resource(R.color.gray));
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    imageView.setImage(ImageSource.resource(R.color.gray));
                }
            });
            // A lower minimum DPI permits a higher maximum zoom on large images.
            imageView.setMinimumDpi(20);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityPhotoView)getActivity()).finish();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString("path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a SubsamplingScaleImageView or this cast fails;
        // onActivityCreated relies on this field already being set.
        imageView= (SubsamplingScaleImageView) inflater.inflate(R.layout.fragment_photoview_image,container,false);
        return imageView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same page name so the statistics service can pair them.
        StatService.onPageStart(getActivity(), "查看图片页面");
    }
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "查看图片页面");
    }
}
