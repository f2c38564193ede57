// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: plain, returns the bytes as given.
package cn.jiguang.c.e.a.a;

public class b {

    public static byte[] a(byte[] data, int arg) {
        return data;
    }
}
