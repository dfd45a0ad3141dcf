package com.zaltatro.android.monthlyproxy;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.zaltatro.android.child.R;

import java.util.HashMap;

/** The package page's texts by their place: "open" (to open), "active" (to activate), "intro". */
public class MonthlyProxyTextLoader {

    public HashMap<String, Spanned> load(Context context) {
        HashMap<String, Spanned> map = new HashMap<>();
        map.put("open", Html.fromHtml(context.getString(R.string.cot)));
        map.put("active", Html.fromHtml(context.getString(R.string.cow)));
        map.put("intro", Html.fromHtml(context.getString(R.string.cpa)));
        return map;
    }
}
