package com.cyvatix.sdk.inner.base;

/**
 * Stand-in for the 6kwan channel SDK's login result (the real SDK can't be had here).
 */
public class LoginResult {
    private final String extension;

    public LoginResult(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
