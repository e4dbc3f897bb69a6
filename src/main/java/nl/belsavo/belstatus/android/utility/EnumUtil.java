package nl.belsavo.belstatus.android.utility;

public class EnumUtil {
    /**
     * Matches on toString() with case ignored, not on name(). A null value or array, or no match,
     * gives defaultValue.
     */
    public static Enum fromString(String value, Enum[] enumValues, Enum defaultValue) {
        if (value != null && enumValues != null) {
            for (Enum enumValue : enumValues) {
                if (enumValue.toString().equalsIgnoreCase(value)) {
                    return enumValue;
                }
            }
        }
        return defaultValue;
    }
}
