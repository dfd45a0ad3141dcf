/*
 * Renders a chat message that carries contact details by splitting its semicolon-separated contact
 * string into up to three rows: one for items containing "QQ", one for items containing "微信", and
 * a plain text row. inflateView nests the contact layout inside the shared base frame.
 * createHolder builds and caches the view lookups once per row view. bindView hides all three rows
 * before showing only those the current message needs, so a recycled row never keeps rows from an
 * earlier message.
 */
package com.zaltatro.android.app.msgchat.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.msgchat.adapter.ChatMsgAdapter;
import com.zaltatro.android.app.msgchat.bean.ChatMsgEntityForUI;
import com.zaltatro.android.app.msgchat.message.ContactMessage;
import com.zaltatro.android.child.R;
import com.zaltatro.android.msgview.delegate.BaseDelegate;
import com.zaltatro.common.msgcenter.commonui.delegate.BaseMsgDelegate.MsgViewHolder;
import com.zaltatro.common.utils.NumberFormatUtils;

public class ContactDelegate extends BaseDelegate<ChatMsgEntityForUI> {

	public ContactDelegate(Context context, ChatMsgAdapter adapter) {
		super(context, adapter);
	}
	
	@Override
	public View inflateView(LayoutInflater inflater, ChatMsgEntityForUI message) {
	    View base = inflateBase(inflater, message);
        // The contact layout is inflated straight into the base frame's b1x container, so the
        // returned base view already holds both.
        inflater.inflate(R.layout.a4h, (ViewGroup) base.findViewById(R.id.b1x));
        return base;
    }

	@Override
	public MsgViewHolder createHolder(View itemView) {
        // The holder is cached in the view's tag. Only a fresh view gets a new holder and the
        // long-click listener, so rebinding a recycled view skips the lookups.
        ContactHolder holder = (ContactHolder) itemView.getTag();
        if (holder == null) {
            holder = new ContactHolder(itemView);
            holder.otherLayout.setOnLongClickListener(listener);
            itemView.setTag(holder);
        }
        return holder;
    }

	@Override
	public void bindView(MsgViewHolder holder, ChatMsgEntityForUI uiEntity, int position) {
	    super.bindView(holder, uiEntity, position);
	    ContactMessage message = new ContactMessage(uiEntity.message);
	    ContactHolder h = (ContactHolder) holder;
	    // Stores the entity on the long-press target under tagKey so the shared listener can tell
	    // which message was pressed.
	    h.otherLayout.setTag(tagKey, uiEntity);
	    
	    try {
	    	imageLoader.loadAvatar(h.avatar, uiEntity);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	    
	    // All three rows are reset first, and each item in the loop below turns its own row back
	    // on.
	    h.qqLayout.setVisibility(View.GONE);
	    h.weixinLayout.setVisibility(View.GONE);
	    h.otherText.setVisibility(View.GONE);

		String[] contactMessage = NumberFormatUtils.split(message.getContactInfo(), ";");
		for (String item : contactMessage) {
			// Items are tested for "QQ" before "微信", so an item containing both goes to the QQ
			// row. With "QQ:12345", indexOf returns 0 and "12345" is shown. Without the colon,
			// indexOf returns -1, so substring(2) drops only the first two characters.
			if (item.contains("QQ")) {
				h.qqLayout.setVisibility(View.VISIBLE);
				h.qqText.setText(item.substring(item.indexOf("QQ:") + 3));
			} else if (item.contains("微信")) {
				h.weixinLayout.setVisibility(View.VISIBLE);
				// The prefix "微信:" is three characters long, so "微信:abc" shows "abc".
				h.weixinText.setText(item.substring(item.indexOf("微信:") + 3));
			} else {
				h.otherText.setVisibility(View.VISIBLE);
				// Each further unmatched item replaces the text of the previous one, so only the
				// last is shown.
				h.otherText.setText(item);
			}
		}
	}

    private static class ContactHolder extends BaseHolder {
        TextView qqText;
        TextView weixinText;
        View qqLayout;
        View weixinLayout;
        View otherLayout;
        TextView otherText;
        public ContactHolder(View itemView) {
            super(itemView);
            qqText = itemView.findViewById(R.id.b2o);
            weixinText = itemView.findViewById(R.id.b3f);
            qqLayout = itemView.findViewById(R.id.b2r);
            weixinLayout = itemView.findViewById(R.id.b2s);
            otherLayout = itemView.findViewById(R.id.b2p);
            otherText = itemView.findViewById(R.id.b2q);
        }
    }
}
