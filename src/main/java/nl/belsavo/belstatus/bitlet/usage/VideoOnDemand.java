/*
 * Holds video-on-demand usage read from JSON: a total Amount, a list of transactions, a duration
 * label and a count of days remaining. The static bitlet factory pairs the residential video usage
 * API path with this class inside a SimpleBitlet, and the context is passed on to it.
 */
package nl.belsavo.belstatus.bitlet.usage;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class VideoOnDemand
{
	// Fields.

	@SerializedName("total")
	private Amount total;

	/**
	 * Stays null until it is set or parsed, and the getter returns this same list object, so
	 * callers share it.
	 */
	@SerializedName("transactions")
	private List<VideoTransactionItem> transactions;

    @SerializedName("totalDurationLabel")
    private String totalDurationLabel;

    /**
     * Kept as an int, while Voice reads the same JSON key into a String.
     */
    @SerializedName("daysRemaining")
    private int daysRemaining;
	
	
	// GET || SET || TOSTRING.

    public static SimpleBitlet<VideoOnDemand> bitlet(Context context) {

        // Builds a new SimpleBitlet on every call, and nothing here keeps it.
        SimpleBitlet<VideoOnDemand> bitlet =
                new SimpleBitlet<VideoOnDemand>(ApiPaths.RESIDENTIAL_VIDEO_USAGE,
                                                VideoOnDemand.class, context);

        return bitlet;
    }

	public Amount getTotal()
	{
		return total;
	}
	
	public void setTotal(Amount total)
	{
		this.total = total;
	}
	
	public List<VideoTransactionItem> getTransactions()
	{
		return transactions;
	}
	
	public void setTransactions(List<VideoTransactionItem> transactions)
	{
		this.transactions = transactions;
	}

    public String getTotalDurationLabel()
    {
        return this.totalDurationLabel;
    }

    public void setTotalDurationLabel(String totalDurationLabel)
    {
        this.totalDurationLabel = totalDurationLabel;
    }

    public int getDaysRemaining()
    {
        return this.daysRemaining;
    }

    public void setDaysRemaining(int daysRemaining)
    {
        this.daysRemaining = daysRemaining;
    }

    @Override
	public String toString()
	{
		return "Voice [total = " + total + ", transactions = " +
               transactions + ", totalDurationLabel = " + totalDurationLabel +
               ", daysRemaining = " + daysRemaining + "]";
	}
}
