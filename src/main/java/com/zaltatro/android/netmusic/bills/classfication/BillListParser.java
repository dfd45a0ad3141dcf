package com.zaltatro.android.netmusic.bills.classfication;

import com.zaltatro.android.netmusic.bills.classfication.entity.BillItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Reads the bill classification, {status, data: {info: [{id, name, imgurl}]}}, into a list. */
public class BillListParser {

    /** With clear the list is emptied first; no bytes, or bytes that are no such json, add nothing. */
    public static void parse(List<BillItem> bills, byte[] content, boolean clear) {
        if (clear) {
            bills.clear();
        }
        if (content == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject(new String(content, StandardCharsets.UTF_8)).optJSONObject("data");
            JSONArray info = data == null ? null : data.optJSONArray("info");
            for (int i = 0; info != null && i < info.length(); i++) {
                JSONObject item = info.getJSONObject(i);
                bills.add(new BillItem(item.optInt("id"), item.optString("name"), item.optString("imgurl")));
            }
        } catch (Exception e) {
            // not the classification's json: nothing to add
        }
    }
}
