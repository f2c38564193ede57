// Stand-in for the JCore logger called by src/main/java/cn/jiguang/c/d/i.java: plain, logs nothing.
package cn.jiguang.d;

public class d {

    public static void c(String tag, String msg) {
    }

    public static void g(String tag, String msg) {
    }

    public static void h(String tag, String msg) {
    }
}
