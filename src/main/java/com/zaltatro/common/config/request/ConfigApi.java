package com.zaltatro.common.config.request;

import c.c.f_2;
import c.c.u;

import com.zaltatro.common.config.entity.ConfigResponse;

import java.util.Map;

/**
 * Fetch call for the remote config; the map carries the request's string parameters.
 */
public interface ConfigApi {
    @f_2
    c.b_2<ConfigResponse> fetchConfig(@u Map<String, String> map);
}
