/*
 * Finds the enum constant whose toString() equals value ignoring case, returning defaultValue for
 * null value, a null array or no match.
 */
package nl.belsavo.belstatus.android.utility;

public class EnumUtil {
    public static <T extends Enum> T fromString(String value, T[] enumValues, T defaultValue) {
        if (value != null && enumValues != null) {
            for (T enumValue : enumValues) {
                if (enumValue.toString().equalsIgnoreCase(value)) {
                    return enumValue;
                }
            }
        }
        return defaultValue;
    }
}
