/*
 * Holds one int status, pstatus, and three shared status codes (0, 1 and 2) that callers read
 * through the Companion getters to compare against it.
 */
package cn.taltelix.scanner.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckPayResult {
    public static final Companion Companion = new Companion(null);
    /**
     * The three codes are static and can be reassigned through the Companion setters, so a change
     * applies to every CheckPayResult and to every later comparison.
     */
    private static int NO_PAY = 0;
    private static int SUCCESS_PAY = 1;
    private static int TIMEOUT_PAY = 2;
    /**
     * Starts at 0, which equals NO_PAY as long as that code keeps its initial value.
     */
    private int pstatus;

    public final int getPstatus() {
        return this.pstatus;
    }

    public final void setPstatus(int i) {
        this.pstatus = i;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaults) {
            this();
        }

        public final int getNO_PAY() {
            return CheckPayResult.NO_PAY;
        }

        public final int getSUCCESS_PAY() {
            return CheckPayResult.SUCCESS_PAY;
        }

        public final int getTIMEOUT_PAY() {
            return CheckPayResult.TIMEOUT_PAY;
        }

        public final void setNO_PAY(int i) {
            CheckPayResult.NO_PAY = i;
        }

        public final void setSUCCESS_PAY(int i) {
            CheckPayResult.SUCCESS_PAY = i;
        }

        public final void setTIMEOUT_PAY(int i) {
            CheckPayResult.TIMEOUT_PAY = i;
        }
    }
}
