// Stand-in for the GPrinter SDK: only the switch enum that label commands take.
package com.gprinter.command;

public class EscCommand {

    public enum ENABLE {
        ON
    }
}
