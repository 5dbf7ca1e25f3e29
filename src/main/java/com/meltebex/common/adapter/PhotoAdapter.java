/*
 * Backs a grid of square photo cells, four to a row. Entries whose id is negative are
 * placeholders: they show an add icon in delete mode, otherwise an invite icon. Taps call addPhoto
 * on the hosting screen, post an invite for the user, or open the photo viewer. The delete and
 * isInvite flags are shared across all rows and read again at click time. setUserInfo must be
 * called before any invite tap, because postInvite reads the user's id.
 */
package com.meltebex.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.entity.PhotoBean;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PhotoAdapter extends BaseAdapter {
    private Context context;
    private List<PhotoBean> photoBeans;
    private HttpManager httpManager;
    private UserInfo userInfo;
    private boolean delete = false;
    private boolean isInvite = false;
    RelativeLayout.LayoutParams lp;
    /**
     * The context must be an Activity, because it is cast to one here. In delete mode the click
     * handler also casts it to MyHomepageActivity. The cell size is computed once and shared by
     * every row through lp.
     */
    public PhotoAdapter(Context context) {
        this.context = context;
        httpManager = new HttpManager();
        int width = Utils.getScreenWidth((Activity) context);
        // Five margins are taken off the screen width and the rest is split four ways. For
        // example, a 1080 px screen with an 8 px margin gives (1080 - 40) / 4 = 260 px per side.
        width = (width -(context.getResources().getDimensionPixelSize(R.dimen.margin_4)*5))/4;
        lp = new RelativeLayout.LayoutParams(width,width);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    /**
     * The list reference is kept as given, then the grid redraws.
     */
    public void setPhotoBeans(List<PhotoBean> photoBeans) {
        this.photoBeans = photoBeans;
        notifyDataSetChanged();
    }

    /**
     * No redraw is triggered here, so the new mode shows only after the next refresh.
     */
    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    @Override
    public int getCount() {
        return photoBeans == null ? 0 : photoBeans.size();
    }

    @Override
    public PhotoBean getItem(int position) {
        return photoBeans == null ? null : photoBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, and both images then get the same square layout
        // params.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_user_photo, null);
        final ImageView imgVie = ((ImageView) convertView.findViewById(R.id.item_photo_img));
        final ImageView img = ((ImageView) convertView.findViewById(R.id.item_photo_invite_img));
        imgVie.setLayoutParams(lp);
        img.setLayoutParams(lp);
        final PhotoBean photoBean = getItem(position);
        if (photoBean != null) {
            imgVie.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(Utils.getImgUrl(getItem(position).getUrl(), "b"), imgVie, BaseActivity.getDisplayImageOptions(R.color.gray));
        } else {
            imgVie.setVisibility(View.GONE);
        }
        // A negative id marks a placeholder. Delete mode takes priority over the invite state when
        // choosing its icon.
        if (photoBean.getId() < 0) {
            if (delete) {
                img.setImageResource(R.mipmap.ic_photo_add);
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                img.setBackgroundResource(R.drawable.photo_add_bg);
            } else if (isInvite) {
                img.setImageResource(R.mipmap.invite_photo_finish);
            } else {
                img.setImageResource(R.mipmap.invite_photo);
            }
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same negative-id test as in drawing picks the action: add a photo in delete
                // mode, invite otherwise, and view the photo for real entries.
                if (photoBean.getId() < 0 && delete) {
                    ((MyHomepageActivity) context).addPhoto();
                } else if (photoBean.getId() < 0) {
                    // A placeholder invites once; after a successful invite the tap does nothing.
                    if (!isInvite) {
                        postInvite();
                    }
                } else {
                    // The viewer gets only real photos, in list order, together with the tapped
                    // item's adapter position.
                    ArrayList<String> photoUrls = new ArrayList<String>();
                    for (PhotoBean p : photoBeans) {
                        if (p.getId() >= 0) {
                            photoUrls.add(p.getUrl());
                        }
                    }
                    Utils.startPhotoView(context, photoUrls, position, delete);
                }
            }
        });
        return convertView;
    }

    /**
     * Sends the shown user's id as "uid". Success sets isInvite for the whole adapter and redraws,
     * so every placeholder switches to the finished icon and stops reacting to taps. Failure
     * clears the flag.
     */
    private void postInvite() {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("uid", String.valueOf(userInfo.getId()));
        httpManager.postData(context, "/invite/photo", maps, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String result) {
                isInvite = true;
                notifyDataSetChanged();
            }

            @Override
            public void fail(String errorMsg) {
                isInvite = false;
                notifyDataSetChanged();
            }
        });
    }
}
