/*
 * Turns a list of GameItem into rows. Each row shows an icon loaded through Universal Image
 * Loader, a title and a description, and tapping it opens ActivityGameDetail with the item in the
 * "game" extra. setGameItemList replaces the list and redraws every row; a null list shows no
 * rows.
 */
package com.meltebex.game;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.base.BaseActivity;

import java.util.List;

/**
 * @desc 游戏中心adapter
 */
public class AdapterGameList extends RecyclerView.Adapter<AdapterGameList.GameCenterViewHolder> {

    /**
     * Keeps the reference it is given; the presenter passes its own accumulating list, so this is
     * the same list the presenter appends to.
     */
    private List<GameItem> gameItemList;
    private Context context;

    public AdapterGameList(Context context) {
        this.context = context;
    }

    public void setGameItemList(List<GameItem> gameItemList) {
        this.gameItemList = gameItemList;
        notifyDataSetChanged();
    }

    @Override
    public GameCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the row root's layout params from XML, so the
        // layout manager's default size applies.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_center, null);
        return new GameCenterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameCenterViewHolder holder, int position) {
        final GameItem gameItem = gameItemList.get(position);
        ImageLoader.getInstance().displayImage(gameItem.getIcon(), holder.itemGameCenterIcon, BaseActivity.getDisplayImageOptions());

        // An empty name falls back to the description as the title, so such a row shows the
        // description twice.
        if (TextUtils.isEmpty(gameItem.getName())) {
            holder.itemGameCenterTitle.setText(gameItem.getDescription());
        } else {
            holder.itemGameCenterTitle.setText(gameItem.getName());
        }
        holder.itemGameCenterDes.setText(gameItem.getDescription());
        holder.itemGameCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen reads the extra back with getSerializableExtra under the same
                // "game" key.
                Intent intent = new Intent(context, ActivityGameDetail.class);
                intent.putExtra("game", gameItem);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return gameItemList == null ? 0 : gameItemList.size();
    }

    class GameCenterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_game_center_icon)
        ImageView itemGameCenterIcon;

        @Bind(R.id.item_game_center_title)
        TextView itemGameCenterTitle;

        @Bind(R.id.item_game_center_des)
        TextView itemGameCenterDes;

        @Bind(R.id.item_game_center)
        RelativeLayout itemGameCenter;

        public GameCenterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
