/*
 * Shows one image page of a pager, configured by an image resource id and a page index.
 * newInstance puts both values into an argument Bundle and onCreate reads them back. onCreateView
 * inflates the layout and wires the next button to the hosting YinDaoPagerActivity's pageJump.
 * onActivityCreated then sets the image and shows the button only when the index is 4.
 */
package com.meltebex.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.meltebex.R;

public class FragmentYindao extends Fragment {
    private int rid;
    private int index;
    private ImageView imageView;
    private TextView nextBtn;

    /**
     * Values kept in arguments rather than constructor fields survive the framework re-creating
     * the fragment.
     */
    public static FragmentYindao newInstance(int resId, int index) {
        Bundle args = new Bundle();
        args.putInt("rid", resId);
        args.putInt("index", index);
        FragmentYindao fragment = new FragmentYindao();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView assigns both views and runs before this callback.
        if (imageView != null) {
            imageView.setImageResource(rid);
        }
        if (nextBtn != null) {
            // Only index 4 shows the button; for example, index 3 hides it.
            if (index == 4) {
                nextBtn.setVisibility(View.VISIBLE);
            } else {
                nextBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both rid and index stay 0.
        if (getArguments() != null) {
            rid = getArguments().getInt("rid");
            index = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yindao_image, container, false);
        imageView = (ImageView) rootView.findViewById(R.id.fragment_yindao_img);
        nextBtn = (TextView) rootView.findViewById(R.id.fragment_yindao_next);
        // The click casts the host activity, so this fragment must sit in a YinDaoPagerActivity or
        // a ClassCastException is thrown.
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((YinDaoPagerActivity) getActivity()).pageJump();
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause under the same page name for Baidu Mobile Stats page tracking.
        StatService.onPageStart(getActivity(), "引导fragment页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "引导fragment页面");
    }
}
