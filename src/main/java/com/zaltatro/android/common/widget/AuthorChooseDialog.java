/*
 * Shows a dialog listing authors in a fixed-height list and passes taps on rows to a caller's
 * listener. The constructor builds the body, fills an AuthorAdapter with the given list and wires
 * a negative button that only dismisses. The adapter's isEnabled, from each item's isClickable,
 * both greys a row's text and decides whether its taps are reported. setOnItemClickListener writes
 * straight to the list view, so it needs the constructor to have run.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.mymusic.author.AuthorInfo;
import com.zaltatro.common.dialog8.DialogOption;
import com.zaltatro.common.dialog8.OptionClickListener;
import com.zaltatro.common.dialog8.base.BaseBodyDialog;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.skinpro.type.SkinColorType;
import com.zaltatro.common.skinpro.widget.SkinBasicIconImageView;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.ViewFinder;
import com.zaltatro.common.widget.AbstractKGAdapter;

import java.util.List;

public class AuthorChooseDialog extends BaseBodyDialog {

    public AuthorChooseDialog(Context context, List<AuthorInfo> list) {
        super(context);

        ((TextView) findViewById(R.id.vw)).setText(com.zaltatro.common.R.string.kg_album_detail_choose_author);
        View view = getLayoutInflater().inflate(R.layout.gk, null);

        this.addBodyViews(new View[] { view });

        listView = (ListView) view.findViewById(R.id.wm);
        adapter = new AuthorAdapter();
        adapter.setData(list);
        listView.setAdapter(adapter);
        // The list is held at 288.5dp, converted to pixels for this screen, however many authors
        // there are; longer lists scroll inside that height.
        listView.getLayoutParams().height = DisplayUtil.dip2px(context, 288.5f);
        setNegativeText("取消");
        // Option clicks do nothing; the negative button only closes the dialog, and the isShowing
        // check keeps it from dismissing a dialog that is already closed.
        setOptionClickListener(new OptionClickListener() {

            @Override
            public void onOptionClick(DialogOption option) {
            }

            @Override
            public void onNegativeClick() {
                if (AuthorChooseDialog.this.isShowing()) {
                    AuthorChooseDialog.this.dismiss();
                }
            }
        });
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected View createTitleView() {
        return getLayoutInflater().inflate(R.layout.gj, null);
    }

    public class AuthorAdapter extends AbstractKGAdapter<AuthorInfo> {

        /**
         * Both are read once, when the adapter is built, and every row shares them, so a later
         * skin change does not reach the icons.
         */
        private Drawable iconDrawable = AuthorChooseDialog.this.getContext().getResources().getDrawable(R.drawable.cyr);
        private int iconColor = SkinManager2.getInstance().getColor(SkinColorType.COMMON_WIDGET);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(AuthorChooseDialog.this.getContext()).inflate(R.layout.a0q, null);
            AuthorInfo auth = getItem(position);

            // A null item leaves a recycled row with the text and icon it was last bound with.
            if (null != auth) {
                TextView author = ViewFinder.findView(convertView, R.id.fs);
                author.setText(auth.authorName);
                // Rows that isEnabled below rejects get the disabled text colour, read from the
                // skin on each bind.
                author.setTextColor(isEnabled(position) ? SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_TEXT)
                        : SkinManager2.getInstance().getColor(SkinColorType.PRIMARY_DISABLE_TEXT));

                SkinBasicIconImageView iconView = ViewFinder.findView(convertView, R.id.f1);
                iconView.setIconAndColor(iconDrawable, iconColor);

            }
            return convertView;
        }

        /**
         * ListView does not report taps on rows for which this returns false, so null items and
         * authors that are not clickable never reach the item click listener.
         */
        @Override
        public boolean isEnabled(int position) {
            AuthorInfo auth = getItem(position);
            return null != auth && auth.isClickable();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
        listView.setOnItemClickListener(clickListener);
    }

    protected AuthorAdapter adapter;
    private ListView listView;
}
