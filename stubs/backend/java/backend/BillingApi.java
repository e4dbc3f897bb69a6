// Stand-in for the telecom's backend (part of the local server in stubs/backend): invoices and
// their PDFs, payment agreements (postponing a payment), banks and iDEAL transactions, for the
// mobile and the residential side.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.Json.bool;
import static backend.Json.copy;
import static backend.Json.map;
import static backend.Json.maps;
import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.str;
import static backend.Store.amount;

/**
 * Invoices are stored with their amount, the part paid, and their days relative to today
 * ("issued": -40 is forty days ago), so that open and overdue stay the same whenever it runs.
 */
public class BillingApi {

    private static final String SIDE = "vamo/(mobile/postpaid/v5|residential)";

    private final Store store;

    public BillingApi(Store store) {
        this.store = store;
    }

    public void register(BackendServer server) {
        server.route("GET", SIDE + "/invoices", true, this::invoices);
        server.route("GET", SIDE + "/invoices/([^/]+)/pdf", true,
                r -> new Reply(pdf(invoice(side(r), r.arg(2))), "application/pdf"));
        server.route("GET", SIDE + "/payment/agreement", true, r -> agreement(side(r)));
        server.route("PUT", SIDE + "/payment/agreement", true, this::postpone);
        server.route("GET", SIDE + "/payment/banks", true, r -> maps(store.data, "banks"));
        server.route("GET", SIDE + "/payment/transaction", true, r -> {
            List<Object> transactions = new ArrayList<>();
            for (Map<String, Object> transaction : maps(side(r), "transactions")) {
                transactions.add(obj("issuerAuthenticationURL", str(transaction, "issuerAuthenticationURL"),
                        "status", str(transaction, "status")));
            }
            return transactions;
        });
        server.route("POST", SIDE + "/payment/transaction", true, this::startTransaction);
        server.route("GET", "ideal/([^/]+)", false, this::pay);
    }

    private Map<String, Object> side(Request r) {
        Map<String, Object> account = store.side(r.session.account, r.arg(1).startsWith("mobile"));
        if (account == null || (Store.isMobile(account) && !Store.isPostpaid(account))) {
            throw new ApiError(404, "INVALID_INPUT", "Je hebt hier geen facturen.");
        }
        return account;
    }

    private static LocalDate day(Map<String, Object> invoice, String key) {
        return Store.today().plusDays(num(invoice, key));
    }

    private static long open(Map<String, Object> invoice) {
        return num(invoice, "amount") - num(invoice, "paid");
    }

    private static boolean overdue(Map<String, Object> invoice) {
        return open(invoice) > 0 && day(invoice, "due").isBefore(Store.today());
    }

    private Map<String, Object> invoice(Map<String, Object> account, String number) {
        for (Map<String, Object> invoice : maps(account, "invoices")) {
            if (str(invoice, "invoiceNumber").equals(number)) {
                return invoice;
            }
        }
        throw new ApiError(404, "INVALID_INPUT", "Deze factuur bestaat niet.");
    }

    // --
    // Invoices
    // --

    private Object invoices(Request r) {
        List<Object> list = new ArrayList<>();
        long openTotal = 0;
        long overdueTotal = 0;
        for (Map<String, Object> invoice : maps(side(r), "invoices")) {
            long open = open(invoice);
            list.add(obj("invoiceNumber", str(invoice, "invoiceNumber"),
                    "issuingDate", Store.apiDate(day(invoice, "issued")), "dueDate", Store.apiDate(day(invoice, "due")),
                    "initialAmount", amount(num(invoice, "amount")), "openAmount", amount(open),
                    "paid", open <= 0, "invoicePaidStatus", open <= 0 ? "PAID" : "UNPAID", "hasPdf", true));
            openTotal += open;
            overdueTotal += overdue(invoice) ? open : 0;
        }
        return obj("invoiceList", list, "totalOpenAmount", amount(openTotal), "totalOverdueAmount", amount(overdueTotal));
    }

    /**
     * A one-page PDF of the invoice, written by hand: catalog, pages, page, font and a content
     * stream with the invoice's number, dates and amount, and the cross-reference table.
     */
    static byte[] pdf(Map<String, Object> invoice) {
        String text = "BT /F1 18 Tf 72 760 Td (Factuur " + str(invoice, "invoiceNumber") + ") Tj ET\n"
                + "BT /F1 12 Tf 72 730 Td (Factuurdatum: " + day(invoice, "issued") + ") Tj ET\n"
                + "BT /F1 12 Tf 72 712 Td (Vervaldatum: " + day(invoice, "due") + ") Tj ET\n"
                + "BT /F1 12 Tf 72 694 Td (Bedrag: EUR " + Store.label(num(invoice, "amount")).substring(2) + ") Tj ET\n";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xrefStart = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xrefStart + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    // --
    // Payment agreement
    // --

    /**
     * Allowed once, while an invoice is overdue; the dates offered are one, two and three weeks
     * from today.
     */
    private Object agreement(Map<String, Object> account) {
        long overdue = 0;
        for (Map<String, Object> invoice : maps(account, "invoices")) {
            overdue += overdue(invoice) ? open(invoice) : 0;
        }
        boolean allowed = overdue > 0 && map(account, "agreement") == null;
        List<Object> dates = new ArrayList<>();
        for (int week = 1; allowed && week <= 3; week++) {
            dates.add(Store.today().plusWeeks(week).toString());
        }
        return obj("agreementAllowed", allowed, "availableAgreementDates", dates, "overdueAmount", amount(overdue));
    }

    private Object postpone(Request r) {
        Map<String, Object> account = side(r);
        Map<String, Object> agreement = Json.asMap(agreement(account));
        if (!bool(agreement, "agreementAllowed") || !Json.list(agreement, "availableAgreementDates").contains(r.query("billingDate"))) {
            throw new ApiError(409, "INVALID_INPUT", "Uitstel van betaling is niet mogelijk op deze datum.");
        }
        account.put("agreement", obj("billingDate", r.query("billingDate"), "made", Store.today().toString()));
        return null;
    }

    // --
    // iDEAL
    // --

    /**
     * Opens a transaction at the bank that the payment screen chose (its id comes in the parameter
     * that the app's service calls invoiceNumber) for all overdue invoices, the total the screen
     * shows; its link leads to this server's payment page.
     */
    private Object startTransaction(Request r) {
        Map<String, Object> account = side(r);
        String bankId = r.query("invoiceNumber");
        boolean knownBank = false;
        for (Map<String, Object> bank : maps(store.data, "banks")) {
            knownBank |= str(bank, "bankId").equals(bankId);
        }
        if (!knownBank) {
            throw new ApiError(404, "INVALID_INPUT", "Deze bank bestaat niet.");
        }
        List<Object> numbers = new ArrayList<>();
        for (Map<String, Object> invoice : maps(account, "invoices")) {
            if (overdue(invoice)) {
                numbers.add(str(invoice, "invoiceNumber"));
            }
        }
        if (numbers.isEmpty()) {
            throw new ApiError(409, "INVALID_INPUT", "Er staat geen factuur open.");
        }
        String id = store.newId();
        Map<String, Object> transaction = obj("id", id, "bankId", bankId, "invoiceNumbers", numbers,
                "channel", r.query("channel"), "status", "OPEN", "issuerAuthenticationURL", r.baseUrl() + "ideal/" + id);
        maps(account, "transactions").add(transaction);
        Map<String, Object> answer = copy(transaction);
        answer.remove("id");
        return answer;
    }

    /**
     * The bank's page: completes the transaction and pays its invoices.
     */
    private Object pay(Request r) {
        for (Map<String, Object> account : store.accounts()) {
            for (Map<String, Object> transaction : maps(account, "transactions")) {
                if (str(transaction, "id").equals(r.arg(1))) {
                    if ("OPEN".equals(str(transaction, "status"))) {
                        for (Object number : Json.list(transaction, "invoiceNumbers")) {
                            Map<String, Object> invoice = invoice(account, (String) number);
                            invoice.put("paid", num(invoice, "amount"));
                        }
                        transaction.put("status", "SUCCESS");
                    }
                    String page = "<html><body><h1>Betaling geslaagd</h1><p>Facturen " + Json.list(transaction, "invoiceNumbers")
                            + " zijn betaald.</p></body></html>";
                    return new Reply(page.getBytes(StandardCharsets.UTF_8), "text/html");
                }
            }
        }
        throw new ApiError(404, "INVALID_INPUT", "Deze betaling bestaat niet.");
    }
}
