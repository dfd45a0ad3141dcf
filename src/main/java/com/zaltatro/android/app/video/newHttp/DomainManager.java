package com.zaltatro.android.app.video.newHttp;

import com.zaltatro.common.network.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * The kids servers by name: domain1 (the kids API, the clients' base url) and
 * kg_yueku_base_domain (the content API, picked by a request's base_url_name header). Names are
 * empty until init(). With the stand-in server set, each points at it.
 */
public class DomainManager {

    private static final Map<String, String> domains = new HashMap<>();

    public static synchronized void init() {
        domains.put("domain1", "https://kids.example");
        domains.put("kg_yueku_base_domain", "https://content.example");
    }

    public static synchronized String getUrl(String name) {
        String url = domains.get(name);
        if (url == null) {
            return "";
        }
        // The stand-in's address ends in the "/" that the callers' paths already begin with.
        String server = ApiUrls.toServer(url);
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }
}
