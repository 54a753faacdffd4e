// Stand-in for the GPrinter SDK: a printer port's settings (only held as a type by the app).
package com.gprinter.io;

public class PortParameters {
}
