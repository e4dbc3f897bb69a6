package nl.belsavo.belstatus.android;

/**
 * static class to easy disable features on release
 *
 */
public class Availability {

    /**
     * prepaid ordering feature
     * See all usages of this to adjust code
     */
	public static final boolean PREPAID_ORDERING = true;
}
