// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: plain, does nothing real.
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

public class a {

    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public static void a(Context context, String name, long id, Bundle bundle, Object arg) {
    }
}
