/*
 * Stand-in for the customer-service chat SDK's client (com.hyphenate.chat.ChatClient), a sign-in
 * service that is not served here. Only the members this app calls: init with Options, the
 * logged-in check and logout. It never signs in, so isLoggedInBefore stays false.
 */
package com.hyphenate.chat;

import android.content.Context;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();

    private boolean loggedIn;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Accepts the options; there is no service to reach, so it always succeeds. */
    public boolean init(Context context, Options options) {
        return true;
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    public void logout(boolean unbindToken, Object callback) {
        loggedIn = false;
    }

    public static class Options {
        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }
}
