package com.meltebex.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.meltebex.R;

public class TodoAdapter$ViewHolder$$ViewBinder<T extends TodoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails if the id is absent from the row, and the
   * quoted field name appears in that error. castView then converts the view to the field's
   * declared type. The single local view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_todo_avatar, "field 'itemTodoAvatar'");
    target.itemTodoAvatar = finder.castView(view, R.id.item_todo_avatar, "field 'itemTodoAvatar'");
    view = finder.findRequiredView(source, R.id.item_todo_new, "field 'itemTodoNew'");
    target.itemTodoNew = finder.castView(view, R.id.item_todo_new, "field 'itemTodoNew'");
    view = finder.findRequiredView(source, R.id.item_todo_name, "field 'itemTodoName'");
    target.itemTodoName = finder.castView(view, R.id.item_todo_name, "field 'itemTodoName'");
    view = finder.findRequiredView(source, R.id.item_todo_content, "field 'itemTodoContent'");
    target.itemTodoContent = finder.castView(view, R.id.item_todo_content, "field 'itemTodoContent'");
    view = finder.findRequiredView(source, R.id.item_todo_cancel, "field 'cancelTxt'");
    target.cancelTxt = finder.castView(view, R.id.item_todo_cancel, "field 'cancelTxt'");
    view = finder.findRequiredView(source, R.id.item_todo_agree, "field 'agreeTxt'");
    target.agreeTxt = finder.castView(view, R.id.item_todo_agree, "field 'agreeTxt'");
    view = finder.findRequiredView(source, R.id.item_todo_age, "field 'ageTxt'");
    target.ageTxt = finder.castView(view, R.id.item_todo_age, "field 'ageTxt'");
    view = finder.findRequiredView(source, R.id.item_todo_gender_img, "field 'genderImg'");
    target.genderImg = finder.castView(view, R.id.item_todo_gender_img, "field 'genderImg'");
    view = finder.findRequiredView(source, R.id.item_todo_constal, "field 'cotalTxt'");
    target.cotalTxt = finder.castView(view, R.id.item_todo_constal, "field 'cotalTxt'");
    view = finder.findRequiredView(source, R.id.item_todo_label, "field 'labelTxt'");
    target.labelTxt = finder.castView(view, R.id.item_todo_label, "field 'labelTxt'");
    view = finder.findRequiredView(source, R.id.item_todo_time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.item_todo_time, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.item_todo_gender_lay, "field 'genderLay'");
    target.genderLay = finder.castView(view, R.id.item_todo_gender_lay, "field 'genderLay'");
  }

  /**
   * Clearing every reference lets the holder outlive its row without keeping the views alive.
   */
  @Override public void unbind(T target) {
    target.itemTodoAvatar = null;
    target.itemTodoNew = null;
    target.itemTodoName = null;
    target.itemTodoContent = null;
    target.cancelTxt = null;
    target.agreeTxt = null;
    target.ageTxt = null;
    target.genderImg = null;
    target.cotalTxt = null;
    target.labelTxt = null;
    target.timeTxt = null;
    target.genderLay = null;
  }
}
