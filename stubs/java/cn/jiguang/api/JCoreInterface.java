// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: plain, does nothing real.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {

    public static boolean init(Context context, boolean flag) {
        return true;
    }
}
