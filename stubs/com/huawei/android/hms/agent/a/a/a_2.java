// Stand-in for one push SDK's get-token handler, under the short name its caller uses: a(code, result).
package com.huawei.android.hms.agent.a.a;

import com.huawei.hms.support.api.push.TokenResult;

public interface a_2 {
    void a(int code, TokenResult result);
}
