/*
 * Runs each ValidationUtil.Implementation's callback on sample text and compares the resulting
 * state. Empty text gives the Empty state with an idle message. Mobile numbers must carry a Dutch
 * mobile prefix. Phone numbers must pass two patterns. Passwords need a lowercase letter and a
 * symbol. User names may be a customer number, an email address or a mobile number. Name lookups
 * of the enum ignore case and fall back to None.
 */
package nl.belsavo.belstatus.android.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.user.UserFeature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidationUtilTest {

    /**
     * The application context resolves the string resources the results carry as messages.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private ValidationUtil.ResultState check(ValidationUtil.Implementation implementation, String text) {
        return implementation.getValidateCallback().validateText(context, text).getState();
    }

    @Test
    public void emptyTextGivesTheIdleMessage() {
        // Empty text is not a failure: it gets its own Empty state and the idle message, so a form
        // can show a hint before the user types.
        ValidationUtil.Result result = ValidationUtil.Implementation.Email.getValidateCallback().validateText(context, "");
        assertEquals(ValidationUtil.ResultState.Empty, result.getState());
        assertEquals(context.getString(R.string.validation_email_idle), result.getMessage());
    }

    @Test
    public void mobileNumberAcceptsDutchPrefixesOnly() {
        // Both the 06 form and the +316 form with spaces pass, while a landline number beginning
        // 020 fails.
        assertEquals(ValidationUtil.ResultState.Success, check(ValidationUtil.Implementation.MobileNumber, "0612345678"));
        assertEquals(ValidationUtil.ResultState.Success, check(ValidationUtil.Implementation.MobileNumber, "+316 1234 5678"));
        assertEquals(ValidationUtil.ResultState.Failed, check(ValidationUtil.Implementation.MobileNumber, "0201234567"));
    }

    @Test
    public void phoneNumberNeedsBothPatterns() {
        assertEquals(ValidationUtil.ResultState.Success, check(ValidationUtil.Implementation.PhoneNumber, "020-1234567"));
        // This text has enough digits but too many brackets, so it fails one of the two patterns
        // and the result is Failed.
        assertEquals(ValidationUtil.ResultState.Failed, check(ValidationUtil.Implementation.PhoneNumber, "(020)(1)(2)(3)4567"));
        // Normalising drops spaces, brackets and dashes and turns a +31 or 0031 country prefix
        // into a leading 0, so both inputs become the same ten digits.
        assertEquals("0612345678", ValidationUtil.normalizedPhoneNumber("+31 (6) 12-345678"));
        assertEquals("0612345678", ValidationUtil.normalizedPhoneNumber("0031612345678"));
    }

    @Test
    public void passwordNeedsLowercaseAndSymbol() {
        assertEquals(ValidationUtil.ResultState.Success, check(ValidationUtil.Implementation.Password, "geheim!12"));
        // Digits and lowercase letters without a symbol fail.
        assertEquals(ValidationUtil.ResultState.Failed, check(ValidationUtil.Implementation.Password, "geheim1234"));
        // Only four characters fail, even though they include a lowercase letter and a symbol.
        assertEquals(ValidationUtil.ResultState.Failed, check(ValidationUtil.Implementation.Password, "ge!1"));
    }

    @Test
    public void userNameIsCustomerNumberEmailOrMobile() {
        // Two letters then five digits pass as a customer number; a bare word matches none of the
        // three forms.
        assertEquals(ValidationUtil.ResultState.Success, check(ValidationUtil.Implementation.UserName, "ab12345"));
        assertEquals(ValidationUtil.ResultState.Success, check(ValidationUtil.Implementation.UserName, "jan@voorbeeld.nl"));
        assertEquals(ValidationUtil.ResultState.Success, check(ValidationUtil.Implementation.UserName, "0612345678"));
        assertEquals(ValidationUtil.ResultState.Failed, check(ValidationUtil.Implementation.UserName, "jan"));
    }

    @Test
    public void enumLookupIgnoresCaseAndFallsBack() {
        assertEquals(ValidationUtil.Implementation.UserName, ValidationUtil.Implementation.fromString("USERNAME"));
        assertEquals(ValidationUtil.Implementation.None, ValidationUtil.Implementation.fromString("unknown"));
        // None has no callback, so callers must check for null before validating.
        assertNull(ValidationUtil.Implementation.None.getValidateCallback());
        // A null name maps to UNKNOWN instead of throwing, and lookup is case-insensitive here as
        // well.
        assertEquals(UserFeature.UNKNOWN, UserFeature.fromString(null));
        assertEquals(UserFeature.PREPAID, UserFeature.fromString("prepaid"));
    }
}
