/*
 * Opens the privacy detail page the way a link in the privacy notice does, then checks what the
 * page does with its web view. openPage sets up the common application, calls
 * PrivacyUtil.openPrivacyLink from a host activity and builds PrivacyDetailActivity from the
 * intent that call started. The first test checks the title bar, the loaded address and the
 * JavaScript bridge named external, whose superCall with code 1 opens a link only while the
 * notice's own address is loaded. The second test gives the web chrome client's file chooser a PDF
 * request and then a media documents picture, and checks the URIs handed back.
 */
package com.zaltatro.common.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.datacollect.view.web.DataCollectWebExternal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A link in the privacy notice opens the in-app page, titled, on the link's address. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDetailActivityTest {

    /**
     * Both tests start here, so each gets the common application attached and a page built from
     * the intent that openPrivacyLink really started.
     */
    private static PrivacyDetailActivity openPage() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, true, 0L, 0L, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 3 of URL_LIST is the address both tests open, and the title passed here is what
        // the title bar must show.
        PrivacyUtil.openPrivacyLink(host, "Privacy", PrivacyUtil.URL_LIST.get(3));

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PrivacyDetailActivity.class.getName(), started.getComponent().getClassName());
        // setup takes the page through create, start and resume, so its views and web view are
        // ready to look up.
        return Robolectric.buildActivity(PrivacyDetailActivity.class, started).setup().get();
    }

    @Test
    public void privacyLinkOpensTheDetailPage() {
        PrivacyDetailActivity page = openPage();
        assertEquals("Privacy", ((TextView) page.findViewById(R.id.common_title_bar_text)).getText().toString());
        assertEquals(PrivacyUtil.URL_LIST.get(3),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the notice's page opens its link outside; a site that the user followed a link to opens none
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        DataCollectWebExternal external = (DataCollectWebExternal) shadowOf(web).getJavascriptInterface("external");
        // Code 1 with a JSON object holding url is expected to make the page start an activity
        // whose data is that address.
        external.superCall(1, "{\"url\":\"https://sdk.example/privacy\"}");
        assertEquals("https://sdk.example/privacy", shadowOf(page).getNextStartedActivity().getDataString());
        // Moving the web view away from the notice's address must stop the same call from starting
        // anything.
        web.loadUrl("https://www.example.org/");
        external.superCall(1, "{\"url\":\"https://sdk.example/privacy\"}");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The page's file input for a type the gallery doesn't offer opens the system's file picker and gets the file picked. */
    @Test
    public void fileInputOfAnyTypeGetsThePickedFile() {
        PrivacyDetailActivity page = openPage();
        android.webkit.WebView web = page.findViewById(R.id.web_view);
        // A resolver is registered for GET_CONTENT with the PDF type, so the chooser finds a
        // picker for a type outside images.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/pdf");
        android.content.pm.ResolveInfo picker = new android.content.pm.ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "files.example";
        picker.activityInfo.name = "files.example.Picker";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(pick, picker);
        // A one-slot array lets the lambda, which can only capture effectively final locals, store
        // the URIs it receives.
        final android.net.Uri[][] picked = new android.net.Uri[1][];
        // createIntent returns null, so the GET_CONTENT intent the test expects has to be built by
        // the page itself.
        android.webkit.WebChromeClient.FileChooserParams pdf = new android.webkit.WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"application/pdf"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, pdf);

        Intent started = shadowOf(page).getNextStartedActivity();
        // Comparing against the action, or against null if nothing was started, makes a missing
        // launch fail this assertion instead of throwing a NullPointerException.
        assertEquals(Intent.ACTION_GET_CONTENT, started == null ? null : started.getAction());
        // The file only gives a URI and is never written.
        java.io.File file = new java.io.File(page.getCacheDir(), "form.pdf");
        // Delivering RESULT_OK with the file's URI as data should reach the chooser callback with
        // exactly that one URI.
        shadowOf(page).receiveResult(started, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        assertEquals(1, picked[0].length);
        assertEquals(android.net.Uri.fromFile(file), picked[0][0]);

        // a picture picked through the media documents is the file of the picture picked, not of another
        android.content.pm.ProviderInfo documents = new android.content.pm.ProviderInfo();
        // The provider is registered under the media documents authority with the documents
        // provider intent filter, so the returned URI can be recognised as a document URI.
        documents.packageName = "com.android.providers.media";
        documents.name = "com.android.providers.media.MediaDocumentsProvider";
        documents.authority = "com.android.providers.media.documents";
        shadowOf(page.getPackageManager()).addOrUpdateProvider(documents);
        shadowOf(page.getPackageManager()).addIntentFilterForProvider(new android.content.ComponentName(
                documents.packageName, documents.name), new android.content.IntentFilter(
                android.provider.DocumentsContract.PROVIDER_INTERFACE));
        // An in-memory table holds row 42 for the picked picture and row 41 for another, so a
        // lookup that ignored the id could return the wrong path.
        final android.database.sqlite.SQLiteDatabase images = android.database.sqlite.SQLiteDatabase.create(null);
        images.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT)");
        images.execSQL("INSERT INTO images VALUES (41, '/sdcard/DCIM/other.jpg'), (42, '/sdcard/DCIM/picked.jpg')");
        // Queries to the MediaStore authority come to this provider, which passes the columns,
        // selection, arguments and order straight to the images table.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY,
                new android.content.ContentProvider() {
                    @Override public boolean onCreate() { return true; }
                    @Override public android.database.Cursor query(android.net.Uri uri, String[] columns,
                            String selection, String[] args, String order) {
                        return images.query("images", columns, selection, args, null, null, order);
                    }
                    @Override public String getType(android.net.Uri uri) { return null; }
                    @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
                    @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
                    @Override public int update(android.net.Uri uri, android.content.ContentValues values,
                            String selection, String[] args) { return 0; }
                });
        // A second chooser run sends its result to the same slot, so picked[0] afterwards holds
        // only this run's URIs.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, pdf);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(
                android.provider.DocumentsContract.buildDocumentUri(documents.authority, "image:42")));
        assertEquals(android.net.Uri.fromFile(new java.io.File("/sdcard/DCIM/picked.jpg")), picked[0][0]);
    }
}
