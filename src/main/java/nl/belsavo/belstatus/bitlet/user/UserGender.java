/*
 * Genders mapped by Gson under their text. A string converts to a value through EnumUtil, with
 * Unknown as fallback. Values also convert to and from the localized salutation strings in the
 * app's resources, which is why those methods need a Context.
 */
package nl.belsavo.belstatus.bitlet.user;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum UserGender
{
    @SerializedName("UNKNOWN")
    Unknown("UNKNOWN"),

    @SerializedName("MALE")
    Male("MALE"),

    @SerializedName("FEMALE")
    Female("FEMALE"),

    @SerializedName("UNDEFINED")
    Undefined("UNDEFINED");

    private String text;

    UserGender(String text)
    {
        this.text = text;
    }

    public static UserGender fromString(String text)
    {
        return EnumUtil.fromString(text, UserGender.values(), Unknown);
    }

    @Override
    public String toString()
    {
        return text;
    }

    /**
     * Only Male and Female have their own resource; Unknown and Undefined both return the unknown
     * salutation.
     */
    public String getSalutationText(Context context)
    {
        switch (this)
        {
            case Male:
                return context.getString(R.string.gender_salutation_male);
            case Female:
                return context.getString(R.string.gender_salutation_female);
            default:
                return context.getString(R.string.gender_salutation_unknown);
        }
    }

    /**
     * Compares against each value's salutation in declaration order. The shared unknown text
     * therefore resolves to Unknown, which is listed before Undefined. Text that matches nothing
     * also gives Unknown.
     */
    public static UserGender fromSalutationText(Context context, String text)
    {
        for (UserGender gender : UserGender.values())
        {
            if (gender.getSalutationText(context).equals(text))
            {
                return gender;
            }
        }
        return Unknown;
    }
}
