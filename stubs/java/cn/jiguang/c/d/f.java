// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: plain, does nothing real.
package cn.jiguang.c.d;

import android.content.Context;

public class f {

    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public void a(Context context) {
    }
}
