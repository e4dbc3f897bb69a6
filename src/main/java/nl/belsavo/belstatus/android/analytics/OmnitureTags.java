/*
 * Holds tracking-URL templates as string constants and static builders that turn them into
 * finished tags. Each template has a scheme such as trackstate, trackevent, trackfunnel or
 * tracktabfunnel, then a path and often query parameters such as funnelstep, countpage and
 * foutmelding. Double-bracket tokens mark the spots to fill. Each from method URL-encodes the
 * caller's values through urlEncode and puts them into one template with String.replace, returning
 * a new string and leaving the constant unchanged. The banner builders also build an OmnitureData
 * from their last argument to get the channel value, and no method here fills [[app]] or [[hier]].
 */
package nl.belsavo.belstatus.android.analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Every member is static and the only fields are constants, so the builders share no mutable state
 * and can be called in any order and from any thread.
 */
public class OmnitureTags {

    /**
     * Templates with the trackstate scheme carry a path and, apart from messageDetail, no query
     * string, so they have no funnelstep.
     */
    public static final String splash = "trackstate://[[app]]/startscherm";
    public static final String onboardingOptin = "trackstate://[[app]]/intro/optin";
    public static final String onboarding = "trackstate://[[app]]/intro/[[page]]";
    /**
     * The three autologin templates use trackevent and, unlike most others, contain no [[app]]
     * token, so they are complete except for [[message]] in the failure variant.
     */
    public static final String loginAuto = "trackevent://autologin?funnel=autologin&funnelstep=10-start";
    public static final String loginAutoFailedConnection = "trackevent://autologin?funnel=autologin&funnelstep=12-geenverbinding&foutmelding=[[message]]";
    public static final String loginAutoSuccess = "trackevent://autologin?funnel=autologin&funnelstep=20-einde";
    /**
     * Funnel steps follow a numeric-prefix pattern: here 10 marks the start, 20 the end, and the
     * failure steps 11 to 13 sit between them, each with its own label.
     */
    public static final String loginUsername = "trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=10-start";
    public static final String loginUsernameFailed = "trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=11-wachtwoordonjuist&countpage=no&foutmelding=[[message]]";
    public static final String loginUsernameFailedConnection = "trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=12-geenverbinding&countpage=no&foutmelding=[[message]]";
    public static final String loginUsernameSuccess = "trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=20-einde&countpage=no";
    public static final String loginPin = "trackfunnel://[[app]]/login/pincode?funnelstep=10-start";
    /**
     * The fixed foutmelding text is stored already form-encoded, with '+' for spaces, matching
     * what urlEncode would produce. No builder exists for this constant.
     */
    public static final String loginPinFailed = "trackfunnel://[[app]]/login/pincode?funnelstep=13-pincodeonjuist&countpage=no&foutmelding=Verkeerde+pincode+ingevuld";
    public static final String loginPinFailedConnection = "trackfunnel://[[app]]/login/pincode?funnelstep=12-geenverbinding&countpage=no&foutmelding=[[message]]";
    public static final String loginPinSuccess = "trackfunnel://[[app]]/login/pincode?funnelstep=20-einde&countpage=no";
    /**
     * The unlinking templates use the tracktabfunnel scheme; only the failure step has a
     * [[message]] token, which fromUnlinkingFailed fills.
     */
    public static final String unlinkingStart = "tracktabfunnel://[[app]]/instellingen/ontkoppelen?funnelstep=10-start";
    public static final String unlinkingFailed = "tracktabfunnel://[[app]]/instellingen/ontkoppelen?funnelstep=11-mislukt&countpage=no&foutmelding=[[message]]";
    public static final String unlinkingSuccess = "tracktabfunnel://[[app]]/instellingen/ontkoppelen?funnelstep=20-einde&countpage=no";
    /**
     * The [[hier]] path token in the linking templates is not replaced by any method in this
     * class, so it survives into the strings that fromLinkingFailed and fromLinkingFailedAccount
     * return.
     */
    public static final String linkingStart = "tracktabfunnel://[[app]]/[[hier]]/samenvoegen?funnelstep=10-start";
    public static final String linkingFailed = "tracktabfunnel://[[app]]/[[hier]]/samenvoegen?funnelstep=11-wachtwoordonjuist&countpage=no&foutmelding=[[message]]";
    /**
     * The error text is hard-coded and pre-encoded, so this step needs no builder and has no
     * placeholder besides [[app]] and [[hier]].
     */
    public static final String linkingFailedBlocked = "tracktabfunnel://[[app]]/[[hier]]/samenvoegen?funnelstep=12-geblokkeerd&countpage=no&foutmelding=Je+hebt+te+veel+pogingen+gedaan+om+in+te+loggen.+Probeer+het+over+een+uur+opnieuw.";
    public static final String linkingFailedAccount = "tracktabfunnel://[[app]]/[[hier]]/samenvoegen?funnelstep=13-mislukt&countpage=no&foutmelding=[[message]]";
    public static final String linkingSuccess = "tracktabfunnel://[[app]]/[[hier]]/samenvoegen?funnelstep=20-einde&countpage=no";
    public static final String linkingInfo = "trackstate://[[app]]/[[hier]]/infosamenvoegen";
    /**
     * The migration funnel numbers its steps 10, 11, 12 and 20; only step 12 takes a caller
     * message, through fromMigrateBelsavoIDChangeFailed.
     */
    public static final String migrateBelsavoID = "tracktabfunnel://[[app]]/[[hier]]/migreertelfortid?funnelstep=10-start";
    public static final String migrateBelsavoIDChangeFailed = "tracktabfunnel://[[app]]/[[hier]]/migreertelfortid?funnelstep=12-migratiemislukt&countpage=no&foutmelding=[[message]]";
    public static final String migrateBelsavoIDChangeInfo = "tracktabfunnel://[[app]]/[[hier]]/migreertelfortid?funnelstep=11-meerinformatie&countpage=no";
    public static final String migrateBelsavoIDChangeSucceeded = "tracktabfunnel://[[app]]/[[hier]]/migreertelfortid?funnelstep=20-einde&countpage=no";

    /**
     * The reset-password steps span prefixes 10 to 50. Templates from resetPasswordChange onward
     * put a [[method]] path segment in the URL, which the fromResetPassword builders encode and
     * fill.
     */
    public static final String resetPassword = "trackfunnel://[[app]]/wachtwoordvergeten?funnelstep=10-start";
    public static final String resetPasswordUsernameInfo = "trackfunnel://[[app]]/wachtwoordvergeten/meerinformatie?funnelstep=11-gebruikersnaaminformatie";
    /**
     * This failure step carries a fixed pre-encoded message and, unlike most failure steps, no
     * countpage=no parameter.
     */
    public static final String resetPasswordNoMethodsAvailable = "trackfunnel://[[app]]/wachtwoordvergeten/geenmethodes?funnelstep=12-geenmethodes&foutmelding=code+kan+niet+verstuurd+worden";
    public static final String resetPasswordSelection = "trackfunnel://[[app]]/wachtwoordvergeten/methode?funnelstep=20-kiesmethode";
    public static final String resetPasswordChange = "trackfunnel://[[app]]/wachtwoordvergeten/[[method]]/wachtwoordinstellen?funnelstep=40-wachtwoordinstellen";
    public static final String resetPasswordStrengthInfo = "trackfunnel://[[app]]/wachtwoordvergeten/[[method]]/wachtwoordinstellen/meerinformatie?funnelstep=41-wachtwoordinformatie";
    public static final String resetPasswordChangeSuccess = "trackfunnel://[[app]]/wachtwoordvergeten/[[method]]/wachtwoordinstellen/voltooid?funnelstep=50-einde";
    public static final String resetPasswordChangeFail = "trackfunnel://[[app]]/wachtwoordvergeten/[[method]]/wachtwoordinstellen?funnelstep=42-instellenmislukt&countpage=no&foutmelding=[[message]]";
    public static final String resetPasswordLinkTokenFailed = "trackfunnel://[[app]]/wachtwoordvergeten/[[method]]/mislukt?funnelstep=21-herstellinkmislukt&foutmelding=[[message]]";
    public static final String resetPasswordLinkSentConfirmation = "trackfunnel://[[app]]/wachtwoordvergeten/[[method]]/link?funnelstep=30-linkverstuurd";
    /**
     * This template has no [[method]] token, so fromResetPasswordMethodsFailed only fills
     * [[message]].
     */
    public static final String resetPasswordMethodCallFailed = "trackfunnel://[[app]]/wachtwoordvergeten?funnelstep=13-methodesmislukt&countpage=no&foutmelding=[[message]]";

    /**
     * These two use the trackfunnel scheme but carry no query string or funnelstep.
     */
    public static final String rememberLoginOverlay = "trackfunnel://[[app]]/wachtwoordonthouden";
    public static final String rememberLoginOverlaySuccess = "trackfunnel://[[app]]/wachtwoordonthouden/bevestigd";
    public static final String settings = "trackstate://[[app]]/instellingen";
    public static final String profilePersonalInfoMobile = "trackstate://[[app]]/instellingen/mobiel";
    public static final String profilePersonalInfoResidential = "trackstate://[[app]]/instellingen/thuis";
    /**
     * The privacy funnel nests the unfilled [[hier]] token under the instellingen segment; only
     * the failure step at prefix 11 takes a message.
     */
    public static final String profilePrivacy = "tracktabfunnel://[[app]]/instellingen/[[hier]]/wijzigprivacy?funnelstep=10-start";
    public static final String profilePrivacyChangeFailed = "tracktabfunnel://[[app]]/instellingen/[[hier]]/wijzigprivacy?funnelstep=11-wijzigenmislukt&countpage=no&foutmelding=[[message]]";
    public static final String profilePrivacyChangeSucceeded = "tracktabfunnel://[[app]]/instellingen/[[hier]]/wijzigprivacy?funnelstep=20-einde&countpage=no";
    public static final String settingsTerms = "trackstate://[[app]]/instellingen/algemenevoorwaarden";
    /**
     * PIN creation and PIN change start at step 10. The later change steps at prefixes 20 to 40
     * switch to a [[hier]] path instead of the pinwijzigen segment.
     */
    public static final String createpin = "tracktabfunnel://[[app]]/instellingen/pinaanmaken?funnelstep=10-start";
    public static final String createpinFailed = "tracktabfunnel://[[app]]/instellingen/pinaanmaken?funnelstep=11-wachtwoordonjuist&countpage=no&foutmelding=[[message]]";
    public static final String changepin = "tracktabfunnel://[[app]]/instellingen/pinwijzigen?funnelstep=10-start";
    public static final String changepinEnter = "tracktabfunnel://[[app]]/instellingen/[[hier]]/invoeren?funnelstep=20-invoeren";
    public static final String changepinConfirm = "tracktabfunnel://[[app]]/instellingen/[[hier]]/invoeren/bevestigen?funnelstep=30-bevestigen";
    /**
     * The confirm-mismatch failure uses the same fixed pre-encoded text as loginPinFailed, so it
     * needs no builder.
     */
    public static final String changepinConfirmFail = "tracktabfunnel://[[app]]/instellingen/[[hier]]/invoeren/bevestigen?funnelstep=31-pincodeonjuist&countpage=no&foutmelding=Verkeerde+pincode+ingevuld";
    public static final String changepinFailed = "tracktabfunnel://[[app]]/instellingen/pinwijzigen?funnelstep=12-pincodeonjuist&countpage=no&foutmelding=[[message]]";
    public static final String changepinComplete = "tracktabfunnel://[[app]]/instellingen/[[hier]]/invoeren/bevestigen/voltooid?funnelstep=40-einde";

    /**
     * Every invoice and payment template starts its path with the unfilled [[hier]] token. The
     * ideal steps run 10, 20, 30 and 40, with failure 31 sharing the path of step 30.
     */
    public static final String invoicesInfo = "trackstate://[[app]]/[[hier]]/factuur/betaal_informatie";
    public static final String postponePayment = "tracktabfunnel://[[app]]/[[hier]]/factuur/betaal_afspraak?funnelstep=10-start";
    public static final String postponePaymentFailed = "tracktabfunnel://[[app]]/[[hier]]/factuur/betaal_afspraak?funnelstep=11-betaalafspraakmislukt&countpage=no&foutmelding=[[message]]";
    public static final String postponePaymentSuccess = "tracktabfunnel://[[app]]/[[hier]]/factuur/betaal_afspraak/afronden?funnelstep=20-einde";
    public static final String idealPayment = "tracktabfunnel://[[app]]/[[hier]]/factuur/betalen?funnelstep=10-start";
    public static final String idealPaymentTransaction = "tracktabfunnel://[[app]]/[[hier]]/factuur/betalen/ideal?funnelstep=20-ideal";
    public static final String idealCompletePayment = "tracktabfunnel://[[app]]/[[hier]]/factuur/betalen/ideal/afronden?funnelstep=30-controle";
    public static final String idealCompletePaymentFailed = "tracktabfunnel://[[app]]/[[hier]]/factuur/betalen/ideal/afronden?funnelstep=31-betalingmislukt&countpage=no&foutmelding=[[message]]";
    public static final String idealCompletePaymentComplete = "tracktabfunnel://[[app]]/[[hier]]/factuur/betalen/ideal/afronden?funnelstep=40-einde&countpage=no";

    /**
     * The mobile state pages share the mobiel path prefix. The residential group below mirrors
     * their layout with thuis.
     */
    public static final String mobileSummary = "trackstate://[[app]]/mobiel";
    public static final String mobileInvoices = "trackstate://[[app]]/mobiel/factuur";
    public static final String mobileInvoicePDF = "trackstate://[[app]]/mobiel/factuur/detail";
    public static final String mobileCosts = "trackstate://[[app]]/mobiel/kosten";
    public static final String mobileSubscription = "trackstate://[[app]]/mobiel/abonnement";
    /**
     * The subscription-change funnel runs 10, 20, 30 and 40. Two failure templates take a caller
     * message: 31 at the confirm path and 11 for validation.
     */
    public static final String mobileSubscriptionChange = "tracktabfunnel://[[app]]/mobiel/abonnement/wijzigen?funnelstep=10-start";
    public static final String mobileSubscriptionChangeCheckout = "tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/overzicht?funnelstep=20-overzicht";
    public static final String mobileSubscriptionChangeConfirm = "tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=30-bevestig";
    public static final String mobileSubscriptionChangeConfirmFailed = "tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=31-bestellingmislukt&countpage=no&foutmelding=[[message]]";
    public static final String mobileSubscriptionChangeComplete = "tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/voltooid?funnelstep=40-einde";
    public static final String mobileSubscriptionChangeFailed = "tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=11-validatiemislukt&countpage=no&foutmelding=[[message]]";
    /**
     * The three extra-bundle templates are separate start-only entry points with no follow-up
     * steps and no builder.
     */
    public static final String mobileSubscriptionChangeExtraMB = "tracktabfunnel://[[app]]/mobiel/abonnement/extradata?funnelstep=10-start";
    public static final String mobileSubscriptionChangeExtraRoamingEU = "tracktabfunnel://[[app]]/mobiel/abonnement/extrainternetbundel-eu?funnelstep=10-start";
    public static final String mobileSubscriptionChangeExtraRoamingWorld = "tracktabfunnel://[[app]]/mobiel/abonnement/extrainternetbundel-wereld?funnelstep=10-start";

    /**
     * The residential pages repeat the mobile structure under thuis, and add video-on-demand and
     * voice pages below.
     */
    public static final String residentialSummary = "trackstate://[[app]]/thuis";
    public static final String residentialInvoices = "trackstate://[[app]]/thuis/factuur";
    public static final String residentialInvoicePDF = "trackstate://[[app]]/thuis/factuur/detail";
    public static final String residentialCosts = "trackstate://[[app]]/thuis/kosten";
    public static final String residentialSubscription = "trackstate://[[app]]/thuis/abonnement";
    /**
     * The residential extras and channel-package changes each have only a start template. The
     * checkout and confirm steps that follow use the [[hier]] token, as in the mobile funnel.
     */
    public static final String residentialExtraOptionsChange = "tracktabfunnel://[[app]]/thuis/abonnement/extraswijzigen?funnelstep=10-start";
    public static final String residentialSubscriptionChangeCheckout = "tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/overzicht?funnelstep=20-overzicht";
    public static final String residentialSubscriptionChangeConfirm = "tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=30-bevestig";
    public static final String residentialSubscriptionChangeConfirmFailed = "tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=31-bestellingmislukt&countpage=no&foutmelding=[[message]]";
    public static final String residentialSubscriptionChangeComplete = "tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/voltooid?funnelstep=40-einde";
    public static final String residentialSubscriptionChangeFailed = "tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=11-validatiemislukt&countpage=no&foutmelding=[[message]]";
    public static final String residentialChannelPackagesChange = "tracktabfunnel://[[app]]/thuis/abonnement/zenderswijzigen?funnelstep=10-start";
    public static final String residentialVideoOnDemandDetails = "trackstate://[[app]]/thuis/vod";
    public static final String residentialVoice = "trackstate://[[app]]/thuis/bellen";
    public static final String residentialVoiceDetails = "trackstate://[[app]]/thuis/bellen/detail";
    /**
     * The fiber upgrade funnel uses steps 10, 11, 12, 13 and 20. Only step 11 takes a message,
     * through fromResidentialSubscriptionFiberUpgradeFailed.
     */
    public static final String residentialSubscriptionFiberUpgrade = "tracktabfunnel://[[app]]/thuis/glasvezelmigratie?funnelstep=10-start";
    public static final String residentialSubscriptionFiberUpgradeFailed = "tracktabfunnel://[[app]]/thuis/glasvezelmigratie?funnelstep=11-migratiemislukt&countpage=no&foutmelding=[[message]]";
    public static final String residentialSubscriptionFiberUpgradeFAQ = "tracktabfunnel://[[app]]/thuis/glasvezelmigratie/informatie?funnelstep=12-informatie";
    public static final String residentialSubscriptionFiberUpgradeFAQDetails = "tracktabfunnel://[[app]]/thuis/glasvezelmigratie/informatie/detail?funnelstep=13-informatiedetail";
    public static final String residentialSubscriptionFiberUpgradeConfirm = "tracktabfunnel://[[app]]/thuis/glasvezelmigratie?funnelstep=20-einde";

    /**
     * The combivoordeel pages include four state templates and two trackfunnel flows: apply, with
     * steps 10, 20, 21 and 30, and change, with steps 10, 11 and 20.
     */
    public static final String combinedBenefit = "trackstate://[[app]]/combivoordeel";
    public static final String combinedBenefitAddNumber = "trackstate://[[app]]/combivoordeel/nummer_toevoegen";
    public static final String combinedBenefitInfo = "trackstate://[[app]]/combivoordeel/meer_informatie";
    public static final String combinedBenefitGift = "trackstate://[[app]]/combivoordeel/cadeau";
    public static final String combinedBenefitApply = "trackfunnel://[[app]]/combivoordeel/aanmelden?funnelstep=10-start";
    public static final String combinedBenefitApplyPersonalData = "trackfunnel://[[app]]/combivoordeel/aanmelden/contactgegevens?funnelstep=20-gegevens";
    public static final String combinedBenefitApplyPersonalDataFailed = "trackfunnel://[[app]]/combivoordeel/aanmelden/contactgegevens?funnelstep=21-aanmeldenmislukt&countpage=no&foutmelding=[[message]]";
    public static final String combinedBenefitApplySuccess = "trackfunnel://[[app]]/combivoordeel/aanmelden/voltooid?funnelstep=30-einde";
    public static final String combinedBenefitChange = "trackfunnel://[[app]]/combivoordeel/wijzigen?funnelstep=10-start";
    public static final String combinedBenefitChangeFailed = "trackfunnel://[[app]]/combivoordeel/wijzigen?funnelstep=11-wijzigenmislukt&countpage=no&foutmelding=[[message]]";
    public static final String combinedBenefitChangeSuccess = "trackfunnel://[[app]]/combivoordeel/wijzigen/voltooid?funnelstep=20-einde";

    public static final String messages = "trackstate://[[app]]/berichten";
    /**
     * This is the only trackstate template with a query string. Its [[messagetitle]] token is
     * filled by fromMessageDetail.
     */
    public static final String messageDetail = "trackstate://[[app]]/berichten/detail?notification=viewed&notificationname=[[messagetitle]]";

    /**
     * The unavailable templates are fixed state paths with no placeholder besides [[app]].
     * appReview also keeps an unfilled [[hier]].
     */
    public static final String appReview = "trackstate://[[app]]/[[hier]]/appreview";
    public static final String unavailableMaintenance = "trackstate://[[app]]/nietbeschikbaar/onderhoud";
    public static final String unavailableVersion = "trackstate://[[app]]/nietbeschikbaar/forceerupdate";
    public static final String unavailableSession = "trackstate://[[app]]/nietbeschikbaar/sessielimiet";

    /**
     * The three banner templates differ only in the banneraction value and carry no [[app]] token,
     * so the fromNBA builders return them fully filled.
     */
    public static final String bannerNBAview = "trackevent://banner?banneraction=view&bannertype=[[bannertype]]&bannername=[[bannername]]&bannerid=[[bannerid]]&channel=[[channel]]";
    public static final String bannerNBAclick = "trackevent://banner?banneraction=click&bannertype=[[bannertype]]&bannername=[[bannername]]&bannerid=[[bannerid]]&channel=[[channel]]";
    public static final String bannerNBAclose = "trackevent://banner?banneraction=close&bannertype=[[bannertype]]&bannername=[[bannername]]&bannerid=[[bannerid]]&channel=[[channel]]";

    public static final String webview = "trackstate://[[app]]/webview";

    /**
     * The page name becomes a path segment. For example, "stap 2" yields ".../intro/stap+2", with
     * [[app]] still present.
     */
    public static String fromOnboardingIntro(String page) {
        return onboarding.replace("[[page]]", urlEncode(page));
    }

    /**
     * Encoding keeps the message inside one query value. For example, "Geen verbinding & fout"
     * becomes foutmelding=Geen+verbinding+%26+fout, so the '&' cannot start a new parameter.
     */
    public static String fromAutoLoginFailed(String errorMessage) {
        return loginAutoFailedConnection.replace("[[message]]", urlEncode(errorMessage));
    }

    /**
     * Each failure builder from here to fromChangePinFailed follows the same rule: one [[message]]
     * token, replaced by the encoded text.
     */
    public static String fromLoginUsernameFailed(String errorMessage) {
        return loginUsernameFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromLoginUsernameFailedConnection(String errorMessage) {
        return loginUsernameFailedConnection.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromLoginPinFailedConnection(String errorMessage) {
        return loginPinFailedConnection.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromLinkingFailed(String errorMessage) {
        return linkingFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    /**
     * This fills the step-13 account-failure template rather than the step-11 template that
     * fromLinkingFailed uses.
     */
    public static String fromLinkingFailedAccount(String errorMessage) {
        return linkingFailedAccount.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromUnlinkingFailed(String errorMessage) {
        return unlinkingFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    /**
     * This fills the step-11 validation failure. fromMobileSubscriptionChangeConfirmFailed fills
     * step 31 instead.
     */
    public static String fromMobileSubscriptionChangeFailed(String errorMessage) {
        return mobileSubscriptionChangeFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromMobileSubscriptionChangeConfirmFailed(String errorMessage) {
        return mobileSubscriptionChangeConfirmFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromResidentialSubscriptionChangeFailed(String errorMessage) {
        return residentialSubscriptionChangeFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromResidentialSubscriptionChangeConfirmFailed(String errorMessage) {
        return residentialSubscriptionChangeConfirmFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    /**
     * The result keeps the literal [[app]] token, because only [[message]] is replaced.
     */
    public static String fromResidentialSubscriptionFiberUpgradeFailed(String errorMessage) {
        return residentialSubscriptionFiberUpgradeFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromPostponePaymentFailed(String errorMessage) {
        return postponePaymentFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    /**
     * This fills step 31 of the ideal payment funnel, between the check step and the end step.
     */
    public static String fromIdealCompletePaymentFailed(String errorMessage) {
        return idealCompletePaymentFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromCombinedBenefitApplyPersonalDataFailed(String errorMessage) {
        return combinedBenefitApplyPersonalDataFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromCombinedBenefitChangeFailed(String errorMessage) {
        return combinedBenefitChangeFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromPrivacyChangeFailed(String errorMessage) {
        return profilePrivacyChangeFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromMigrateBelsavoIDChangeFailed(String errorMessage) {
        return migrateBelsavoIDChangeFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    /**
     * The title is encoded as a query value. For example, "Nieuw: 5G" becomes
     * notificationname=Nieuw%3A+5G.
     */
    public static String fromMessageDetail(String messageTitle) {
        return messageDetail.replace("[[messagetitle]]", urlEncode(messageTitle));
    }

    public static String fromCreatePinFailed(String errorMessage) {
        return createpinFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    public static String fromChangePinFailed(String errorMessage) {
        return changepinFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    /**
     * The channel comes from an OmnitureData built from the from argument; the other three values
     * come straight from the caller.
     */
    public static String fromNBAClosed(String nbaName, String nbaId, String nbaType, String from) {
        OmnitureData pageTagging = new OmnitureData(from);
        String channel = pageTagging.extractChannel();
        // Each replace scans the whole string. Values are encoded before insertion and urlEncode
        // turns '[' into %5B, so an inserted value can never contain a later token and be replaced
        // again. The order of the four calls therefore does not matter.
        return bannerNBAclose.replace("[[bannername]]", urlEncode(nbaName)).replace("[[bannerid]]", urlEncode(nbaId)).replace("[[bannertype]]", urlEncode(nbaType)).replace("[[channel]]", urlEncode(channel));
    }

    /**
     * This has the same steps as fromNBAClosed but fills the click template.
     */
    public static String fromNBAOpened(String nbaName, String nbaId, String nbaType, String from) {
        OmnitureData pageTagging = new OmnitureData(from);
        String channel = pageTagging.extractChannel();
        return bannerNBAclick.replace("[[bannername]]", urlEncode(nbaName)).replace("[[bannerid]]", urlEncode(nbaId)).replace("[[bannertype]]", urlEncode(nbaType)).replace("[[channel]]", urlEncode(channel));
    }

    /**
     * This has the same steps again but fills the view template.
     */
    public static String fromNBAViewed(String nbaName, String nbaId, String nbaType, String from) {
        OmnitureData pageTagging = new OmnitureData(from);
        String channel = pageTagging.extractChannel();
        return bannerNBAview.replace("[[bannername]]", urlEncode(nbaName)).replace("[[bannerid]]", urlEncode(nbaId)).replace("[[bannertype]]", urlEncode(nbaType)).replace("[[channel]]", urlEncode(channel));
    }

    public static String fromResetPasswordMethodsFailed(String errorMessage) {
        return resetPasswordMethodCallFailed.replace("[[message]]", urlEncode(errorMessage));
    }

    /**
     * [[method]] is replaced before [[message]]. Because the encoded method cannot contain
     * "[[message]]", the second replace only hits the template's own token.
     */
    public static String fromResetPasswordTokenFailed(String method, String errorMessage) {
        return resetPasswordLinkTokenFailed.replace("[[method]]", urlEncode(method)).replace("[[message]]", urlEncode(errorMessage));
    }

    /**
     * This fills the step-30 link-sent template, the success counterpart of
     * fromResetPasswordTokenFailed.
     */
    public static String fromResetPasswordTokenSuccess(String method) {
        return resetPasswordLinkSentConfirmation.replace("[[method]]", urlEncode(method));
    }

    /**
     * The same method value is expected across the reset steps so that their paths line up, since
     * each builder encodes it the same way.
     */
    public static String fromResetPasswordChange(String method) {
        return resetPasswordChange.replace("[[method]]", urlEncode(method));
    }

    public static String fromResetPasswordStrengthInfo(String method) {
        return resetPasswordStrengthInfo.replace("[[method]]", urlEncode(method));
    }

    public static String fromResetPasswordChangeSuccess(String method) {
        return resetPasswordChangeSuccess.replace("[[method]]", urlEncode(method));
    }

    /**
     * This fills both tokens of the step-42 failure. For example, method "sms" and message "te
     * kort" give .../wachtwoordvergeten/sms/wachtwoordinstellen?...&foutmelding=te+kort.
     */
    public static String fromResetPasswordChangeFailed(String method, String errorMessage) {
        return resetPasswordChangeFail.replace("[[method]]", urlEncode(method)).replace("[[message]]", urlEncode(errorMessage));
    }

    /**
     * This applies form encoding: spaces become '+', letters, digits and . - * _ stay as they are,
     * and every other character becomes its UTF-8 bytes as %XX. For example, "50% & meer" becomes
     * "50%25+%26+meer". A null value makes URLEncoder throw a NullPointerException, which is not
     * caught here.
     */
    private static String urlEncode(String value) {
        try {
            // Every Java platform must support UTF-8, so the checked exception is only needed to
            // satisfy the compiler. If it were thrown, the unencoded input would fall through to
            // the return.
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException unused) {

        }
        // This returns the encoded text, or the original argument if encoding threw.
        return value;
    }
}
