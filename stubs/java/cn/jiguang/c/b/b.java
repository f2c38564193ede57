// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: plain state.
package cn.jiguang.c.b;

public class b {

    public static int a_4;

    public static boolean c() {
        return true;
    }
}
