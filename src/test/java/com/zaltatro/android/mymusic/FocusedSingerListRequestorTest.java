/*
 * Checks FocusedSingerListRequestor.fetchFocusedSingers against the stub server under two stored
 * configurations: one with an RSA public key as listen.follow_encrypt_key, and one without any
 * key. Each test writes a JSON config file and refreshes ConfigManager's cache before making the
 * request, then blocks on the returned observable for its single result.
 */
package com.zaltatro.android.mymusic;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.zaltatro.android.userCenter.FollowedSingerListResult;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.config.ConfigManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;

import server.StubServer;

/** The singers another user follows come from the follow service, signed, with the user's token encrypted. */
@RunWith(RobolectricTestRunner.class)
public class FocusedSingerListRequestorTest {

    /**
     * Builds the common application around Robolectric's application only when its context is not
     * already that application, then starts the stub server before each test.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        StubServer.start();
    }

    /**
     * Overwrites the whole config file with JSON in which listen.app_id is always 1005 and the
     * encryption key appears only when one is given, then calls updateCache so the next request
     * reads the new values; a null key leaves that entry out entirely.
     */
    private static void storeConfig(String encryptKey) throws Exception {
        JSONObject config = new JSONObject().put("listen.app_id", "1005");
        if (encryptKey != null) {
            config.put("listen.follow_encrypt_key", encryptKey);
        }
        try (FileOutputStream out = new FileOutputStream(ConfigManager.getInstance().getConfigFile())) {
            out.write(config.toString().getBytes(StandardCharsets.UTF_8));
        }
        ConfigManager.getInstance().updateCache();
    }

    @Test
    public void fetchesAndSplitsTheFollowedSingers() throws Exception {
        // A new 1024-bit RSA key pair is generated; only its public key, in its standard encoded
        // form and Base64 without line breaks, goes into the config.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        storeConfig(Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP));

        // toBlocking().single() waits for the one emitted result.
        FollowedSingerListResult result = FocusedSingerListRequestor.fetchFocusedSingers(20001L).toBlocking().single();

        assertEquals(1, result.getStatus());
        assertEquals(2, result.getSingerList().size());
        assertEquals(3060, result.getSingerList().get(0).getSingerId());
        // The first singer's name comes back split, with the bracketed part as the second name
        // part.
        assertEquals("童声合唱", result.getSingerList().get(0).getFirstNamePart());
        assertEquals("(合唱团)", result.getSingerList().get(0).getSecondNamePart());
        assertEquals(1700000100L, result.getSingerList().get(1).getFollowTime());
    }

    @Test
    public void withoutTheEncryptionKeyTheServiceRefuses() throws Exception {
        // With no key stored, a result still arrives, but it has status 0 and an empty, non-null
        // singer list.
        storeConfig(null);

        FollowedSingerListResult result = FocusedSingerListRequestor.fetchFocusedSingers(20001L).toBlocking().single();

        assertEquals(0, result.getStatus());
        assertEquals(0, result.getSingerList().size());
    }
}
