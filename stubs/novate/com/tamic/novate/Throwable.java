// Stand-in for the Novate library (com.tamic.novate): a failed request, with its HTTP code (-1 when none).
package com.tamic.novate;

public class Throwable extends Exception {
    private final int code;

    public Throwable(java.lang.Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
