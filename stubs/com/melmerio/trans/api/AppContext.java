// Stand-in for the card terminal's vendor SDK (a device that can't be had here): the context SystemInit_Api hands over.
package com.melmerio.trans.api;

import android.content.Context;

import com.melmerio.base.interfaces.EventCallback;

public class AppContext {
    public static Context Context;
    public static EventCallback EventCall;
}
