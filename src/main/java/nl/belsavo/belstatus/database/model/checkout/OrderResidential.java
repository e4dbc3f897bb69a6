package nl.belsavo.belstatus.database.model.checkout;

/**
 * Gson model of the answer to a residential subscription order. Callers only check that one
 * arrived, so it reads no fields.
 */
public class OrderResidential {
}
