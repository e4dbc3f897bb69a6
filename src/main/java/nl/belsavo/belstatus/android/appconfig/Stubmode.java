/*
 * Lists the stub modes, pairing the text returned by toString with a short code returned by
 * getApiValue. fromString resolves text through EnumUtil with None as the fallback, and None
 * carries an empty code.
 */
package nl.belsavo.belstatus.android.appconfig;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum Stubmode
{
    None("none", ""),
    Record("record", "R"),
    Southbound("southbound", "S"),
    Passthrough("passthrough", "P"),
    Error("error", "E");

    private String text;
    private String apiValue;

    private Stubmode(String text, String apiValue)
    {
        this.text = text;
        this.apiValue = apiValue;
    }

    public static Stubmode fromString(String text)
    {
        return EnumUtil.fromString(text, Stubmode.values(), Stubmode.None);
    }

    public String toString()
    {
        return text;
    }

    public String getApiValue()
    {
        return apiValue;
    }
}
