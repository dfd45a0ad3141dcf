/*
 * Shows singer search results as name rows, colouring the first place the current keyword appears
 * in each name with the skin's widget colour. setData and setKeyword only replace fields, and take
 * effect when rows are next drawn.
 */
package com.zaltatro.android.ugc.selectsinger;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.ugc.selectsinger.search.SingerItem;
import com.zaltatro.common.skinpro.entity.SkinColorType;
import com.zaltatro.common.skinpro.manager.SkinManager2;

import java.util.ArrayList;

/** The singers that the search finds, the keyword shown in the skin's colour in each name. */
public class SingerAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<SingerItem> singers = new ArrayList<SingerItem>();
    /**
     * Starts empty, so nothing is highlighted until a keyword is set.
     */
    private String keyword = "";

    public SingerAdapter(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setData(ArrayList<SingerItem> singers) {
        // Keeps the caller's list itself, not a copy, and getCount reads its size directly.
        this.singers = singers;
    }

    public SingerItem getSingerItem(int position) {
        return singers.get(position);
    }

    @Override
    public int getCount() {
        return singers.size();
    }

    @Override
    public Object getItem(int position) {
        return getSingerItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the row's place and not the singer.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one, so inflation happens only for new
        // rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ugc_singer_item, parent, false);
        }
        String name = getSingerItem(position).getName();
        SpannableString text = new SpannableString(name);
        // A null or empty keyword gives -1 and skips the span. Otherwise indexOf is case-sensitive
        // and finds only the first match, so for "Li" in "Lili" only characters 0 to 2 are
        // coloured.
        int start = TextUtils.isEmpty(keyword) ? -1 : name.indexOf(keyword);
        if (start >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge.
            text.setSpan(new ForegroundColorSpan(SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET)),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView.findViewById(R.id.ugc_singer_name)).setText(text);
        return convertView;
    }
}
