// Stand-in for the Facebook SDK's access token: token string, user id, expiry and the profile
// (name, email, picture url) that came with the login; also holds the current token.
package com.facebook;

public final class AccessToken {

    private static volatile AccessToken current;

    private final String token;
    private final String userId;
    private final String name;
    private final String email;
    private final String pictureUrl;
    private final long expiresAtMillis;

    /** Profile fields may be null; expiresAtMillis is epoch milliseconds (Long.MAX_VALUE: never). */
    public AccessToken(String token, String userId, String name, String email, String pictureUrl,
            long expiresAtMillis) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.pictureUrl = pictureUrl;
        this.expiresAtMillis = expiresAtMillis;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }

    /** True when the login carried at least one profile field. */
    public boolean hasProfile() {
        return name != null || email != null || pictureUrl != null;
    }
}
