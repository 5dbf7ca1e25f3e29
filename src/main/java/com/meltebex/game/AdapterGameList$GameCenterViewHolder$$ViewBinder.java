/*
 * Binds the four views of one game list row into an AdapterGameList.GameCenterViewHolder and
 * clears them on unbind. It implements ButterKnife.ViewBinder directly, with no parent binder. The
 * holder's constructor runs it through ButterKnife.bind(this, itemView).
 */
package com.meltebex.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltebex.R;

public class AdapterGameList$GameCenterViewHolder$$ViewBinder<T extends AdapterGameList.GameCenterViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The source is the row's item view, so each id is looked up only inside that row.
        View view;
        view = finder.findRequiredView(source, R.id.item_game_center_icon, "field 'itemGameCenterIcon'");
        target.itemGameCenterIcon = (ImageView) finder.castView(view, R.id.item_game_center_icon, "field 'itemGameCenterIcon'");
        view = finder.findRequiredView(source, R.id.item_game_center_title, "field 'itemGameCenterTitle'");
        target.itemGameCenterTitle = (TextView) finder.castView(view, R.id.item_game_center_title, "field 'itemGameCenterTitle'");
        view = finder.findRequiredView(source, R.id.item_game_center_des, "field 'itemGameCenterDes'");
        target.itemGameCenterDes = (TextView) finder.castView(view, R.id.item_game_center_des, "field 'itemGameCenterDes'");
        view = finder.findRequiredView(source, R.id.item_game_center, "field 'itemGameCenter'");
        target.itemGameCenter = (RelativeLayout) finder.castView(view, R.id.item_game_center, "field 'itemGameCenter'");
    }

    @Override
    public void unbind(T target) {
        // Clearing drops the holder's references to its row views; the holder itself is reused by
        // RecyclerView.
        target.itemGameCenterIcon = null;
        target.itemGameCenterTitle = null;
        target.itemGameCenterDes = null;
        target.itemGameCenter = null;
    }
}
