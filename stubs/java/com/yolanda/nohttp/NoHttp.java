// Stand-in for the NoHttp SDK: init and newRequestQueue only; the app's own net.NetRequest makes the HTTP calls.
package com.yolanda.nohttp;

import android.app.Application;

import com.yolanda.nohttp.rest.RequestQueue;

public class NoHttp {

    public static void init(Application application) {
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
