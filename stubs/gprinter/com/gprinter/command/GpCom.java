// Stand-in for the GPrinter SDK: result codes of the printing service.
package com.gprinter.command;

public class GpCom {

    public enum ERROR_CODE {
        SUCCESS, FAILED
    }

    public static String getErrorText(ERROR_CODE code) {
        return code == ERROR_CODE.SUCCESS ? "成功" : "打印机未连接或发送失败";
    }
}
