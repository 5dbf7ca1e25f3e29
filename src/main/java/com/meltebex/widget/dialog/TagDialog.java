/*
 * A tag picker over one category. The constructor sets each bean's selected flag from
 * selectedList, matched by id, and builds one chip per tag. Each chip's click listener flips its
 * own bean, checking the limit with getSelected. The chips and the ok button share the beans'
 * flags as their only state, and getSelected reads those flags back.
 */
package com.meltebex.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.meltebex.R;
import com.meltebex.account.entity.TagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of one category as chips, the ones in the given selection marked. Tapping a chip marks
 * or unmarks it, up to MAX_COUNT marked; one more is refused through showErro. Ok hands the marked
 * tags to onTagSelected.
 */
public class TagDialog extends Dialog {

    public interface OnTagDialogCallback {
        void showErro(String msg);

        void onTagSelected(List<TagBean> tagBeanList);
    }

    private static final int MAX_COUNT = 3;

    /**
     * The copy shares its TagBean objects with the caller's list, so flags set here also show in
     * the caller's beans.
     */
    private final List<TagBean> tagBeans;

    public TagDialog(Context context, String title, List<TagBean> tagBeans, List<TagBean> selectedList,
                     final OnTagDialogCallback onTagDialogCallback) {
        super(context);
        // A copy: the caller may refill its list while the dialog is open, and the chips keep these tags.
        this.tagBeans = new ArrayList<>(tagBeans);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tag);
        ((TextView) findViewById(R.id.dialog_tag_title)).setText(title);
        ViewGroup tagLay = (ViewGroup) findViewById(R.id.dialog_tag_lay);
        // Loops over the parameter, which holds the same beans as the copy, so clicks and
        // getSelected see the same flags.
        for (final TagBean tagBean : tagBeans) {
            // Cleared first, so a flag left from an earlier dialog can't survive unless
            // selectedList still names the tag; duplicate ids in selectedList just set it twice.
            tagBean.setSelected(false);
            for (TagBean selected : selectedList) {
                if (selected.getId() == tagBean.getId()) {
                    tagBean.setSelected(true);
                }
            }
            final TextView tagText = (TextView) LayoutInflater.from(context).inflate(R.layout.view_dialog_tag_item, tagLay, false);
            tagText.setText(tagBean.getWord());
            showState(tagText, tagBean);
            tagText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only marking is limited, so unmarking always works. Example: with 3 marked,
                    // tapping a fourth shows "最多只能选择3个标签" and changes nothing, while tapping a
                    // marked one leaves 2. If more than 3 arrive marked, they stay marked until
                    // enough are unmarked.
                    if (!tagBean.isSelected() && getSelected().size() >= MAX_COUNT) {
                        onTagDialogCallback.showErro("最多只能选择" + MAX_COUNT + "个标签");
                        return;
                    }
                    tagBean.setSelected(!tagBean.isSelected());
                    showState(tagText, tagBean);
                }
            });
            tagLay.addView(tagText);
        }
        findViewById(R.id.dialog_tag_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The marked tags are read after dismiss, in the order of the copied list.
                onTagDialogCallback.onTagSelected(getSelected());
            }
        });
    }

    /**
     * Builds a new list on each call by scanning every bean, so each chip tap costs one pass over
     * the category.
     */
    private List<TagBean> getSelected() {
        List<TagBean> selected = new ArrayList<>();
        for (TagBean tagBean : tagBeans) {
            if (tagBean.isSelected()) {
                selected.add(tagBean);
            }
        }
        return selected;
    }

    /**
     * A chip's look comes only from the bean's getBackgroundRes, so it is reapplied after each
     * toggle.
     */
    private void showState(TextView tagText, TagBean tagBean) {
        tagText.setBackgroundResource(tagBean.getBackgroundRes());
    }
}
