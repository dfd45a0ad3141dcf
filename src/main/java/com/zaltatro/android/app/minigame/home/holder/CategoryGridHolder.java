/*
 * Hosts the category list as a two-column grid and converts between category names and the codes 1
 * to 6. Each setCategories call moves the "对战游戏" entry to the front and installs a new
 * CategoryAdapter.
 */
package com.zaltatro.android.app.minigame.home.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class CategoryGridHolder extends BaseHolder<List<String>> {

    private RecyclerView recyclerView;
    private CategoryAdapter.OnItemClickListener listener;

    public CategoryGridHolder(CategoryAdapter.OnItemClickListener listener, View itemView) {
        super(itemView);
        this.listener = listener;
        // The inflated item view must itself be a RecyclerView, or this cast fails.
        recyclerView = (RecyclerView) itemView;
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
    }

    public void setCategories(List<String> categories) {
        // Swaps the first "对战游戏" entry into index 0, changing the caller's list in place: [A, B,
        // 对战游戏] becomes [对战游戏, B, A]. A null list skips this step but is still handed to the
        // adapter.
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if ("对战游戏".equals(categories.get(i))) {
                    Collections.swap(categories, 0, i);
                    break;
                }
            }
        }
        recyclerView.setAdapter(new CategoryAdapter(listener, categories));
    }

    /**
     * Any name not listed maps to 0, and CategoryHolder turns that code into a fallback icon.
     */
    public static int categoryToType(String category) {
        switch (category) {
            case "消除游戏":
                return 1;
            case "益智游戏":
                return 2;
            case "休闲游戏":
                return 3;
            case "音乐游戏":
                return 4;
            case "动作游戏":
                return 5;
            case "对战游戏":
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Reverses categoryToType for codes 1 to 6. Any other code gives "其他游戏", which categoryToType
     * maps back to 0.
     */
    public static String typeToCategory(int type) {
        switch (type) {
            case 1:
                return "消除游戏";
            case 2:
                return "益智游戏";
            case 3:
                return "休闲游戏";
            case 4:
                return "音乐游戏";
            case 5:
                return "动作游戏";
            case 6:
                return "对战游戏";
            default:
                return "其他游戏";
        }
    }
}
