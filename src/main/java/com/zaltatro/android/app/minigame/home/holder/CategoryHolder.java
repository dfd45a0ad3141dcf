/*
 * Shows one category tile: its name as text and an icon chosen by the numeric code that
 * CategoryGridHolder.categoryToType returns for that name.
 */
package com.zaltatro.android.app.minigame.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatro.android.child.R;

public class CategoryHolder extends BaseHolder<String> {

    private TextView label;

    private ImageView icon;

    CategoryHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.jns);
        label = itemView.findViewById(R.id.jnt);
    }

    public void bind(String category) {
        label.setText(category);
        // Codes 1 to 6 each get their own drawable. Code 0, from an unknown name, falls back to
        // the same puzzle drawable as code 2.
        int type = CategoryGridHolder.categoryToType(category);
        // This local shadows the icon field, which is reached below through this.icon.
        int icon;
        switch (type) {
            case 1:
                icon = com.zaltatro.common.R.drawable.miniapp_type_eliminate;
                break;
            case 2:
                icon = com.zaltatro.common.R.drawable.miniapp_type_puzzle;
                break;
            case 3:
                icon = com.zaltatro.common.R.drawable.miniapp_type_leisure;
                break;
            case 4:
                icon = com.zaltatro.common.R.drawable.miniapp_type_music;
                break;
            case 5:
                icon = com.zaltatro.common.R.drawable.miniapp_type_action;
                break;
            case 6:
                icon = com.zaltatro.common.R.drawable.miniapp_type_battle;
                break;
            default:
                icon = com.zaltatro.common.R.drawable.miniapp_type_puzzle;
        }
        this.icon.setImageResource(icon);
    }
}
