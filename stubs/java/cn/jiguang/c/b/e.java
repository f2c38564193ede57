// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: plain, does nothing real.
package cn.jiguang.c.b;

import android.content.Context;
import android.os.Bundle;

public class e {

    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public static void a(byte[] data, String name, int arg) {
    }

    public void a(Context context) {
    }

    public void f() {
    }

    public void a(Bundle bundle) {
    }

    public void b(Bundle bundle) {
    }

    public Object b() {
        return null;
    }

    public void a(String name, Bundle bundle, String extra) {
    }

    public void a(String name, Bundle bundle) {
    }
}
