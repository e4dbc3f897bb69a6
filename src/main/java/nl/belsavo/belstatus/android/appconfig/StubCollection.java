/*
 * Names the stub collections, each returning its text from toString; fromString turns text back
 * into a constant through EnumUtil, with None as the fallback.
 */
package nl.belsavo.belstatus.android.appconfig;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum StubCollection
{
    None("none"),
    Usage("TFT-tobedefined");

    private String text;

    private StubCollection(String text)
    {
        this.text = text;
    }

    public static StubCollection fromString(String text)
    {
        return EnumUtil.fromString(text, StubCollection.values(), StubCollection.None);
    }

    public String toString()
    {
        return text;
    }
}
