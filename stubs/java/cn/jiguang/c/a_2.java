// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: a plain static value.
package cn.jiguang.c;

public class a_2 {

    public static String f = "";
}
