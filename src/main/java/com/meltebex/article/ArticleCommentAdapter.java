/*
 * Adapts a list of article comments to list rows showing the commenter's avatar, nickname, time
 * and text. Rows are recycled through a holder kept in the view tag, as in the article adapter. A
 * comment that has a parent is shown as a reply naming both users. Tapping an avatar opens the
 * user's own homepage when the commenter's id matches the logged-in account id, and another user's
 * homepage otherwise, passing the user in the intent.
 */
package com.meltebex.article;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.ZBaseAdapter;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

public class ArticleCommentAdapter extends ZBaseAdapter {

    private Context context;

    private List<ArticleComment> articleComments;

    public ArticleCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so the caller's later edits show after the next refresh.
     */
    public void setArticleComments(List<ArticleComment> articleComments) {
        this.articleComments = articleComments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No list set yet means zero rows.
        return articleComments == null ? 0 : articleComments.size();
    }

    @Override
    public ArticleComment getItem(int position) {
        // Returns null only before a list is set; a position past the end throws from List.get.
        return articleComments == null ? null : articleComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id changes when comments are inserted at the top.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleCommentViewHandler viewHandler;
        // Only new rows get a holder; recycled rows must already carry one in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_comment,
                    null);
            viewHandler = new ArticleCommentViewHandler(convertView);
            convertView.setTag(viewHandler);
        } else {
            viewHandler = (ArticleCommentViewHandler) convertView.getTag();
        }

        final ArticleComment articleComment = getItem(position);
        if (articleComment != null) {
            // The nickname and the avatar both come from the comment's user.
            final UserInfo userInfo = articleComment.getUser();
            viewHandler.uName.setText(userInfo.getNickname());
            viewHandler.time.setText(articleComment.getPretty_time());
            if (articleComment.getParent() != null) {
                // For a reply by A to a comment by B with content "hi", the text becomes A, then
                // 回复了, then B, a colon and hi.
                viewHandler.content.setText(articleComment.getUser().getNickname() + "回复了"
                        + articleComment.getParent().getUser().getNickname() + ":" + articleComment.getContent());
            } else{
                viewHandler.content.setText(articleComment.getContent());
            }

            // Image options come from the ZBaseAdapter base class rather than from the
            // constructor.
            ImageLoader.getInstance().displayImage(userInfo.getAvatar(),viewHandler.avatarImg,getDisplayImageOptions());
            // A new listener is set on every bind, so a recycled row always opens the user of the
            // comment it now shows.
            viewHandler.avatarImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The numeric user id is turned into a string to compare it with the stored
                    // account id.
                    if (String.valueOf(userInfo.getId()).equals(AccountInfoConfig.getId(context))) {
                        Intent intent = new Intent(context, MyHomepageActivity.class);
                        // The UserInfo object is passed to either homepage under the same "user"
                        // key.
                        intent.putExtra("user", userInfo);
                        context.startActivity(intent);
                    } else{
                        Intent intent = new Intent(context, UserHomepageActivity.class);
                        intent.putExtra("user", userInfo);
                        context.startActivity(intent);
                    }
                }
            });
        }


        return convertView;
    }

    class ArticleCommentViewHandler {
        @Bind(R.id.item_article_comment_avatar)
        RoundedImageView avatarImg;

        @Bind(R.id.item_article_comment_uname)
        TextView uName;
        @Bind(R.id.item_article_comment_time)
        TextView time;
        @Bind(R.id.item_article_comment_content)
        TextView content;

        public ArticleCommentViewHandler(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
