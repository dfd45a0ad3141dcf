package com.zaltatro.android.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildMinePageFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.msgcenter.CommentControllerImpl;
import com.zaltatro.common.msgcenter.MsgCenterManager;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.framework.service.ipc.core.ServiceLocator;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

/** A system message opened from the message centre shows its row (title, text, button), and a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgRowsTest {

    @After
    public void signOut() {
        ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    private static void waitFor(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 1200 && !state.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(state.getAsBoolean());
    }

    @Test
    public void aSystemMessageShowsItsRowAndItsButtonOpensThePage() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(9311L);
        EnvironmentHelper.setLoggedIn(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ReflectionHelpers.callStaticMethod(MsgCenterManager.class, "close");
        MediaActivity main = Robolectric.buildActivity(MediaActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        CommentControllerImpl.getInstance().init();
        ServiceLocator.register("@2:@manual:MsgManager", CommentControllerImpl.getInstance());
        waitFor(() -> MsgCenterManager.queryMsgs(MsgCenterManager.TAG_ALL, -1L, 10).list.size() == 2);
        // a system message as a push hands it in
        MsgCenterManager.insertMsgs(new MsgEntity[]{MsgEntity.buildEmptyMsg("kid_system", 77, System.currentTimeMillis(), 0, 9311,
                "{\"title\":\"New rules\",\"content\":\"Read them\",\"jumptype\":1,"
                        + "\"button\":{\"title\":\"Open\",\"url\":\"http://127.0.0.1/rules.html\"}}")}, true, 0);
        MainFragmentContainer tabs = main.getDelegate().getContainer();
        tabs.switchTab(4);
        ChildMinePageFragment mine = (ChildMinePageFragment) tabs.getCurrentFragment();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mine.getView().findViewById(R.id.message_button).performClick();
        ShadowLooper.idleMainLooper();
        MessageCenterFragment centre = (MessageCenterFragment) ActivityLauncher.getCurrentFragment();
        ListView list = centre.getView().findViewById(R.id.message_center_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertTrue(String.valueOf(list.getAdapter().getItem(0)).contains("New rules"));

        list.performItemClick(list, 0, 0);
        ShadowLooper.idleMainLooper();
        MessageSystemFragment kind = (MessageSystemFragment) ActivityLauncher.getCurrentFragment();
        ListView rows = kind.getView().findViewById(com.zaltatro.common.R.id.comm_msg_system_lv);
        waitFor(() -> ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 1);
        View row = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(0, null, rows);
        assertEquals("New rules", ((TextView) row.findViewById(com.zaltatro.common.R.id.msg_title)).getText().toString());
        assertEquals("Read them", ((TextView) row.findViewById(com.zaltatro.common.R.id.msg_detail)).getText().toString());
        TextView button = row.findViewById(com.zaltatro.common.R.id.activity_msg_button);
        assertEquals("Open", button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());

        row.findViewById(com.zaltatro.common.R.id.msg_content_layout).performClick();
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment page = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        assertEquals("http://127.0.0.1/rules.html", page.getArguments().getString("web_url"));
    }
}
