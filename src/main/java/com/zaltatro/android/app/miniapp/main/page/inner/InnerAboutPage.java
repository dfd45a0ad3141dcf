/*
 * Shows the icon, name and description of the app whose route arrives under current_app_info in
 * the arguments. The title bar shows a back image tinted black, hides the other back view and uses
 * the app name in its title; clicking the back image closes the page.
 */
package com.zaltatro.android.app.miniapp.main.page.inner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.base.page.PageId;
import com.zaltatro.common.base.uiframe.PageConfig;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.skinpro.manager.SkinManager2;
import com.zaltatro.common.utils.DisplayUtils;

@PageId(id = 314227975)
@PageConfig(value = 10)
public class InnerAboutPage extends DelegateFragment {
    /**
     * Set in onCreateView; onViewCreated reads it without a null check.
     */
    private AppRouteEntity appEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Expects a Bundle holding this key, as openAboutPage in InnerAbsPage provides.
        appEntity = (AppRouteEntity) arguments.getParcelable("current_app_info");

        View view = inflater.inflate(R.layout.bfc, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View titleWrap = view.findViewById(R.id.jh3);
        DisplayUtils.fitStatusBar(titleWrap, getActivity(), titleWrap.getParent());
        View tvBack = view.findViewById(R.id.jhn);
        tvBack.setVisibility(View.GONE);

        TextView tvTitle = (TextView) view.findViewById(R.id.jhu);
        ImageView btnBack = (ImageView) view.findViewById(R.id.jht);
        // Decodes the back image into a new Bitmap, then tints its drawable with a black color
        // filter.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.eow);
        btnBack.setImageBitmap(bitmap);
        btnBack.getDrawable().setColorFilter(SkinManager2.getColorFilter(getResources().getColor(com.zaltatro.common.R.color.black)));
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tracking error is swallowed, so it cannot keep the page from closing.
                try {
                    DataCollector.getInstance().trackClick(v);
                } catch (Throwable e) {}
                closePage(v);
            }

            private void closePage(View v) {
                finish();
            }
        });

        ImageView ivGameIcon = (ImageView) view.findViewById(R.id.jh2);
        TextView tvGameTitle = (TextView) view.findViewById(R.id.jh4);
        TextView tvGameDesc = (TextView) view.findViewById(R.id.jh5);

        // Glide.with(this) ties the icon load to this fragment's lifecycle.
        Glide.with(this).load(appEntity.getIcon()).asBitmap().into(ivGameIcon);

        // The title formats the app name into the miniapp_menu_about string.
        tvTitle.setText(getString(com.zaltatro.common.R.string.miniapp_menu_about, appEntity.getName()));
        tvGameTitle.setText(appEntity.getName());
        tvGameDesc.setText(appEntity.getDesc());
    }

    @Override
    public boolean hasMenu() {
        return false;
    }
}
