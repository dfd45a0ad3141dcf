/*
 * Builds the settings page's view from the miniapp_setting_page layout and fills its name and
 * maker text fields from the session's current route entity.
 */
package com.zaltatro.android.app.miniapp.main.page.outer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.child.R;

/** The open mini-app's settings page (its menu's settings): the mini-app it is for, by name and maker. */
public class OuterSettingPage extends BaseOuterSubPage {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.miniapp_setting_page, container, false);
        // The entity is read only once, when the view is made, so a later route change doesn't
        // update the texts already shown.
        AppRouteEntity entity = MiniAppManager.getInstance().getSession().getRuntimeInfo().getRouteEntity();
        // With no route entity, both texts keep whatever the inflated layout gives them.
        if (entity != null) {
            ((TextView) view.findViewById(R.id.miniapp_setting_name)).setText(entity.getName());
            ((TextView) view.findViewById(R.id.miniapp_setting_company)).setText(entity.getCompany());
        }
        return view;
    }
}
