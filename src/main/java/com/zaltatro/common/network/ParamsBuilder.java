/*
 * Collects a request's parameters in a map ordered by insertion, then build adds an md5 signature
 * over the chosen parameters and an optional body. Callers chain calls, because each setter
 * returns the subclass through self. The common parameters come from ParamsProvider at the moment
 * they are added, under their usual keys or under keys the caller names. The ignore methods remove
 * entries that are already present, so they only act on what was added before them. The static
 * helpers (toQueryString, signature, signParams, md5) also work on any map, without a builder.
 */
package com.zaltatro.common.network;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds a request's parameters: the caller's own, the app's common ones (app id, client version,
 * time, device ids, user) from {@link ParamsProvider}, and the signature over them and the body.
 * {@link RequestBuilder}, {@link JsonParamBuilder} and {@link RequestParams} are its forms.
 */
public abstract class ParamsBuilder<B extends ParamsBuilder<B>> {

    public static final String KEY_SIGNATURE = "signature";

    /**
     * Insertion order is kept, so a query string lists parameters in the order they were first
     * added; putting an existing key again replaces its value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Keys left out of the signature even when signKeys lists them, because build checks both
     * sets.
     */
    private final Set<String> unsigned = new HashSet<>();
    /**
     * Null means every parameter is signed.
     */
    private Set<String> signKeys;
    private String signSecret;
    private String body;
    /**
     * Set by sign; build adds the signature when this is set or when a body has been given.
     */
    private boolean signed;

    @SuppressWarnings("unchecked")
    private B self() {
        // The cast holds because each subclass passes itself as B, as JsonParamBuilder does.
        return (B) this;
    }

    // ---- the caller's own ----

    public B put(String key, Object value) {
        // A null key or null value is dropped without notice; values are stored as their
        // String.valueOf text, so 5 becomes "5".
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
        return self();
    }

    public B addParam(String key, Object value) {
        return put(key, value);
    }

    // ---- common parameters, each under its usual key or the keys given ----

    private B putAll(String[] keys, String defaultKey, String value) {
        // With no keys, as addMid() passes, the value goes under the default key; given keys each
        // get the same value, and the default key is then not added. A single null key adds
        // nothing, because put drops it.
        if (keys == null || keys.length == 0) {
            return put(defaultKey, value);
        }
        for (String key : keys) {
            put(key, value);
        }
        return self();
    }

    public B addAppId(String... keys) {
        return putAll(keys, "appid", ParamsProvider.get().getAppId());
    }

    public B withAppId(String... keys) {
        return addAppId(keys);
    }

    public B appId(String... keys) {
        return addAppId(keys);
    }

    public B addClientVer(String... keys) {
        return putAll(keys, "clientver", ParamsProvider.get().getClientVer());
    }

    public B withClientVer(String... keys) {
        return addClientVer(keys);
    }

    public B clientVer(String... keys) {
        return addClientVer(keys);
    }

    public B addClientTime(String... keys) {
        // Whole seconds since the epoch: 12345678 ms becomes "12345".
        return putAll(keys, "clienttime", String.valueOf(System.currentTimeMillis() / 1000));
    }

    public B withClientTime(String key) {
        return addClientTime(key);
    }

    public B clientTime(String key) {
        return addClientTime(key);
    }

    public B addMid(String... keys) {
        return putAll(keys, "mid", ParamsProvider.get().getMid());
    }

    public B withMid(String key) {
        return addMid(key);
    }

    public B mid(String key) {
        return addMid(key);
    }

    public B putMachineId(String key) {
        return addMid(key);
    }

    public B addUuid(String... keys) {
        return putAll(keys, "uuid", ParamsProvider.get().getUuid());
    }

    public B withUuid(String key) {
        return addUuid(key);
    }

    public B addDfid(String... keys) {
        return putAll(keys, "dfid", ParamsProvider.get().getDfid());
    }

    public B withDfid(String key) {
        return addDfid(key);
    }

    public B dfid(String key) {
        return addDfid(key);
    }

    public B addToken(String... keys) {
        return putAll(keys, "token", ParamsProvider.get().getToken());
    }

    public B putToken(String... keys) {
        return addToken(keys);
    }

    public B appendToken(String... keys) {
        return addToken(keys);
    }

    public B token(String... keys) {
        return addToken(keys);
    }

    public B addUserId(String... keys) {
        // The id is added as text even when it is zero; only addCommonParams and addExtraParams
        // check for a logged-in user.
        return putAll(keys, "userid", String.valueOf(ParamsProvider.get().getUserId()));
    }

    public B putUserId(String key) {
        return addUserId(key);
    }

    public B appendUserId(String key) {
        return addUserId(key);
    }

    public B userId(String key) {
        return addUserId(key);
    }

    /** mid, uuid and dfid. */
    public B addDeviceParams() {
        return addMid().addUuid().addDfid();
    }

    /** appid, clientver, clienttime and the device ids, less the keys given. */
    public B addDefaultParams(String... except) {
        addAppId().addClientVer().addClientTime().addDeviceParams();
        // Removes the given keys from everything present at this point, the caller's earlier
        // parameters included.
        return ignoreParams(except);
    }

    public B addBaseParams(String... except) {
        return addDefaultParams(except);
    }

    /** The default parameters, and the user's id and token when someone is logged in. */
    public B addCommonParams(String... except) {
        // No exceptions are passed here, because except is applied once at the end, where it can
        // also remove userid or token.
        addDefaultParams();
        // A zero user id means nobody is logged in, and then neither userid nor token is added.
        if (ParamsProvider.get().getUserId() != 0) {
            addUserId().addToken();
        }
        return ignoreParams(except);
    }

    public B appendCommonParams() {
        return addCommonParams();
    }

    public B withDefaults() {
        return addCommonParams();
    }

    /** The user's id and token when someone is logged in, less the keys given. */
    public B addExtraParams(String... except) {
        if (ParamsProvider.get().getUserId() != 0) {
            addUserId().addToken();
        }
        return ignoreParams(except);
    }

    public B ignoreParams(String... keys) {
        if (keys != null) {
            for (String key : keys) {
                // A removed key can come back through a later put or add.
                params.remove(key);
            }
        }
        return self();
    }

    public B ignoreCommonParams(String... keys) {
        return ignoreParams(keys);
    }

    public B ignoreDeviceParams(String... keys) {
        return ignoreParams(keys);
    }

    public B excludeParams(String... keys) {
        return ignoreParams(keys);
    }

    // ---- signing ----

    /** Keys left out of the signature. */
    public B ignoreSignParams(String... keys) {
        if (keys != null) {
            unsigned.addAll(Arrays.asList(keys));
        }
        return self();
    }

    /** Signs only these keys; none given signs every parameter. */
    public B withSignKeys(String... keys) {
        // Replaces any earlier list rather than adding to it.
        signKeys = keys == null || keys.length == 0 ? null : new HashSet<>(Arrays.asList(keys));
        return self();
    }

    public B setSignParams(String... keys) {
        return withSignKeys(keys);
    }

    /** Also signs these keys when only some are signed. */
    public B withExtraKeys(String... keys) {
        // Without an earlier withSignKeys this does nothing, since every key is signed already.
        if (signKeys != null && keys != null) {
            signKeys.addAll(Arrays.asList(keys));
        }
        return self();
    }

    /** The secret of the signature; null takes the app's own. */
    public B withSignSecret(String secret) {
        signSecret = secret;
        return self();
    }

    public B setSignKey(String secret) {
        return withSignSecret(secret);
    }

    public B body(String body) {
        this.body = body;
        return self();
    }

    public B setBody(String body) {
        return body(body);
    }

    public B withBody(String body) {
        return body(body);
    }

    /** Signs the parameters and body (null for none) when built. */
    public B sign(String body) {
        // A null body keeps any body set earlier; signing is switched on in both cases.
        if (body != null) {
            this.body = body;
        }
        signed = true;
        return self();
    }

    public B sign(String[] keys) {
        // The cast selects the String overload, so only the given keys are signed and no new body
        // is set.
        return withSignKeys(keys).sign((String) null);
    }

    public B signBody(String body) {
        return sign(body);
    }

    public B setSignBody(String body) {
        return sign(body);
    }

    public B setJsonBody(String body) {
        return sign(body);
    }

    public B signWithPkey(String body) {
        return sign(body);
    }

    // ---- results ----

    public Map<String, String> build() {
        Map<String, String> result = new LinkedHashMap<>(params);
        // For example, put("b", 2).put("a", 1).sign("{}") with secret s signs the text
        // "sa=1b=2{}s"; the result keeps the order b, a and adds signature last. The signature
        // covers the raw values, before any url encoding.
        if (signed || body != null) {
            Map<String, String> toSign = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A key is signed when it is not ignored and, if a list of sign keys is set, when
                // it is on that list.
                if (!unsigned.contains(e.getKey()) && (signKeys == null || signKeys.contains(e.getKey()))) {
                    toSign.put(e.getKey(), e.getValue());
                }
            }
            result.put(KEY_SIGNATURE, signature(signSecret, toSign, body));
        }
        return result;
    }

    /** The built parameters as a query string, url-encoded or not. */
    public String build(boolean encode) {
        return toQueryString(build(), encode);
    }

    /** Signs with body and builds. */
    public Params build(String body) {
        // Because sign always switches signing on, a null body here still gives a signature.
        return new Params(sign(body).build());
    }

    public Map<String, String> buildWithBody(Object body) {
        String text = body == null ? null
                : body instanceof Map ? new JSONObject((Map<?, ?>) body).toString() : String.valueOf(body);
        return sign(text).build();
    }

    /** Built parameters. */
    public static class Params {
        private final Map<String, String> map;

        Params(Map<String, String> map) {
            this.map = map;
        }

        public Map<String, String> toMap() {
            // Returns the map it holds, not a copy, so changes made through it appear in toString.
            return map;
        }

        @Override
        public String toString() {
            return toQueryString(map);
        }
    }

    // ---- helpers that callers use directly ----

    /** key=value pairs joined with "&", values url-encoded. */
    public static String toQueryString(Map<String, ?> map) {
        return toQueryString(map, true);
    }

    public static String toQueryString(Map<String, ?> map, boolean encode) {
        StringBuilder sb = new StringBuilder();
        if (map == null) {
            return "";
        }
        for (Map.Entry<String, ?> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value is written as the text "null", and keys are written unencoded.
            String value = String.valueOf(e.getValue());
            if (encode) {
                try {
                    // URLEncoder uses form encoding, so a space becomes "+".
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            sb.append(e.getKey()).append('=').append(value);
        }
        return sb.toString();
    }

    /** Adds the signature of map and body to map, with the app's secret. */
    public static <M extends Map<String, ? super String>> M signParams(M map, String body) {
        // Writes into the caller's own map; because any existing signature entry is skipped when
        // computing, signing the same map twice gives the same value.
        map.put(KEY_SIGNATURE, signature(null, map, body));
        return map;
    }

    /**
     * md5 of the secret, the sorted key=value pairs, the body and the secret again, in lower-case
     * hex; a null secret is the app's own.
     */
    public static String signature(String secret, Map<String, ?> map, String body) {
        if (secret == null) {
            secret = ParamsProvider.get().getSignKey();
        }
        List<String> pairs = new ArrayList<>();
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                // Leaving out the signature entry means a map that already carries one does not
                // sign its own signature.
                if (!KEY_SIGNATURE.equals(e.getKey())) {
                    pairs.add(e.getKey() + "=" + e.getValue());
                }
            }
        }
        // The sort compares whole "key=value" strings, so "a=2" comes before "ab=1", because '='
        // sorts below letters.
        Collections.sort(pairs);
        StringBuilder sb = new StringBuilder(secret);
        for (String pair : pairs) {
            sb.append(pair);
        }
        if (body != null) {
            sb.append(body);
        }
        sb.append(secret);
        return md5(sb.toString());
    }

    public static String md5(String text) {
        try {
            // The 16 digest bytes become 32 lowercase hex digits; the mask turns each byte into
            // 0–255, so it prints as exactly two digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this exception is not expected to occur.
            throw new IllegalStateException(e);
        }
    }
}
