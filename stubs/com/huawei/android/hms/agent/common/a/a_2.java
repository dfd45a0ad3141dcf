// Stand-in for one push SDK's connect handler, under the short name its caller uses: a(result) gets the code.
package com.huawei.android.hms.agent.common.a;

public interface a_2 {
    void a(int result);
}
