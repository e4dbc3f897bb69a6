/*
 * Maps the integer status values -1 to 2 to version states through a lookup table filled once when
 * the enum loads; fromValue returns null for any other number or for null.
 */
package nl.belsavo.belstatus.network.error.enums;

import java.util.HashMap;
import java.util.Map;

public enum AppVersionStatus {
    OUTDATED(-1),
    BEHIND(0),
    OK(1),
    UPTODATE(2);

    private final int status;
    private static final Map<Integer, AppVersionStatus> INTEGER_MAPPING = new HashMap<>();

    static {
        for (AppVersionStatus via : values()) {
            INTEGER_MAPPING.put(via.status, via);
        }
    }

    AppVersionStatus(int status) {
        this.status = status;
    }

    public static AppVersionStatus fromValue(Integer value) {
        return INTEGER_MAPPING.get(value);
    }

    public int getStatusValue() {
        return this.status;
    }
}
