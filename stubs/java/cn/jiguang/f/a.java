// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: plain answers.
package cn.jiguang.f;

import android.content.Context;

public class a {

    public static boolean p(Context context) {
        return false;
    }

    public static boolean q(Context context) {
        return false;
    }
}
