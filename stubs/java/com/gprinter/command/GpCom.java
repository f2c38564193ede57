// Stand-in for the Gprinter SDK's result codes: the print service answers with an ERROR_CODE ordinal.
package com.gprinter.command;

public class GpCom {

    public enum ERROR_CODE {
        SUCCESS, FAILED, PORT_IS_NOT_OPEN
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case PORT_IS_NOT_OPEN:
                return "打印机未连接";
            default:
                return "失败";
        }
    }
}
