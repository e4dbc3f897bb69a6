/*
 * Turns an inbox of messages, or a failure to load one, into a flat list of row descriptions that
 * a reusing list container reads by index to build, fill, link and swipe its rows. setInbox and
 * setLoadError rebuild that list, so the view count, view types, links, swipe actions and indent
 * margins all read the same items. A view type is the position of an item type in the enum;
 * createView builds a blank row for a type and updateView fills it from the item at an index. The
 * indent margin for message rows is cached by updateView, so getIndentMargin returns -1 for them
 * until some row has been updated.
 */
package nl.belsavo.belstatus.android.ui.view.messages;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.CellSectionDividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.InboxCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;

public class MessagesReusableViewCreator implements ReusableViewCreator
{
    // ---
    // Class members
    // ---

    private Inbox inbox;
    /**
     * Only read while no inbox is set, so once an inbox arrives its rows win over any stored
     * error.
     */
    private Throwable loadError;
    /**
     * Cleared and rebuilt by refreshItems; list positions are the row indexes the container passes
     * in.
     */
    private List<CreatorItem> items = new ArrayList<>();
    /**
     * -1 means not yet read from resources; the first updateView call fills it.
     */
    private int cachedIndentMargin = -1;


    // ---
    // Inbox API
    // ---

    public Inbox getInbox() {
        return inbox;
    }

    public void setInbox(Inbox inbox) {
        this.inbox = inbox;
        // Rebuilds the rows at once so getViewCount matches the new inbox; the caller still has to
        // tell the container to reload.
        refreshItems();
    }

    public void setLoadError(Context context, Throwable loadError) {
        // The error is kept after an inbox is set, but refreshItems only shows it while the inbox
        // is null.
        this.loadError = loadError;
        refreshItems();
    }

    /**
     * Produces one of four shapes: each message in inbox order followed by one divider flagged
     * last, a single empty-state row for an inbox with no messages, a single error row when there
     * is no inbox but an error, or no rows at all. For example, three messages give four rows:
     * Message, Message, Message, SectionDivider.
     */
    private void refreshItems() {
        items.clear();
        if (inbox != null) {
            List<Message> messages = inbox.getMessages();
            if (messages.size() > 0) {
                for (Message mess : messages) {
                    items.add(CreatorItem.itemForInbox(mess));
                }
                // The last flag lets updateView hide this divider's bottom line and makes
                // getIndentMargin treat it like a non-message row.
                items.add(new CreatorItem(CreatorItemType.SectionDivider,true));
            }
            else {
                items.add(new CreatorItem(CreatorItemType.EmptyItem,false));
            }
        }
        else if (loadError != null) {
            items.add(new CreatorItem(CreatorItemType.ErrorMessage,false));
        }
    }


    // ---
    // Reusable view creator implementation
    // ---

    @Override
    public int getViewCount() {
        return items.size();
    }

    @Override
    public int getViewType(int index) {
        // Maps the item's type to its enum position, for example ErrorMessage to 2; createView and
        // viewTypeSwipeable turn the number back with the same values() array.
        for (int i = 0; i < CreatorItemType.values().length; i++) {
            if (items.get(index).getItemType() == CreatorItemType.values()[i]) {
                return i;
            }
        }
        // One past the last position; createView and viewTypeSwipeable read any such number as
        // Unknown.
        return CreatorItemType.values().length;
    }

    @Override
    public View createView(Context context, int viewType) {
        View createdView = null;
        CreatorItemType checkType = CreatorItemType.Unknown;
        // Numbers outside the enum stay Unknown, which matches no case below, so the method
        // returns null for them.
        if (viewType < CreatorItemType.values().length) {
            checkType = CreatorItemType.values()[viewType];
        }
        int extraTopPadding = 0;
        switch (checkType) {
            case Message:
                createdView = new InboxCellView(context);
                break;
            case ErrorMessage:
                UniTextView textView = TextViewlet.newTextView(context);
                UniLayoutParams params = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                // Extra space above the message, 60 dp turned into pixels with the system display
                // density; at density 2.0 this is 120 px, added to the normal top padding further
                // down.
                extraTopPadding = (int) (60 * Resources.getSystem().getDisplayMetrics().density);
                textView.setLayoutParams(params);
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                textView.setText(context.getString(R.string.messages_load_error));
                textView.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                createdView = textView;
                break;
            case EmptyItem:
                // Built the same way as the error row, with the empty-inbox text instead.
                UniTextView textView2 = TextViewlet.newTextView(context);
                UniLayoutParams params2 = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                extraTopPadding = (int) (60 * Resources.getSystem().getDisplayMetrics().density);
                textView2.setLayoutParams(params2);
                textView2.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                textView2.setText(context.getString(R.string.messages_empty));
                textView2.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                textView2.setGravity(Gravity.CENTER_HORIZONTAL);
                createdView = textView2;
                break;
            case SectionDivider:
                createdView = new CellSectionDividerView(context);
                break;
        }
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (createdView != null) {
            UniLayoutParams params;
            // Keeps the params object a view already carries so its other settings survive, and
            // only forces full width and content height.
            if (createdView.getLayoutParams() instanceof UniLayoutParams) {
                params = (UniLayoutParams)createdView.getLayoutParams();
                params.width = UniLayoutParams.MATCH_PARENT;
                params.height = UniLayoutParams.WRAP_CONTENT;
            } else {
                params = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            }
            // Dividers get neither a minimum height nor padding, so they stay as thin as the
            // divider view makes them.
            if (checkType != CreatorItemType.SectionDivider) {
                params.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            createdView.setLayoutParams(params);
            // Views marked PageViewUnPaddedComponent are left to set their own padding.
            if (checkType != CreatorItemType.SectionDivider && !(createdView instanceof PageViewUnPaddedComponent)) {
                createdView.setPadding(horizontalPadding, verticalPadding + extraTopPadding, horizontalPadding, verticalPadding);
            }
        }
        return createdView;
    }

    @Override
    public void updateView(Context context, int index, View view) {
        // Only message and divider rows hold per-index data; error and empty rows got their fixed
        // text in createView. The instanceof checks leave a view of an unexpected class untouched.
        CreatorItemType checkType = items.get(index).getItemType();
        switch (checkType) {
            case Message:
                if (view instanceof InboxCellView) {
                    InboxCellView boxView = (InboxCellView)view;
                    boxView.setLabel(items.get(index).getText());
                    boxView.setAdditional(items.get(index).getAdditionalText());
                    boxView.setDate(items.get(index).getDate());
                    boxView.setImageUri(items.get(index).getImageUrl());
                    boxView.setUnread(items.get(index).isUnread());
                    boxView.setEnabled(true);
                }
                break;
            case SectionDivider:
                if (view instanceof CellSectionDividerView) {
                    CellSectionDividerView dividerView = (CellSectionDividerView)view;
                    dividerView.disableBottomDivider(items.get(index).isLastItem());
                }
                break;
        }
        // Runs on every update but reads the resource only once, after which message rows get a
        // real indent.
        if (cachedIndentMargin < 0) {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
    }

    @Override
    public boolean isInitiallySelected(int index) {
        return false;
    }

    @Override
    public String getViewLink(int index, boolean selected) {
        CreatorItemType checkType = items.get(index).getItemType();
        if (checkType == CreatorItemType.Message) {
            // The message detail page link with the message id appended as an id query parameter.
            return items.get(index).getLink();
        }
        return null;
    }

    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view) {
        return false;
    }

    @Override
    public int getIndentMargin(int index) {
        CreatorItemType checkType = items.get(index).getItemType();
        // Non-message rows and the row flagged last get the fixed value 10000 instead of the
        // cached margin.
        if (checkType == CreatorItemType.ErrorMessage || checkType == CreatorItemType.EmptyItem || checkType == CreatorItemType.SectionDivider || items.get(index).isLastItem()) {
            return 10000;
        } else {
            // Still -1 if updateView has not run yet.
            return cachedIndentMargin;
        }
    }

    @Override
    public int getSelectedBackgroundColor(Context context, int index, int defaultColor) {
        return defaultColor;
    }

    @Override
    public int getDividerColor(Context context, int index, int defaultColor) {
        return defaultColor;
    }


    // ---
    // Unsupported interface methods
    // ---

    @Override
    public int getSelectionGroup(int index) {
        // Selection is not used here: every row is in group 0, has no identifier and needs no
        // other rows selected.
        return 0;
    }

    @Override
    public String getIdentifier(int index) {
        return null;
    }

    @Override
    public List<String> requiresSelectedItems(int index) {
        return null;
    }

    @Override
    public boolean groupRequiresSelection(int group) {
        return false;
    }


    // ---
    // Swipeable view creator implementation
    // ---

    @Override
    public boolean viewTypeSwipeable(int viewType) {
        // Decodes the number as createView does, so only message rows can be swiped.
        CreatorItemType checkType = CreatorItemType.Unknown;
        if (viewType < CreatorItemType.values().length) {
            checkType = CreatorItemType.values()[viewType];
        }
        return (checkType == CreatorItemType.Message);
    }

    @Override
    public Map<SwipableAction, String> getSwipeableActionLinks(int index) {
        Map<SwipableAction, String> actionMap = new HashMap<>();
        // A message row maps the Delete action to its delete link; every other row gets null
        // instead of an empty map.
        if (items.get(index).getItemType() == CreatorItemType.Message) {
            actionMap.put(SwipableAction.Delete, items.get(index).getUnderLink());
        }
        else {
            actionMap = null;
        }
        return actionMap;
    }


    // ---
    // Helper types
    // ---

    private enum CreatorItemType {
        /**
         * The declaration order sets the view type numbers; both directions use values(), so they
         * stay consistent with each other.
         */
        Unknown,
        Message,
        ErrorMessage,
        EmptyItem,
        SectionDivider
    }

    /**
     * One row's data; text fields default to empty strings and links to null, so rows other than
     * messages carry no link.
     */
    private static class CreatorItem
    {
        private CreatorItemType itemType = CreatorItemType.Unknown;
        private String text = "";
        private String additionalText = "";
        private String imageUrl = "";
        private Date date;
        private String link = null;
        private String underLink = null;
        private boolean unread = false;
        private boolean lastItem = false;

        public CreatorItem(CreatorItemType itemType, boolean isLastItem)
        {
            this.itemType = itemType;
            this.lastItem = isLastItem;
        }

        /**
         * Copies title, summary, date and read state from the message and builds two links from
         * its id: the detail page link and the delete action link, each ending in "?id=" and the
         * id, e.g. "?id=42".
         */
        public static CreatorItem itemForInbox(Message message)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.Message, false);
            item.text = message.getNotificationTitle();
            item.additionalText = message.getSummary();
            item.date = message.getDate();
            item.unread = message.isUnread();
            item.link = PageLinks.MessageDetail.toString() +"?id="+Integer.toString(message.getId());
            item.underLink = ActionLinks.DeleteMessage.toString() +"?id="+ Integer.toString(message.getId());
            // Without sales details or an image URL the image stays an empty string.
            if (message.getSalesDetail() != null && message.getSalesDetail().getImageURL()!=null) {
                item.imageUrl = message.getSalesDetail().getImageURL();
            }
            return item;
        }

        public CreatorItemType getItemType()
        {
            return itemType;
        }

        public String getText()
        {
            return text;
        }

        public String getAdditionalText()
        {
            return additionalText;
        }

        public Date getDate()
        {
            return date;
        }

        public boolean isUnread()
        {
            return unread;
        }

        public String getImageUrl()
        {
            return imageUrl;
        }

        public String getLink()
        {
            return link;
        }

        public String getUnderLink()
        {
            return underLink;
        }

        public boolean isLastItem()
        {
            return lastItem;
        }
    }
}
