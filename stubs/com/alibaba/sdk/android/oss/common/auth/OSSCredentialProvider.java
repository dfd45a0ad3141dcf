// Stand-in for the object-storage upload SDK (com.aliyun.dpa:oss-android-sdk, under its names): what signs the requests.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
