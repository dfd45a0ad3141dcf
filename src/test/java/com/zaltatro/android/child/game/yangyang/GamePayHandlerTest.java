package com.zaltatro.android.child.game.yangyang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.obmebex.lib.sdk.YangYangAPI;
import com.obmebex.lib.sdk.pay.YangYangPayResult;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GamePayHandlerTest {

    @Before
    @After
    public void forgetTheGame() {
        ChildModeManager.getInstance().release();
        ReflectionHelpers.setField(YangYangGameManager.getInstance(), "yangYangApi", null);
        YangYangGameManager.currentGame = null;
    }

    /** A paid game's pay request shows its order; paying is refused (nothing is paid) and closing tells the game it was not paid. */
    @Test
    public void aGamesPayRequestShowsItsOrderAndIsNotPaid() throws Exception {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            // The kids' web page opens the paid game (bridge command 101419).
            NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                    "游戏", "http://127.0.0.1/kids/index.html");
            ShadowLooper.idleMainLooper();
            KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
            ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                    .superCall(101419, "{\"gid\":2,\"name\":\"Counting Train\"}");
            for (int i = 0; i < 1200 && YangYangGameManager.currentGame == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }

            // The game module asks the host to pay for its order through the handler the host set.
            YangYangAPI api = ReflectionHelpers.getField(YangYangGameManager.getInstance(), "yangYangApi");
            List<YangYangPayResult> results = new ArrayList<>();
            ((GamePayHandler) api.getPayHandler()).onPayRequest("yy-2", results::add);
            for (int i = 0; i < 1200 && !YangYangGameManager.getInstance().isPayDialogShowing(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            Dialog order = ShadowDialog.getLatestDialog();
            assertEquals("Counting Train", ((TextView) order.findViewById(R.id.ez1)).getText().toString());
            assertEquals("￥6.00", ((TextView) order.findViewById(R.id.ez2)).getText().toString());

            ShadowToast.reset();
            ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            order.findViewById(R.id.ez4).performClick();
            for (int i = 0; i < 1200 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("获取订单信息失败，请重试", ShadowToast.getTextOfLatestToast());
            order.findViewById(R.id.ez6).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, results.size());
            assertEquals(-1, results.get(0).statusCode);
        } finally {
            main.pause().stop().destroy();
        }
    }
}
