/*
 * Holds a result map; the getters return null until parseResult has run. A null map leaves both
 * fields null, and so does a map that lacks the key.
 */
package cn.taltelix.scanner.util;

import java.util.Map;

/**
 * Alipay pay result: reads resultStatus and memo from the map PayTask.payV2 returns.
 */
public final class OrientationTracker {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String memo;

    public OrientationTracker(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return memo;
    }
}
