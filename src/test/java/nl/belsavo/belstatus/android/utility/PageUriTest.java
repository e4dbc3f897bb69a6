/*
 * Checks how PageUri splits a link into its parts. The scheme comes first, the path includes the
 * host, the base string is scheme plus path, and query parameters are decoded. It also checks
 * which links may open in the web view, and how recomposeUriString re-encodes parameters and drops
 * the ones asked to be removed.
 */
package nl.belsavo.belstatus.android.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PageUriTest {

    @Test
    public void parsesSchemeHostPathAndDecodedParameters() {
        // Trace: %2C decodes to a comma, giving orderIds "12,34". The entries "bad" (no equals
        // sign), "empty=" (empty value) and "a=b=c" (two equals signs) are all dropped, which
        // leaves exactly one parameter.
        PageUri uri = new PageUri("page://mobile/invoices?orderIds=12%2C34&bad&empty=&a=b=c");
        assertEquals("page", uri.getScheme());
        assertEquals("mobile", uri.getHost());
        assertEquals("mobile/invoices", uri.getPath());
        assertEquals("page://mobile/invoices", uri.getBaseUriString());
        assertEquals("12,34", uri.getParameters().get("orderIds"));
        assertEquals(1, uri.getParameters().size());
    }

    @Test
    public void withoutSchemeTheBaseUriHasNoPrefix() {
        // Without a scheme separator the scheme is empty and the base string is the path with no
        // prefix.
        PageUri uri = new PageUri("settings/terms");
        assertEquals("", uri.getScheme());
        assertEquals("settings/terms", uri.getBaseUriString());
    }

    @Test
    public void webLinksOpenInTheWebViewUnlessTargetIsBrowser() {
        assertTrue(new PageUri("https://example.org/a").canOpenInWebView());
        // A target=browser parameter keeps the link out of the web view, yet the next line shows
        // it still counts as a web URL.
        assertFalse(new PageUri("https://example.org/a?target=browser").canOpenInWebView());
        assertTrue(new PageUri("http://example.org/a?target=browser").isWebUrl());
        // A non-web scheme never opens in the web view.
        assertFalse(new PageUri("page://mobile").canOpenInWebView());
    }

    @Test
    public void recomposeEncodesAndDropsRemovedParameters() {
        PageUri uri = new PageUri("page://messages/detail?id=a%20b&token=x");
        // Parameters not named in the first array are form-encoded again, so the space becomes a
        // plus; a name in that array keeps its decoded value. The token named in the second array
        // is left out both times.
        assertEquals("page://messages/detail?id=a+b", uri.recomposeUriString(new String[0], new String[]{"token"}));
        assertEquals("page://messages/detail?id=a b", uri.recomposeUriString(new String[]{"id"}, new String[]{"token"}));
    }
}
