// Stand-in for one push SDK's token result (the push service can't be had here).
package com.huawei.hms.support.api.push;

public class TokenResult {
}
