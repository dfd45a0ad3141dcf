/*
 * Read-only description of an upload grant: which bucket, which path prefix, and a nested set of
 * credentials with their expiry. Only getters are offered, so the values come from whatever fills
 * the fields when the reply is read.
 */
package com.garsavik.aic.common.bean;

import java.io.Serializable;

/**
 * Upload credentials for the recordings' bucket, and the path that uploads go under.
 */
public class OSSAuthorize implements Serializable {

    private String bucket;
    private String path;
    private CredentialsBean credentials;

    public String getBucket() {
        return bucket;
    }

    public String getPath() {
        return path;
    }

    public CredentialsBean getCredentials() {
        return credentials;
    }

    /**
     * The key pair, token and expiry are kept together, and none of them is checked here.
     */
    public static class CredentialsBean implements Serializable {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        /** UTC, as yyyy-MM-dd'T'HH:mm:ss'Z'. */
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getExpiration() {
            return expiration;
        }
    }
}
