// Stand-in for the Gprinter SDK's label (TSC) command builder: only the cash-drawer pin choice the app uses.
package com.gprinter.command;

public class LabelCommand {

    /** Cash-drawer kick-out pin: F5 = pin 5 (m = 1). */
    public enum FOOT {
        F5(1);

        final int value;

        FOOT(int value) {
            this.value = value;
        }
    }
}
