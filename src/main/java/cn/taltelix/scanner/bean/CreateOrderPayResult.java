/*
 * Carries the result of creating an order: an order number, an add time held as a long, and two
 * nested payloads. WXInfo holds seven string values and AlInfo holds one pay string. All fields
 * are plain mutable properties with no validation. Each stays null, or 0 for addtime, until it is
 * set, so readers should check which nested payload is present before using it.
 */
package cn.taltelix.scanner.bean;

public final class CreateOrderPayResult {
    /**
     * Stays 0 when never set; this class fixes no unit for it.
     */
    private long addtime;
    /**
     * Either nested payload may be null; nothing here requires exactly one of them to be set.
     */
    private AlInfo alinfo;
    private String orderno;
    private WXInfo wxinfo;

    public final long getAddtime() {
        return this.addtime;
    }

    public final AlInfo getAlinfo() {
        return this.alinfo;
    }

    public final String getOrderno() {
        return this.orderno;
    }

    public final WXInfo getWxinfo() {
        return this.wxinfo;
    }

    public final void setAddtime(long j) {
        this.addtime = j;
    }

    public final void setAlinfo(AlInfo alInfo) {
        this.alinfo = alInfo;
    }

    public final void setOrderno(String str) {
        this.orderno = str;
    }

    public final void setWxinfo(WXInfo wXInfo) {
        this.wxinfo = wXInfo;
    }

    /**
     * Groups seven string values that travel together. None of them is parsed here, so timestamp
     * stays a String even though addtime on the outer class is a long.
     */
    public static final class WXInfo {
        private String appid;
        private String noncestr;
        private String partnerid;
        private String pkgnameval;
        private String prepayid;
        private String sign;
        private String timestamp;

        public final String getAppid() {
            return this.appid;
        }

        public final String getNoncestr() {
            return this.noncestr;
        }

        public final String getPartnerid() {
            return this.partnerid;
        }

        public final String getPkgnameval() {
            return this.pkgnameval;
        }

        public final String getPrepayid() {
            return this.prepayid;
        }

        public final String getSign() {
            return this.sign;
        }

        public final String getTimestamp() {
            return this.timestamp;
        }

        public final void setAppid(String str) {
            this.appid = str;
        }

        public final void setNoncestr(String str) {
            this.noncestr = str;
        }

        public final void setPartnerid(String str) {
            this.partnerid = str;
        }

        public final void setPkgnameval(String str) {
            this.pkgnameval = str;
        }

        public final void setPrepayid(String str) {
            this.prepayid = str;
        }

        public final void setSign(String str) {
            this.sign = str;
        }

        public final void setTimestamp(String str) {
            this.timestamp = str;
        }
    }

    /**
     * Wraps one string, paystr, which this class stores and returns unchanged.
     */
    public static final class AlInfo {
        private String paystr;

        public final String getPaystr() {
            return this.paystr;
        }

        public final void setPaystr(String str) {
            this.paystr = str;
        }
    }
}
