/*
 * Checks the JSON body that PackageController builds for an upgrade request about the app's own
 * package. The expected result lists that package as the first user app, with an empty system-app
 * list.
 */
package com.brarofen.upgradesdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageControllerTest {

    @Test
    public void upgradeRequestDescribesTheAppAsAUserApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String json = new PackageController(context).getUpgradeRequestData(context.getPackageName(), "f1", "c1",
                "title", "1.0", "7");
        // The arguments map to fields by position: "f1" becomes fileMd5, "c1" becomes cerStrMd5
        // and "7" becomes versionCode. The "title" and "1.0" arguments are not checked.
        JSONObject request = new JSONObject(json);
        assertEquals(0, request.getJSONArray("sysApps").length());
        JSONObject app = request.getJSONArray("userApps").getJSONObject(0);
        assertEquals(context.getPackageName(), app.getString("packageName"));
        assertEquals("c1", app.getString("cerStrMd5"));
        assertEquals("f1", app.getString("fileMd5"));
        assertEquals("7", app.getString("versionCode"));
    }
}
