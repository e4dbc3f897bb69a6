/*
 * Unit tests of how OmnitureData reads a tagging URL. The scheme selects the tagging type, the
 * path gives page name, channel and hierarchies, and the query gives extra context data. Errors
 * and ecommerce items add their own fields.
 */
package nl.belsavo.belstatus.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class OmnitureDataTest {

    @Test
    public void funnelUrlFillsPageChannelFunnelAndContextData() {
        OmnitureData data = new OmnitureData("trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=10-start&countpage=no");
        data.setAppTokens("app", "App");

        assertEquals(OmnitureData.TaggingType.TrackFunnel, data.getType());
        // The page name lists the path parts in reverse, with the app part last, joined by colons:
        // [[app]]/login/gebruikersnaam gives gebruikersnaam:login:app.
        assertEquals("gebruikersnaam:login:app", data.extractPageName());
        assertEquals("login", data.extractChannel());
        assertEquals("login", data.extractFunnel());
        // The hierarchy values leave out the app part, joined by a slash for hier1 and by a colon
        // for hier12.
        assertEquals("login/gebruikersnaam", data.extractHier1());
        assertEquals("login:gebruikersnaam", data.extractHier12());
        assertEquals("app", data.extractAppName());
        Map<String, Object> context = data.extractExtraContextData();
        assertEquals("10-start", context.get("funnelstep"));
        assertEquals("no", context.get("countpage"));
    }

    @Test
    public void errorsKeepTheHierarchyAndMoveDetailsOutOfTheContextData() {
        OmnitureData error = new OmnitureData("trackstate://[[app]]/factuur").asError("12", "CRM", "Niet gevonden!");

        assertEquals(OmnitureData.TaggingType.TrackError, error.getType());
        // The error code joins source and code with an underscore, CRM first.
        assertEquals("CRM_12", error.extractErrorCode());
        // The compressed message drops the space and the exclamation mark.
        assertEquals("Nietgevonden", error.extractErrorMessageCompressed());
        // The error details are not added to the extra context data, which stays empty.
        assertEquals(0, error.extractExtraContextData().size());
        // An event URL yields null from asError rather than an error object.
        assertNull(new OmnitureData("trackevent://klik").asError("1", "A", "b"));
    }

    @Test
    public void ecommerceItemsMergeProductsAndEvents() {
        OmnitureData first = new OmnitureData("trackecommerce://[[App]]/bundels/1GB?amount=1&price=5&events=event73%3D1%7Cevent74%3D5");
        OmnitureData second = new OmnitureData("trackecommerce://[[App]]/bundels/2GB?amount=2&events=event73%3D2");

        // Semicolon-separated: an empty first field, the last path part 1GB, amount 1, price 5,
        // then the percent-decoded events joined by |.
        assertEquals(";1GB;1;5;event73=1|event74=5", first.extractProductSpecifier(false));
        // Event names are merged across items without duplicates: event73 from both items and
        // event74 from the first give event73,event74.
        assertEquals("event73,event74", OmnitureData.extractMultiEventSpecifier(Arrays.asList(first, second)));
        // A single item that is not ecommerce makes the whole product specifier null.
        assertNull(OmnitureData.extractMultiProductSpecifier(Arrays.asList(first, new OmnitureData("trackstate://x")), false));
    }
}
