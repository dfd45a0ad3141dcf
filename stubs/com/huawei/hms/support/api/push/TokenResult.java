/* Stand-in for the HMS push token result (see com.huawei.android.hms.agent.HMSAgent); callers don't read it. */
package com.huawei.hms.support.api.push;

public class TokenResult {
}
