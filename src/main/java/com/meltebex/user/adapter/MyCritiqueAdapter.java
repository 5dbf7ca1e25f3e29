/*
 * Shows a list of impression entries, each row carrying the author's avatar, nickname, relation,
 * an optional message and a flow of tag chips. The host supplies the list through
 * setCritiqueBeanList, which redraws, and the profile's uid through setUid, which does not.
 * getView compares that uid with the logged-in account id to choose a first-person or a
 * third-person hint line. Rows are recycled through the ViewHolder kept as each view's tag.
 */
package com.meltebex.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.entity.ImpressionBean;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class MyCritiqueAdapter extends BaseAdapter {

    private Context context;
    private List<ImpressionBean> impressionBeans;
    /**
     * The profile's uid. Set it before the list arrives, because setUid alone triggers no redraw.
     */
    private int uid;

    public MyCritiqueAdapter(Context context) {
        this.context = context;
    }

    public void setCritiqueBeanList(List<ImpressionBean> impressionBeans) {
        this.impressionBeans = impressionBeans;
        notifyDataSetChanged();
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return impressionBeans == null ? 0 : impressionBeans.size();
    }

    @Override
    public ImpressionBean getItem(int position) {
        return impressionBeans == null ? null : impressionBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_critique, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImpressionBean impressionBean = getItem(position);
        if (impressionBean != null) {
            ImageLoader.getInstance().displayImage(impressionBean.getAvatar(), viewHolder.roundedImageView, BaseActivity.getDisplayImageOptions(R.mipmap.ic_default_avatar));
            viewHolder.itemImpressionName.setText(impressionBean.getNickname());
            viewHolder.itemImpressionRelation.setText(impressionBean.getRelation());
            // This image view is hidden on every row this adapter draws.
            viewHolder.itemImpressionImg.setVisibility(View.GONE);
            // A recycled row still holds the previous entry's chips, so they are cleared before
            // this entry's tags are added; without this step the tags would pile up.
            viewHolder.itemImpressionFlow.removeAllViews();
            // One chip is inflated per tag, in list order, each with the selected background and
            // white text; an empty tag list leaves the flow empty.
            for (String tag : impressionBean.getTags()) {
                View tagView = LayoutInflater.from(context).inflate(R.layout.view_improve_tag_text, null);
                TextView textView = (TextView) tagView.findViewById(R.id.tag_text);
                textView.setBackgroundResource(R.drawable.tag_selected);
                textView.setText(tag);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.itemImpressionFlow.addView(tagView);
            }
            // An empty or null content hides the message line; otherwise the content is shown
            // after a fixed prefix.
            if (TextUtils.isEmpty(impressionBean.getContent())) {
                viewHolder.comment.setVisibility(View.GONE);
            } else {
                viewHolder.comment.setVisibility(View.VISIBLE);
                viewHolder.comment.setText("留言：" + impressionBean.getContent());
            }
            // The stored account id is parsed as an int on every row, so a non-numeric id throws
            // here. With uid 42 and account id 42 the hint is the first-person line, and any other
            // pair gives the third-person line.
            if (uid == Integer.parseInt(AccountInfoConfig.getId(context))) {
                viewHolder.hint.setText("给我贴了标签");
            } else {
                viewHolder.hint.setText("给ta贴了标签");
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_impression_avatar)
        RoundedImageView roundedImageView;
        @Bind(R.id.item_impression_name)
        TextView itemImpressionName;
        @Bind(R.id.item_impression_img)
        ImageView itemImpressionImg;
        @Bind(R.id.item_impression_relation)
        TextView itemImpressionRelation;
        @Bind(R.id.item_impression_flow)
        FlowLayout itemImpressionFlow;
        @Bind(R.id.item_impression_comment)
        TextView comment;
        @Bind(R.id.item_impression_hint)
        TextView hint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
