/*
 * List adapter for question categories. The caller supplies the list and the user through setters,
 * and each row shows one category name. Tapping a row opens ActivityAskList with that category
 * under "category" and the user under "user". Rows are recycled through a ContentView holder kept
 * in the row view's tag. A null list counts as empty.
 */
package com.meltebex.ask.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltebex.R;
import com.meltebex.ask.activity.ActivityAskList;
import com.meltebex.ask.entity.QuestionCategory;
import com.meltebex.base.ZBaseAdapter;
import com.meltebex.user.entity.UserInfo;

import java.util.List;

public class AskCategoryAdapter extends ZBaseAdapter {
    private List<QuestionCategory> questionCategoryList;
    private Context context;
    private UserInfo userInfo;

    /**
     * Replacing the list triggers a redraw of every row; the list is stored by reference, not
     * copied.
     */
    public void setQuestionCategoryList(List<QuestionCategory> questionCategoryList) {
        this.questionCategoryList = questionCategoryList;
        notifyDataSetChanged();
    }

    /**
     * No redraw follows, because the user is only read when a row is tapped, so whichever value is
     * set at tap time is the one sent.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public AskCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return questionCategoryList == null ? 0 : questionCategoryList.size();
    }

    @Override
    public QuestionCategory getItem(int position) {
        return questionCategoryList == null ? null : questionCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentView contentView = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ask_category, null);
            contentView = new ContentView(convertView);
            convertView.setTag(contentView);
        } else {
            // A recycled row always carries the holder attached when it was first inflated.
            contentView = (ContentView) convertView.getTag();
        }

        final QuestionCategory questionCategory = getItem(position);
        if (questionCategory != null) {
            contentView.category.setText(questionCategory.getName());
            // The listener is replaced on every bind, so a recycled row opens the category it now
            // shows, not the one it was first made for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityAskList.class);
                    intent.putExtra("category", questionCategory);
                    intent.putExtra("user", userInfo);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    class ContentView {
        @Bind(R.id.item_question_category)
        TextView category;

        public ContentView(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
