/*
 * Shows a popup list of ready-made comment phrases, plus a button that swaps in a fresh random
 * set. The constructor inflates the list, hooks up the button and fills the list with six default
 * phrases chosen by mode. Tapping a row stores its position in selectedIndex, passes the text to
 * the OnTextSelectListener and redraws the list so that row is highlighted. Loading new data
 * through TextAdapter.setData resets the selection. A random set holds six different entries drawn
 * from a larger built-in pool, which is parsed once and kept in texts.
 */
package com.zaltatro.android.child.comment.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltatro.android.app.video.ListUtils;
import com.zaltatro.android.app.video.VideoListAdapter;
import com.zaltatro.android.child.R;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.ktv.android.zone.adapter.EmotionTextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CommentTextPopup extends PopupWindow {
    /**
     * Used only as the initial value of mode, which the constructor always replaces with its
     * argument.
     */
    public static int DEFAULT_MODE;
    /**
     * The full phrase pool. It stays null until the first random request, is parsed then, and is
     * reused after that.
     */
    private List<String> texts;
    /**
     * Position of the highlighted row in the current data, or -1 for none. Row taps set it, and
     * setData resets it whenever new rows are loaded.
     */
    private int selectedIndex = -1;
    private Context context;
    private OnTextSelectListener textListener;
    private TextAdapter adapter;
    /**
     * ARGB text color for the selected row. Other rows use -1, which as an ARGB int is opaque
     * white.
     */
    private int highlightColor = Color.parseColor("#FFFACF20");
    private int mode = DEFAULT_MODE;

    public CommentTextPopup(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        
        View contentView = LayoutInflater.from(context).inflate(R.layout.id, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.fb2);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TextAdapter();
        recyclerView.setAdapter(adapter);
        
        TextView nextButton = (TextView) contentView.findViewById(R.id.fb3);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void handleClick(View v) {
                // The list is replaced first, so when the listener is told, the new set is already
                // loaded and the selection already cleared.
                loadRandomComments();
                if (textListener != null) {
                    textListener.onRandomRequested();
                }
            }

            @Override
            public void onClick(View v) {
                // Click tracking is wrapped so that a throwable from it never blocks the button's
                // action.
                try {
                    DataCollector.getInstance().onViewClick(v);
                } catch (Throwable e) {
                }
                handleClick(v);
            }
        });
        
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(false);
        // Runs after the adapter is created and attached, so the default rows appear as soon as
        // the popup is shown.
        loadDefaultComments();
    }

    private void loadRandomComments() {
        if (texts == null) {
            String commentData = "那么好听的声音，拿来吧你！\n" +
                    "GOOD，再来一首吧！\n" +
                    "给你点赞1000个！\n" +
                    "爱了爱了[/玫瑰]\n" +
                    "彩虹屁来啦[/偷笑]\n" +
                    "我是你的头号粉丝噢[/玫瑰]\n" +
                    "这是什么天籁之声？\n" +
                    "想跟你一起唱呢[/害羞]\n" +
                    "你也太棒了吧！[/强]\n" +
                    "这个作品不能错过\n" +
                    "你唱的好投入呀[/强]\n" +
                    "你唱的太有感情啦[/强]\n" +
                    "u1s1，真是吼吼听\n" +
                    "好听，我来评论啦~\n" +
                    "夸夸你[/强]\n" +
                    "你唱的好有zqsg呀~\n" +
                    "好好听噢，支持你！[/喝彩]\n" +
                    "支持支持！[/喝彩]\n" +
                    "期待你的更多作品呢~\n" +
                    "你怎么这么牛！\n" +
                    "你怎么那么优秀呀？\n" +
                    "OMG，太优秀了吧！\n" +
                    "走过路过都不能错过的作品呀~\n" +
                    "期待听到你的下一个作品噢\n" +
                    "棒棒棒，一级棒！\n" +
                    "这声音我爱了[/鼓掌]\n" +
                    "都给我来夸夸他！\n" +
                    "你是最棒的！\n" +
                    "为你打Call！！！\n" +
                    "尖叫声！！！\n" +
                    "好听到停不下来！\n" +
                    "鼓掌[/鼓掌]\n" +
                    "我下次也想尝试唱这个[/呲牙]\n" +
                    "你的朗诵好有感染力呀~\n" +
                    "你的声音好有穿透力呀~\n" +
                    "太厉害咯！\n" +
                    "这是高手呀！\n" +
                    "真不错呢~\n" +
                    "果然高手在民间\n" +
                    "我太喜欢你的作品啦~\n" +
                    "好听到我一直在跟唱呢~\n" +
                    "唱得真好，我也来试试~\n" +
                    "哇！好好听[/鼓掌]\n" +
                    "有机会想跟你合唱一下呢~\n" +
                    "嘻嘻，我也来捧场啦~\n" +
                    "我来为你打Call啦！\n" +
                    "真棒，再接再厉噢~\n" +
                    "真的真的很不错！\n" +
                    "大家快来多多支持我吧[/勾引]\n" +
                    "感谢支持，我会继续努力的~\n" +
                    "谢谢大家，我会多发作品的\n" +
                    "我会再接再厉的！\n" +
                    "希望大家为我加油！\n" +
                    "大家的鼓励就是我最大的动力\n" +
                    "感谢大家的捧场噢\n" +
                    "我才是唱歌的王者[/偷笑]\n" +
                    "谢谢，你也唱得很棒[/害羞]\n" +
                    "大家快听我新发布的作品吧\n" +
                    "我表现很棒噢，大家来支持我吧\n" +
                    "我愿称之为我的杰作[/偷笑]\n" +
                    "有人来挑战我吗？[/勾引]\n" +
                    "我唱得停不下来啦~\n" +
                    "我是小小唱歌天才吧？\n" +
                    "我怎么那么厉害~\n" +
                    "谢谢你的喜欢噢，我们一起加油\n" +
                    "欢迎大家给我提意见噢~\n" +
                    "何时我也能听到你们的作品呀？\n" +
                    "快来给我打Call吧！\n" +
                    "我会继续加油的！\n" +
                    "谢谢大家的建议~\n" +
                    "欢迎留下对我作品的建议呀~\n" +
                    "接受表扬\n" +
                    "大家的表扬我不会嫌多的！\n" +
                    "好开心呀\n" +
                    "谢谢，我也要去支持你们的作品\n" +
                    "谢谢，我也要为你们打call\n" +
                    "还有人唱的比我好吗[/胜利]\n" +
                    "我真是太棒啦\n" +
                    "来了就听听吧\n" +
                    "听完可以给我些意见吗~\n" +
                    "我就是永远的歌神[/胜利]\n" +
                    "快来夸夸我吧~\n" +
                    "这是我很用心的作品哦~\n" +
                    "快来看看我有当歌手的天赋吗[/吐舌头]\n" +
                    "我爱上自己的声音啦~\n" +
                    "小伙伴们，一直夸别停下来[/吐舌头]\n" +
                    "谢谢你花时间听我的作品噢~\n" +
                    "只要你夸我，我们就是好朋友\n" +
                    "我会继续加油的！！！\n" +
                    "我唱得不好，会加油的。[/奋斗]\n" +
                    "一起加油当歌神吧！\n" +
                    "以后也要多点来听噢~\n" +
                    "嘻嘻，谢谢大家的喜爱！";
            // Splitting on newlines gives one phrase per entry, and because the literal has no
            // trailing newline, no empty entry is produced. The ArrayList copy gives a resizable
            // list.
            texts = new ArrayList<>(Arrays.asList(commentData.split("\n")));
        }
        
        // Pick 6 distinct entries at random
        Random random = new Random();
        // A taken index is simply drawn again, so the loop ends only once six distinct indices are
        // found, which needs a pool of at least six entries. randomTexts keeps the draw order:
        // indices 12, 3, 40 become phrases 12, 3, 40 in that order.
        List<Integer> indices = new ArrayList<>(6);
        List<String> randomTexts = new ArrayList<>(6);
        
        while (indices.size() < 6) {
            int index = random.nextInt(texts.size());
            if (!indices.contains(index)) {
                indices.add(index);
                randomTexts.add(texts.get(index));
            }
        }
        
        // The chosen indices are logged only in debug builds.
        if (KGLog.DEBUG) {
            KGLog.d("indexlist", ListUtils.toLogString(indices));
        }
        
        // setData clears selectedIndex, and the full redraw removes any leftover highlight.
        adapter.setData(randomTexts);
        adapter.notifyDataSetChanged();
    }

    private void loadDefaultComments() {
        String defaultData;
        // A mode equal to MODE_SONG picks the first set, and any other value picks the second.
        // Both sets hold six phrases, the same size as a random set.
        if (mode == MODE_SONG) {
            defaultData = "yyds，永远滴神！\n" +
                    "真是朗诵天才~\n" +
                    "我也想读这个！\n" +
                    "我来给你捧场啦\n" +
                    "看看谁能上榜！\n" +
                    "期待你的更多作品呢~";
        } else {
            defaultData = "yyds，永远滴神！\n" +
                    "我去唱歌了，排行榜见！\n" +
                    "哦吼，我要向你发起挑战~\n" +
                    "来都来了，给你个赞！\n" +
                    "太好了，我不得不服！\n" +
                    "u1s1，太好听啦";
        }
        
        List<String> initialTexts = new ArrayList<>(Arrays.asList(defaultData.split("\n")));
        adapter.setData(initialTexts);
        adapter.notifyDataSetChanged();
    }

    public void setOnTextSelectListener(OnTextSelectListener listener) {
        this.textListener = listener;
    }

    /**
     * Only defers to PopupWindow, which returns the value set by setOutsideTouchable(true) in the
     * constructor.
     */
    @Override
    public boolean isOutsideTouchable() {
        return super.isOutsideTouchable();
    }

    class TextAdapter extends VideoListAdapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only ever creates TextViewHolder
            // instances.
            bindHolder((TextViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public TextViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout params of the row's root are not applied
            // from a parent view.
            View view = LayoutInflater.from(context).inflate(R.layout.ic, null);
            return new TextViewHolder(view);
        }

        public void bindHolder(TextViewHolder holder, int position) {
            // VideoListAdapter keeps its data untyped, but every list passed to setData in this
            // class holds Strings.
            String text = (String) getData().get(position);
            holder.bindText(text, position);
        }

        /**
         * Any new list also clears the selection. Callers still call notifyDataSetChanged
         * themselves.
         */
        @Override
        public void setData(List list) {
            super.setData(list);
            selectedIndex = -1;
        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.a0_);
            // The listener is set once per holder. It reads the position from the tag that
            // bindText sets, so a recycled holder reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void handleClick(View v) {
                    try {
                        // The tag cast and list lookup sit inside a catch-all, so a missing tag or
                        // an out-of-range position makes the tap do nothing.
                        selectedIndex = (Integer) v.getTag();
                        String selectedText = (String) adapter.getData().get(selectedIndex);
                        if (textListener != null) {
                            textListener.onTextSelected(selectedText);
                        }
                        // A full redraw removes the old highlight and lets bindText color the
                        // newly selected row.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onClick(View v) {
                    try {
                        DataCollector.getInstance().onViewClick(v);
                    } catch (Throwable e) {
                    }
                    handleClick(v);
                }
            });
        }

        /**
         * The text goes through EmotionTextHelper before display. The row is colored with the
         * highlight when position equals selectedIndex and white otherwise, and the position is
         * stored as the tag read by the click handler.
         */
        public void bindText(String text, int position) {
            SpannableString spannableString = EmotionTextHelper.getEmotionText(itemView.getContext(), text);
            textView.setText(spannableString);
            textView.setTextColor(position == selectedIndex ? highlightColor : -1);
            itemView.setTag(position);
        }
    }

    /**
     * onTextSelected receives the tapped phrase. onRandomRequested fires after the list has been
     * replaced by a random set.
     */
    public interface OnTextSelectListener {
        void onTextSelected(String text);
        void onRandomRequested();
    }

    /**
     * The mode value that selects the first default set in loadDefaultComments.
     */
    public static int MODE_SONG = 1;
}
