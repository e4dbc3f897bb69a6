/*
 * Validates text fields against fixed regular expressions and normalises Dutch phone numbers. Each
 * Implementation constant pairs a key string with a RegexValidateCallback; None has no callback. A
 * caller looks up a constant, takes its callback and calls validateText with a Context and the
 * entered text. The returned Result tells empty, matched and failed apart, and carries a message
 * that is either a string given at construction or a string resource resolved through that
 * Context.
 */
package nl.belsavo.belstatus.android.utility;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.belsavo.belstatus.R;

public class ValidationUtil {

    /**
     * Removes brackets, dashes and plain spaces, then rewrites a +31 or 0031 prefix to a leading
     * 0; other input comes back stripped but otherwise unchanged. For example "+31 (6) 12-34"
     * becomes "+3161234" and then "061234". Tabs and other whitespace are kept, and a null
     * argument throws NullPointerException at the first replaceAll.
     */
    public static String normalizedPhoneNumber(String phoneNumber) {
        String phoneValue = phoneNumber.replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("-", "").replaceAll(" ", "");
        if (phoneValue.startsWith("+31")) {
            phoneValue = "0" + phoneValue.substring(3);
        } else if (phoneValue.startsWith("0031")) {
            phoneValue = "0" + phoneValue.substring(4);
        }
        return phoneValue;
    }

    /**
     * Empty is reported for null or zero-length text before any pattern is tried, so it never
     * stands for a failed match.
     */
    public enum ResultState {
        Empty,
        Success,
        Failed
    }

    public interface ManualValidateCallback {
        void validateText(final Context context, String text);
    }

    public interface ValidateCallback {
        Result validateText(final Context context, String text);
    }

    public static class Result {
        private ResultState state;
        private String message;

        public Result(ResultState state, String message) {
            this.state = state;
            this.message = message;
        }

        public ResultState getState() {
            return state;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * toString returns the key text, and getValidateCallback returns null for None.
     */
    public enum Implementation {
        None                ("", null),
        PhoneNumber         ("phoneNumber", new RegexValidateCallback(
                // First pattern: a 0, 00xx or +xx prefix followed by nine digits, with optional
                // spaces, dashes and brackets in between.
                // Second pattern: at most three non-nested bracket pairs.
                Arrays.asList("^(-|\\(|\\)|\\s)*(00\\d\\d|\\+\\d\\d|0)(-|\\(|\\)|\\s)*[1-9](-|\\(|\\)|\\s)*\\d(-|\\(|\\)|\\s)*\\d(-|\\(|\\)|\\s)*\\d(-|\\(|\\)|\\s)*\\d(-|\\(|\\)|\\s)*\\d(-|\\(|\\)|\\s)*\\d(-|\\(|\\)|\\s)*\\d(-|\\(|\\)|\\s)*\\d(-|\\(|\\)|\\s)*$",
                            "^([^\\(\\)]*|[^\\(\\)]*\\([^\\(\\)]*\\)[^\\(\\)]*|[^\\(\\)]*\\([^\\(\\)]*\\)[^\\(\\)]*\\([^\\(\\)]*\\)[^\\(\\)]*|[^\\(\\)]*\\([^\\(\\)]*\\)[^\\(\\)]*\\([^\\(\\)]*\\)[^\\(\\)]*\\([^\\(\\)]*\\)[^\\(\\)]*)$"
                            ),
                R.string.validation_phone_number_standard_text,
                R.string.validation_phone_number_success_text,
                R.string.validation_phone_number_error_text)
        ),
        /**
         * Accepts an optional opening bracket, a prefix of +31, 0031 or 0, an optional dash, a 6,
         * an optional space or dash, then eight digits each followed by up to three spaces.
         * "06-12345678" matches, while "0612345678 9" fails because of the trailing ninth digit.
         */
        MobileNumber        ("mobileNumber", new RegexValidateCallback(
                "^\\(?([+]31|0031|0)-?6(\\s?|-)([0-9]\\s{0,3}){8}$",
                R.string.validation_mobile_number_standard_text,
                R.string.validation_mobile_number_success_text,
                R.string.validation_mobile_number_error_text)),
        /**
         * Needs at least one lowercase letter, at least one of $@#!%*?&, and eight or more
         * characters drawn only from letters, digits and those symbols. There is no closing $, but
         * String.matches still requires the whole text to match. "abcdefg!" passes; "abcdefgh"
         * fails because it has no symbol.
         */
        Password            ("password", new RegexValidateCallback(
                "^(?=.*[a-z])(?=.*[$@$#!%*?&])[A-Za-z\\d$@$#!%*?&]{8,}",
                R.string.validation_password_standard_text,
                R.string.validation_password_success_text,
                R.string.validation_password_error_text
        )),
        Email               ("email", new RegexValidateCallback(
                // Local part, then a domain name or a bracketed IPv4 address
                "^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$",
                R.string.validation_email_idle,
                R.string.validation_email_success,
                R.string.validation_email_error
        )),
        /**
         * The first branch is one or two characters from a-z, dash or dot followed by five to ten
         * digits, so "ab12345" matches it. The other branches are an e-mail pattern close to
         * Email's and the MobileNumber pattern without its anchors.
         */
        UserName            ("username", new RegexValidateCallback(
                // Customer number, e-mail address or mobile number
                "^([a-z-.]{1,2}([0-9]{5,10})|((([^<>()\\[\\]\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,})))|(\\(?([+]31|0031|0)-?6(\\s?|-)([0-9]\\s{0,3}){8}))$",
                R.string.validation_username_idle,
                R.string.validation_username_success,
                R.string.validation_username_error
        ));

        private String text;
        private ValidateCallback validateCallback;

        Implementation(String text, ValidateCallback validateCallback) {
            this.text = text;
            this.validateCallback = validateCallback;
        }

        /**
         * Passes None to EnumUtil as the fallback value.
         */
        public static Implementation fromString(String text) {
            return EnumUtil.fromString(text, Implementation.values(), Implementation.None);
        }

        public String toString() {
            return text;
        }

        public ValidateCallback getValidateCallback() {
            return validateCallback;
        }
    }

    /**
     * Every pattern in the list must match the whole text. Each constructor takes either resource
     * ids or literal strings for the three messages. With the id forms the string fields stay
     * null, and that null is what sends getMessageString to the resources.
     */
    public static class RegexValidateCallback implements ValidateCallback {

        private List<String> regexes = new ArrayList<>();
        private int emptyMessageId;
        private int matchSuccessMessageId;
        private int matchFailedMessageId;
        private String emptyMessage;
        private String matchSuccessMessage;
        private String matchFailedMessage;

        public RegexValidateCallback(String regex, int emptyMessageId, int matchSuccessMessageId, int matchFailedMessageId) {
            this.regexes = Collections.singletonList(regex);
            this.emptyMessageId = emptyMessageId;
            this.matchSuccessMessageId = matchSuccessMessageId;
            this.matchFailedMessageId = matchFailedMessageId;
        }

        public RegexValidateCallback(String regex, String emptyMessage, String matchSuccessMessage, String matchFailedMessage) {
            this.regexes = Collections.singletonList(regex);
            this.emptyMessage = emptyMessage;
            this.matchSuccessMessage = matchSuccessMessage;
            this.matchFailedMessage = matchFailedMessage;
        }

        public RegexValidateCallback(List<String> regex, int emptyMessageId, int matchSuccessMessageId, int matchFailedMessageId) {
            this.regexes = regex;
            this.emptyMessageId = emptyMessageId;
            this.matchSuccessMessageId = matchSuccessMessageId;
            this.matchFailedMessageId = matchFailedMessageId;
        }

        public RegexValidateCallback(List<String> regex, String emptyMessage, String matchSuccessMessage, String matchFailedMessage) {
            this.regexes = regex;
            this.emptyMessage = emptyMessage;
            this.matchSuccessMessage = matchSuccessMessage;
            this.matchFailedMessage = matchFailedMessage;
        }

        /**
         * A non-null literal message is used as it is; otherwise messageId is resolved with
         * context.getString.
         */
        private String getMessageString(final Context context, int messageId, String message) {
            if (message == null) {
                return context.getString(messageId);
            } else {
                return message;
            }
        }

        @Override
        public Result validateText(final Context context, String text) {
            // Patterns are tried in list order, and the first one that does not match the whole
            // string returns Failed. An empty pattern list lets any non-empty text succeed.
            if (!TextUtils.isEmpty(text)) {
                for (String regexText : regexes) {
                    if (!text.matches(regexText)) {
                        //Not a match
                        return new Result(ResultState.Failed, getMessageString(context, matchFailedMessageId, matchFailedMessage));
                    }
                }

                return new Result(ResultState.Success, getMessageString(context, matchSuccessMessageId, matchSuccessMessage));
            } else {
                return new Result(ResultState.Empty, getMessageString(context, emptyMessageId, emptyMessage));
            }
        }
    }
}
