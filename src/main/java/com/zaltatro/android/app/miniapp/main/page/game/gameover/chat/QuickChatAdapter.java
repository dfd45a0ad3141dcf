/*
 * Shows a fixed set of quick chat phrases as a RecyclerView list and forwards the tapped phrase to
 * a registered listener. Each row's view carries its phrase as a tag, so the click handler reads
 * the text from the clicked view rather than from a position captured at bind time. The listener
 * is read when a click happens, so it can be set before or after binding.
 */
package com.zaltatro.android.app.miniapp.main.page.game.gameover.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷聊天的列表适配器
 *
 */
public class QuickChatAdapter extends RecyclerView.Adapter {

    private OnPhraseClickListener itemClickListener;

    /**
     * Static and filled by an instance initializer, so every adapter shares one list, and item
     * count and positions both come from it.
     */
    private static final List<String> quickChatPhrases = new ArrayList<String>() {
        {
            this.add("666");
            this.add("小姐姐好厉害");
            this.add("小哥哥好厉害");
            this.add("还有这种操作？");
            this.add("好厉害");
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((QuickChatViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public QuickChatViewHolder inflateHolder(ViewGroup parent, int viewType) {
        return new QuickChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bg6, parent, false));
    }

    public void bindHolder(QuickChatViewHolder holder, int position) {
        String phrase = quickChatPhrases.get(position);
        holder.setPhrase(phrase);
        // The tag is overwritten on every bind, so a recycled row always reports the phrase it
        // currently shows.
        holder.itemView.setTag(phrase);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failure in click tracking is swallowed so it can never stop the phrase from
                // being delivered.
                try {
                    DataCollector.getInstance().onViewClick(view);
                } catch (Throwable e) {
                }
                String phrase = (String) view.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onPhraseClick(phrase);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return quickChatPhrases.size();
    }

    public void setItemClickListener(OnPhraseClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnPhraseClickListener {
        void onPhraseClick(String value);
    }
}
