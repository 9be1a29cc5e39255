/*
 * Stand-in for the customer-service chat SDK's UI entry (com.hyphenate.helpdesk.easeui.UIProvider),
 * not served here. Only init, which this app calls once the chat client has started.
 */
package com.hyphenate.helpdesk.easeui;

import android.content.Context;

public class UIProvider {
    private static final UIProvider INSTANCE = new UIProvider();

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
