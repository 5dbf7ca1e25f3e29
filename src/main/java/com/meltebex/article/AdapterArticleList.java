/*
 * Adapts a list of articles to list rows, each showing title, author, thumbnail, time, comment and
 * view counts and summary. The list starts null, so the adapter reports no rows until
 * setArticleList supplies one and triggers a redraw. Rows are recycled: a new row is inflated and
 * given a holder stored in its tag, and a reused row gets its holder back from that tag before
 * being filled with the article at that position.
 */
package com.meltebex.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;

import java.util.List;

/**
 * 恋爱攻略适配器
 */
public class AdapterArticleList extends BaseAdapter {
    private Context context;
    private DisplayImageOptions options;
    /**
     * Stored as given rather than copied, so later changes to the same list appear after the next
     * notifyDataSetChanged.
     */
    private List<Article> articleList;

    public AdapterArticleList(Context context,DisplayImageOptions options) {
        this.context = context;
        this.options = options;
    }

    public void setArticleList(List<Article> articleList) {
        this.articleList = articleList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return articleList == null ? 0 : articleList.size();
    }

    @Override
    public Article getItem(int position) {
        // Returns null only while no list is set; an out-of-range position still throws from
        // List.get.
        return articleList == null ? null : articleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHandler viewHandler;
        // Only freshly inflated rows get a holder, so every reused row is expected to carry one in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_article_list,
                    null);
            viewHandler = new ArticleViewHandler(convertView);
            convertView.setTag(viewHandler);
        } else {
            viewHandler = (ArticleViewHandler) convertView.getTag();
        }

        Article article = getItem(position);
        // A null article leaves a recycled row showing whatever it last held.
        if (article != null) {
            viewHandler.title.setText(article.getTitle());
            viewHandler.author.setText(article.getAuthor());
            // The image loader draws the thumbnail into the view using the options passed in at
            // construction.
            ImageLoader.getInstance().displayImage(article.getThumbnail(), viewHandler.img, options);
            viewHandler.timeT.setText(article.getPretty_time());
            // The counts are numbers, so they are turned into strings; passing an int to setText
            // would be read as a resource id.
            viewHandler.commentCount.setText(String.valueOf(article.getComment_count()));
            viewHandler.seeCount.setText(String.valueOf(article.getView_count()));
            viewHandler.des.setText(article.getSummary());

        }


        return convertView;
    }

    class ArticleViewHandler {
        @Bind(R.id.item_article_title)
        TextView title;

        @Bind(R.id.item_article_author)
        TextView author;

        @Bind(R.id.item_article_img)
        ImageView img;

        @Bind(R.id.item_article_content)
        TextView des;

        @Bind(R.id.item_article_comment_count)
        TextView commentCount;

        @Bind(R.id.item_article_see_count)
        TextView seeCount;

        @Bind(R.id.item_article_time)
        TextView timeT;

        public ArticleViewHandler(View view) {
            // Fills the @Bind fields from the inflated row through the matching binder.
            ButterKnife.bind(this,view);
        }
    }
}
