// Stand-in for the object-storage upload SDK (not served): what signs the requests.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
