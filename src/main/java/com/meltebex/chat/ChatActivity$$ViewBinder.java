/*
 * Binds the chat screen's views into a ChatActivity and wires its click handlers, then clears
 * those references again. bind lets the base binder run first, then for each id finds the required
 * view, casts it into the matching activity field and, for eight of the fourteen views, attaches a
 * debouncing listener that calls an activity method. unbind calls the base unbind and then nulls
 * every field that bind set, so a view added to or removed from one method has to be mirrored in
 * the other.
 */
package com.meltebex.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltebex.R;
import com.meltebex.base.BaseActivity$$ViewBinder;

/**
 * T is bounded by ChatActivity so the binder can write the activity's package-private fields and
 * call its package-private click methods directly.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views first, so subclass fields are filled on top of an
    // already-bound base.
    super.bind(finder, target, source);

    View view;
    // A required lookup fails when the id is absent from the layout, and the description string
    // names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.activity_chat_back, "field 'activityChatBack' and method 'back'");
    // castView converts the found view to the field's declared type, here LinearLayout, and
    // reports the same field description if the view is of another type.
    target.activityChatBack = finder.castView(view, R.id.activity_chat_back, "field 'activityChatBack'");
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_chat_nickname, "field 'activityChatNickname'");
    target.activityChatNickname = finder.castView(view, R.id.activity_chat_nickname, "field 'activityChatNickname'");
    view = finder.findRequiredView(source, R.id.activity_chat_uinfo, "field 'activityChatUinfo' and method 'goUserInfo'");
    target.activityChatUinfo = finder.castView(view, R.id.activity_chat_uinfo, "field 'activityChatUinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserInfo();
      }
    });
    // The list and the other layout containers are only stored; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.activity_chat_biaoqing, "field 'activityChatBiaoqing' and method 'shoBiaoqing'");
    target.activityChatBiaoqing = finder.castView(view, R.id.activity_chat_biaoqing, "field 'activityChatBiaoqing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shoBiaoqing();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_chat_add, "field 'activityChatAdd' and method 'showAdd'");
    target.activityChatAdd = finder.castView(view, R.id.activity_chat_add, "field 'activityChatAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAdd();
      }
    });
    // A tap on the message field calls focused, which collapses the emoji and picture panels.
    view = finder.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'focused'");
    target.etSendmessage = finder.castView(view, R.id.et_sendmessage, "field 'etSendmessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.focused();
      }
    });
    view = finder.findRequiredView(source, R.id.edittext_layout, "field 'edittextLayout'");
    target.edittextLayout = finder.castView(view, R.id.edittext_layout, "field 'edittextLayout'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'send'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.chat_emojicons_layout, "field 'chatEmojiconsLayout'");
    target.chatEmojiconsLayout = finder.castView(view, R.id.chat_emojicons_layout, "field 'chatEmojiconsLayout'");
    view = finder.findRequiredView(source, R.id.chat_pic_layout, "field 'chatPicLayout'");
    target.chatPicLayout = finder.castView(view, R.id.chat_pic_layout, "field 'chatPicLayout'");
    view = finder.findRequiredView(source, R.id.chat_pic_xc, "field 'chatPicXc' and method 'choseXC'");
    target.chatPicXc = finder.castView(view, R.id.chat_pic_xc, "field 'chatPicXc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseXC();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_pic_pz, "field 'chatPicPz' and method 'chosePZ'");
    target.chatPicPz = finder.castView(view, R.id.chat_pic_pz, "field 'chatPicPz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chosePZ();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling every bound field lets the activity drop its view references once it is unbound.
    target.activityChatBack = null;
    target.activityChatNickname = null;
    target.activityChatUinfo = null;
    target.list = null;
    target.activityChatBiaoqing = null;
    target.activityChatAdd = null;
    target.etSendmessage = null;
    target.edittextLayout = null;
    target.btnSend = null;
    target.rlBottom = null;
    target.chatEmojiconsLayout = null;
    target.chatPicLayout = null;
    target.chatPicXc = null;
    target.chatPicPz = null;
  }
}
