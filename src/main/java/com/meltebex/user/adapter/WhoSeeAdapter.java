/*
 * Feeds a ListView with one row per profile visitor. Each row shows the visitor's avatar, name,
 * age, constellation, gender styling, a verified mark, the visit time and an unread marker.
 * setVisitorBeans swaps the list and triggers a redraw, and getView recycles rows through a
 * tag-held holder and rebinds them per position. Tapping a row opens an action dialog. The choice
 * either opens UserHomepageActivity for that visitor or sends a tagging invite through the
 * adapter's HttpManager, with a toast reporting the outcome.
 */
package com.meltebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.entity.VisitorBean;
import com.meltebex.utils.http.HttpManager;
import com.meltebex.widget.dialog.ActionDialog;

import java.util.List;
import java.util.TreeMap;

public class WhoSeeAdapter extends BaseAdapter {

    private List<VisitorBean> visitorBeans;
    private Context context;
    /**
     * One HttpManager is created per adapter and reused for every invite request.
     */
    private HttpManager httpManager;

    public WhoSeeAdapter(Context context) {
        this.context = context;
        this.httpManager = new HttpManager();
    }

    public void setVisitorBeans(List<VisitorBean> visitorBeans) {
        this.visitorBeans = visitorBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visitorBeans == null ? 0 : visitorBeans.size();
    }

    @Override
    public VisitorBean getItem(int position) {
        // Returns null when no list has been set, which getView treats as a row with nothing
        // bound.
        return visitorBeans == null ? null : visitorBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_who_see, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VisitorBean visitorBean = getItem(position);

        if (visitorBean != null) {
            // Profile fields come from the nested UserInfo, while the visit time and unread flag
            // live on the VisitorBean itself.
            final UserInfo userInfo = visitorBean.getUser();
            ImageLoader.getInstance().displayImage(userInfo.getAvatar(), holder.itemWhoSeeAvatar, BaseActivity.getDisplayImageOptions(R.mipmap.ic_default_avatar));
            holder.itemWhoseeName.setText(userInfo.getNickname());
            holder.itemWhoseeConstal.setText(userInfo.getConstellation());
            // Age is shown with the 岁 suffix, so an age of 30 reads "30岁".
            holder.itemWhoseeAge.setText(userInfo.getAge() + "岁");
            holder.itemWhoseeTime.setText(visitorBean.getPretty_time());
            // Gender 1 picks the blue male styling; every other value picks pink female.
            if (userInfo.getGender() == 1) {
                holder.genderLay.setBackgroundResource(R.drawable.gender_blue_bg);
                holder.itemWhoseeConstal.setBackgroundResource(R.drawable.impression_blue_bg);
                holder.genderImg.setImageResource(R.mipmap.ic_gender_male_white);
            } else {
                holder.genderLay.setBackgroundResource(R.drawable.gender_pink_bg);
                holder.itemWhoseeConstal.setBackgroundResource(R.drawable.impression_pink_bg);
                holder.genderImg.setImageResource(R.mipmap.ic_gender_female_white);
            }

            // Each flag sets visibility both ways because a recycled row may still show the
            // previous visitor's marker.
            if (userInfo.isVerified()) {
                holder.itemWhoseeVerifyImg.setVisibility(View.VISIBLE);
            } else {
                holder.itemWhoseeVerifyImg.setVisibility(View.GONE);
            }
            if(visitorBean.isUnread()){
                holder.redImg.setVisibility(View.VISIBLE);
            }else{
                holder.redImg.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind so a click acts on the visitor now shown, not
            // the one the row held before recycling.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(userInfo, new String[]{"个人主页", "帮我贴标签"});
                }
            });
        }
        return convertView;
    }

    private void showDialog(final UserInfo userInfo, String[] strings) {//0是个人主页，1是帮我贴标签
        // Any index other than 0 or 1 does nothing. The index follows the label's position in
        // strings, so reordering the labels passed from getView changes which action runs.
        ActionDialog dialog = new ActionDialog(context, strings, new ActionDialog.OnActionCallback() {
            @Override
            public void actionClick(int index) {
                if (index == 0) {
                    Intent intent = new Intent(context, UserHomepageActivity.class);
                    intent.putExtra("user", userInfo);
                    context.startActivity(intent);
                }
                if (index == 1) {
                    invite(userInfo.getId());

                }
            }
        });
        dialog.show();
    }

    /**
     * Posts the visitor's id as a decimal string under uids to /invite/impress, so uid 42 sends
     * "42". On success a toast says it was sent; on failure the error text from the callback is
     * shown.
     */
    private void invite(int uid) {
        final TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uids", uid + "");
        httpManager.postData(context, "/invite/impress", treeMap, new HttpManager.OnHttpCallback() {
            @Override
            public void success(String data) {
                Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    class ViewHolder {

        @Bind(R.id.item_who_see_avatar)
        RoundedImageView itemWhoSeeAvatar;
        @Bind(R.id.item_whosee_name)
        TextView itemWhoseeName;
        @Bind(R.id.item_whosee_verify_img)
        ImageView itemWhoseeVerifyImg;
        @Bind(R.id.item_whosee_time)
        TextView itemWhoseeTime;
        @Bind(R.id.item_whosee_age)
        TextView itemWhoseeAge;
        @Bind(R.id.item_whosee_constal)
        TextView itemWhoseeConstal;
        @Bind(R.id.item_who_see_new)
        ImageView redImg;
        @Bind(R.id.item_whosee_gender_img)
        ImageView genderImg;
        @Bind(R.id.item_whosee_gender_lay)
        LinearLayout genderLay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
