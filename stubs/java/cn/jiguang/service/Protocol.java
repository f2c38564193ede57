// Stand-in for the JCore internal called by src/main/java/cn/jiguang/c/d/i.java: plain, sends nothing.
package cn.jiguang.service;

public class Protocol {

    public static void SendData(long id, byte[] data, int arg) {
    }
}
