/*
 * Fills a category row holder. bind finds the required item_question_category view in the row and
 * stores it as the holder's category field, and unbind sets that field back to null.
 */
package com.meltebex.ask.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltebex.R;

public class AskCategoryAdapter$ContentView$$ViewBinder<T extends AskCategoryAdapter.ContentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_question_category, "field 'category'");
    target.category = finder.castView(view, R.id.item_question_category, "field 'category'");
  }

  @Override public void unbind(T target) {
    target.category = null;
  }
}
