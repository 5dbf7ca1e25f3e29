/*
 * Turns a list of chat messages into rows inflated from item_msg, each showing either a received
 * or a sent bubble. getView reuses a row through the ViewHolder in its tag, picks the half that
 * matches the message direction and hands off to fillReceiveView or fillSentView. Those render a
 * text or image body and attach tap handlers that open the photo viewer or a user homepage. A
 * timestamp header shows on the first row and on any row not close in time to the one before. Both
 * setters trigger a redraw of rows already on screen.
 */
package com.meltebex.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.meltebex.R;
import com.meltebex.account.AccountInfoConfig;
import com.meltebex.base.BaseActivity;
import com.meltebex.common.activity.ActivityPhotoView;
import com.meltebex.user.activity.MyHomepageActivity;
import com.meltebex.user.activity.UserHomepageActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.utils.comment.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息Adapter
 */
public class MessageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Null until setMessages is called, and read as an empty list; the caller's list is kept as
	 * is, not copied.
	 */
	List<EMMessage> messages = null;
	public static final String IMAGE_DIR = "chat/image/";

	/**
	 * The other party in the chat; while it is null, fillReceiveView loads no received avatar.
	 */
	private IMUserBean imUserBean;

	public MessageAdapter(Context context) {
		this.context = context;
	}

	public void setImUserBean(IMUserBean imUserBean) {
		this.imUserBean = imUserBean;
		notifyDataSetChanged();
	}

	public void setMessages(List<EMMessage> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		// Position is not range-checked here, so an out-of-range index throws from List.get.
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with a message when the list changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		EMMessage message = getItem(position);

		final ViewHolder viewHolder;
		// Only a new row pays for inflation and view lookup; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_msg, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (message != null) {
			// Any direction other than RECEIVE is drawn as sent.
			if (message.direct == EMMessage.Direct.RECEIVE) {
				viewHolder.itemRecevied.setVisibility(View.VISIBLE);
				viewHolder.itemSent.setVisibility(View.GONE);
				fillReceiveView(message, viewHolder);
			} else {
				viewHolder.itemRecevied.setVisibility(View.GONE);
				viewHolder.itemSent.setVisibility(View.VISIBLE);
				fillSentView(message, viewHolder);
			}
			// The first row has no message before it, so it always gets a header.
			if (position == 0) {
				viewHolder.timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
				viewHolder.timestamp.setVisibility(View.VISIBLE);
			} else {
				// show time stamp unless the message is close in time to the previous one
				EMMessage prevMessage = getItem(position - 1);
				if (prevMessage == null || !DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
					viewHolder.timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
					viewHolder.timestamp.setVisibility(View.VISIBLE);
				} else {
					// Hiding has to be explicit because a recycled row may still show the header
					// from its earlier message.
					viewHolder.timestamp.setVisibility(View.GONE);
				}
			}
		}

		return convertView;
	}

	private void fillReceiveView(EMMessage message, final ViewHolder viewHolder) {
		if (imUserBean != null) {
			// uid 10000 gets the bundled ic_ta image in place of a loaded avatar.
			if (imUserBean.getUid() == 10000) {
				viewHolder.ivReceivedSerhead.setImageResource(R.mipmap.ic_ta);
			} else {
				ImageLoader.getInstance().displayImage(imUserBean.getAvatar(), viewHolder.ivReceivedSerhead, BaseActivity.getDisplayImageOptions(R.mipmap.ic_default_avatar));
			}
		}
		// The body cast relies on this type check; only TXT and IMAGE bodies are rendered, and a
		// recycled row shows neither for any other type.
		viewHolder.ivReceivePic.setVisibility(View.GONE);
		viewHolder.ivReceiveTxt.setVisibility(View.GONE);
		if (message.getType() == EMMessage.Type.TXT) {
			viewHolder.ivReceiveTxt.setVisibility(View.VISIBLE);
			TextMessageBody messageBody = (TextMessageBody) message.getBody();
			viewHolder.ivReceiveTxt.setText(messageBody.getMessage());
		}
		if (message.getType() == EMMessage.Type.IMAGE) {
			viewHolder.ivReceivePic.setVisibility(View.VISIBLE);
			final ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
			final String filePath = imgBody.getLocalUrl();

			// Shows the full local file when it exists; otherwise it asks ImageUtils for a
			// thumbnail path, still passing filePath even when it is null.
			if (filePath != null && new File(filePath).exists()) {
				ImageLoader.getInstance().displayImage("file://" + filePath, viewHolder.ivReceivePic, BaseActivity.getDisplayImageOptions(R.color.gray));
			}else{
	 			ImageLoader.getInstance().displayImage("file://" + ImageUtils.getThumbnailImagePath(filePath), viewHolder.ivReceivePic, BaseActivity.getDisplayImageOptions(R.color.gray));
			}
			// The listener is set again on every bind, so a recycled row opens the image of the
			// message it now shows.
			viewHolder.ivReceivePic.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> paths = new ArrayList<>();
					// A received image opens from its remote URL, whereas a sent one opens its
					// local file.
					paths.add(imgBody.getRemoteUrl());
					Intent intent = new Intent(context, ActivityPhotoView.class);
					intent.putStringArrayListExtra("photos", paths);
					context.startActivity(intent);
				}
			});
		}

		// imUserBean is read when clicked, not when the row is bound; with none (the team account,
		// or a failed /user/info) the tap opens nothing.
		viewHolder.ivReceivedSerhead.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imUserBean == null) return;
				UserInfo userInfo = new UserInfo();
				userInfo.setId(imUserBean.getUid());
				Intent intent = new Intent(context, UserHomepageActivity.class);
				intent.putExtra("user", userInfo);
				context.startActivity(intent);
			}
		});
	}

	private void fillSentView(EMMessage message, final ViewHolder viewHolder) {
		// The sender's own avatar comes from AccountInfoConfig and is reloaded on every bind.
		ImageLoader.getInstance().displayImage(AccountInfoConfig.getAvatar(context), viewHolder.ivSentSerhead, BaseActivity.getDisplayImageOptions(R.mipmap.ic_default_avatar));

		viewHolder.ivSentPic.setVisibility(View.GONE);
		viewHolder.ivSentTxt.setVisibility(View.GONE);
		if (message.getType() == EMMessage.Type.TXT) {
			viewHolder.ivSentTxt.setVisibility(View.VISIBLE);
			TextMessageBody messageBody = (TextMessageBody) message.getBody();
			viewHolder.ivSentTxt.setText(messageBody.getMessage());
		}
		if (message.getType() == EMMessage.Type.IMAGE) {
			viewHolder.ivSentPic.setVisibility(View.VISIBLE);
			final ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
			final String filePath = imgBody.getLocalUrl();

			if (filePath != null && new File(filePath).exists()) {
				ImageLoader.getInstance().displayImage("file://" + filePath, viewHolder.ivSentPic, BaseActivity.getDisplayImageOptions(R.color.gray));
			}else{
				ImageLoader.getInstance().displayImage("file://" + ImageUtils.getThumbnailImagePath(filePath), viewHolder.ivSentPic, BaseActivity.getDisplayImageOptions(R.color.gray));
			}
			viewHolder.ivSentPic.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> paths = new ArrayList<>();
					// A sent image opens its local path, the same one shown when the file exists.
					paths.add("file://"+filePath);
					Intent intent = new Intent(context, ActivityPhotoView.class);
					intent.putStringArrayListExtra("photos", paths);
					context.startActivity(intent);
				}
			});
		}
		viewHolder.ivSentSerhead.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UserInfo userInfo = new UserInfo();
				// Integer.parseInt throws NumberFormatException if the stored account id is not a
				// plain integer.
				userInfo.setId(Integer.parseInt(AccountInfoConfig.getId(context)));
				Intent intent = new Intent(context, MyHomepageActivity.class);
				intent.putExtra("user", userInfo);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * ButterKnife fills these fields by id; each id must exist in item_msg, or binding fails when
	 * the row is created.
	 */
	static class ViewHolder {

		@Bind(R.id.timestamp)
		TextView timestamp;
		@Bind(R.id.iv_received_serhead)
		RoundedImageView ivReceivedSerhead;
		@Bind(R.id.iv_receive_pic)
		ImageView ivReceivePic;
		@Bind(R.id.iv_receive_txt)
		EmojiconTextView ivReceiveTxt;
		@Bind(R.id.item_recevied)
		LinearLayout itemRecevied;
		@Bind(R.id.iv_sent_pic)
		ImageView ivSentPic;
		@Bind(R.id.iv_sent_txt)
		EmojiconTextView ivSentTxt;
		@Bind(R.id.iv_sent_serhead)
		RoundedImageView ivSentSerhead;
		@Bind(R.id.item_sent)
		LinearLayout itemSent;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
