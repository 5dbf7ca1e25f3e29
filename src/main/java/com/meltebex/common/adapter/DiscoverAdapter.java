/*
 * Shows TopicGroup entries in a RecyclerView as cards with icon, name, today's count and
 * description, and opens TopicListActivity for the tapped group. The list arrives later through
 * setTopicGroups, which replaces it and redraws every card. Until then the adapter reports zero
 * items. The DisplayImageOptions passed to the constructor are reused for every icon load.
 */
package com.meltebex.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.topic.activity.TopicListActivity;
import com.meltebex.topic.entity.TopicGroup;

import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.DiscoverViewHolder> {

    private Context context;
    private List<TopicGroup> topicGroups;
    private DisplayImageOptions options;

    public DiscoverAdapter(Context context, DisplayImageOptions options) {
        this.context = context;
        this.options = options;
    }

    public void setTopicGroups(List<TopicGroup> topicGroups) {

        // Keeps the caller's list reference as given, so later changes to that list show only
        // after another notify call.
        this.topicGroups = topicGroups;
        notifyDataSetChanged();
    }

    @Override
    public DiscoverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the card its layout params from the
        // RecyclerView without adding it; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover, parent, false);
        return new DiscoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscoverViewHolder holder, int position) {

        // Positions come from getItemCount, which is non-zero only once setTopicGroups has set the
        // list, so topicGroups is not null here.
        final TopicGroup topicGroup = topicGroups.get(position);

        ImageLoader.getInstance().displayImage(topicGroup.getIcon(), holder.img, options);
        holder.category.setText(topicGroup.getName());
        // A group whose count is 12 shows as "今日 12".
        holder.count.setText("今日 " + topicGroup.getCount());
        holder.remark.setText(topicGroup.getDescription());

        holder.lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, TopicListActivity.class);
                // The whole group object goes into the extra, so TopicGroup has to be a type
                // putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("topicgroup", topicGroup);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe: before setTopicGroups runs, the list is null and the RecyclerView shows
        // nothing.
        return topicGroups == null ? 0 : topicGroups.size();
    }

    class DiscoverViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_discover_lay)
        LinearLayout lay;
        @Bind(R.id.item_discover_img)
        ImageView img;
        @Bind(R.id.item_discover_category)
        TextView category;
        @Bind(R.id.item_discover_count)
        TextView count;
        @Bind(R.id.item_discover_remark)
        TextView remark;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
