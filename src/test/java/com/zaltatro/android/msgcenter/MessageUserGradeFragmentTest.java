package com.zaltatro.android.msgcenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkActivity;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgSystemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The grade-upgrade messages page: the stored upgrade messages show, oldest first, with the title each carries. */
@RunWith(RobolectricTestRunner.class)
public class MessageUserGradeFragmentTest {

    @Test
    public void storedUpgradeMessagesShowOldestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        // each test's application has its own files: the store opens its database anew
        java.lang.reflect.Method close = MsgCenterManager.class.getDeclaredMethod("close");
        close.setAccessible(true);
        close.invoke(null);
        MsgCenterManager.insertMsgs(new MsgEntity[]{
                MsgEntity.buildEmptyMsg("uupgrade", 1, 1000, 7, 0, "{\"title\":\"Lv.2\",\"alert\":\"up to 2\"}"),
                MsgEntity.buildEmptyMsg("uupgrade", 2, 2000, 7, 0, "{\"title\":\"Lv.3\",\"alert\":\"up to 3\"}")}, true, 0);

        AbsFrameworkActivity host = Robolectric.buildActivity(AbsFrameworkActivity.class).setup().get();
        MessageUserGradeFragment page = new MessageUserGradeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = page.getView().findViewById(R.id.comm_msg_system_lv);
        // the list wraps the page's rows with its load-more footer
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < 250 && rows.getCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, rows.getCount());
        assertEquals("Lv.2", ((MsgSystemEntity) rows.getItem(0)).title);
        assertEquals("Lv.3", ((MsgSystemEntity) rows.getItem(1)).title);
    }
}
