/*
 * Shows the stored inbox messages in a swipeable list and keeps that list in step with the local
 * Realm database. After the views are bound, the list adapter and swipe handling are set up from
 * the local data, and then a server download is started that writes a fresh inbox into Realm.
 * Swipe-dismissals and the delete-all option only flag messages as deleted in Realm and then start
 * the mark-as-read and delete-messages services. Each onChange callback re-runs initObjects, so
 * the list follows database writes, including the downloaded inbox.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.job.messages.DeleteMessagesJob;
import nl.belsavo.belstatus.android.job.messages.MarkAsReadJob;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.ui.activity.home.HomeActivityFragmentHelper;
import nl.belsavo.belstatus.android.ui.activity.messages.MessageDetailActivity_;
import nl.belsavo.belstatus.android.ui.adapter.messages.InboxAdapter;
import nl.belsavo.belstatus.android.ui.model.interfaces.DataScreen;
import nl.belsavo.belstatus.android.ui.view.error.ErrorOverlayView;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@OptionsMenu(R.menu.menu_inbox)
@EFragment(R.layout.fragment_messages)
public class MessagesFragment extends BaseRealmFragment implements DataScreen {
    @Bean(ApiExecutorImpl.class)
    ApiExecutor apiExecutor;
    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;
    @ViewById(R.id.error_overlay)
    ErrorOverlayView errorView;

    @ViewById(R.id.app_toolbar)
    Toolbar appToolbar;
    @ViewById(R.id.empty)
    View emptyView;
    @ViewById(R.id.messages_list)
    SwipeListView messagesList;

    private Inbox inbox;
    private RealmResults<Message> messages;
    InboxAdapter adapter;

    /**
     * The adapter must exist before downloadMessages runs, because the download's Realm write can
     * lead to onChange, which calls initObjects and so uses the adapter.
     */
    @AfterViews
    protected void initMessages() {
        HomeActivityFragmentHelper.initToolbar(getActivity(), getView());
        resetAdapter();
        downloadMessages();
        appToolbar.setTitle(R.string.messages_title);
    }

    /**
     * Builds a new adapter over the fragment's realm and hooks it to the list; left swipe removes
     * a row, and a tap on the front view opens the message detail screen.
     */
    private void resetAdapter() {
        adapter = new InboxAdapter(getActivity(), realm, messagesList);
        messagesList.setAdapter(adapter);

        messagesList.setSwipeMode(SwipeListView.SWIPE_MODE_LEFT);
        messagesList.setSwipeListViewListener(new BaseSwipeListViewListener() {
            @Override
            public void onListChanged() {
                // The empty view is toggled by the adapter's current row count each time the list
                // changes.
                checkAdapterIsEmpty(adapter.getCount());
            }

            @Override
            public void onClickFrontView(int position) {
                Message message = (Message) adapter.getItem(position);
                if (message != null) {
                    MessageDetailActivity_.intent(getContext()).idMessage(message.getId()).start();
                }
            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {
                // Positions arrive highest first, so when the live results drop a deleted row, the
                // lower positions still refer to the same messages.
                super.onDismiss(reverseSortedPositions);
                for (int position : reverseSortedPositions) {
                    // Each dismissed message gets its own transaction; it is only flagged as
                    // deleted, and the row disappears from the list because the query filters on
                    // deleted == false.
                    realm.beginTransaction();
                    Message message = (Message) adapter.getItem(position);
                    message.setDeleted(true);
                    realm.copyToRealmOrUpdate(message);
                    realm.commitTransaction();
                }
                // After the flags are written, the adapter is reloaded and the services are
                // started to carry the deletions out.
                initObjects();
                startJobs();
            }
        });
        initObjects();
    }

    /**
     * Queries run only while their field is null: the inbox is looked up once, and the messages
     * query is created only once an inbox exists. Until then messages stays null and the adapter
     * is given null.
     */
    private void initObjects() {
        if (inbox == null) {
            inbox = realm.where(Inbox.class)
                    .findFirst();
        }

        if (inbox != null && messages == null) {
            // Newest date comes first; for equal dates the lower id comes first, so ids 3 and 7
            // sharing a date are shown as 3 and then 7.
            messages = realm.where(Message.class)
                    .equalTo("deleted", false)
                    .findAllSorted(new String[] {"date", "id"}, new Sort[] {Sort.DESCENDING, Sort.ASCENDING});
        }
        adapter.updateRealmResults(messages);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The services start on every resume, so flags set earlier are also picked up.
        startJobs();
        Tracker.track("trackstate://[[app]]/berichten");
    }

    private void downloadMessages() {
        Subscriber<Inbox> subscriber = new Subscriber<Inbox>() {
            @Override
            public void onCompleted() {
                // do nothing
            }

            @Override
            public void onError(Throwable e) {
                // Errors are not shown while the fragment is being removed.
                if (!isRemoving()) {
                    errorHandler.handleDataError(getActivity(), true, e, errorView);
                }
            }

            @Override
            public void onNext(Inbox inbox) {
                if (inbox != null) {
                    // Id 0 is set on every downloaded inbox, so copyToRealmOrUpdate replaces the
                    // same stored row each time instead of adding a new one.
                    inbox.setId(0);

                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(inbox);
                    realm.commitTransaction();
                }
            }
        };

        apiExecutor.fire(apiExecutor.getMessages(), subscriber);
    }

    @OptionsItem(R.id.action_delete_all)
    void deleteAll() {
        // The confirmation dialog only appears when the list has rows.
        if (adapter.getCount() > 0) {
            new AlertDialog.Builder(getActivity(), R.style.Theme_Belsavo_Dialog)
                    .setTitle(R.string.delete_all_opt)
                    .setMessage(R.string.delete_all_confirmation)
                    .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The inbox is read fresh here, and every message in its list is
                            // flagged in a single transaction before the services start.
                            Inbox inbox = realm.where(Inbox.class)
                                    .findFirst();
                            if (inbox != null) {
                                realm.beginTransaction();
                                for (Message message: inbox.getMessages()) {
                                    message.setDeleted(true);
                                }
                                realm.commitTransaction();
                                startJobs();
                            }
                        }
                    })
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show();
        }
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public boolean isDataScreen() {
        return true;
    }

    @Override
    public void refresh() {
    }

    private void startJobs() {
        // Both calls depend on getActivity() being non-null, so the fragment must still be
        // attached.
        getActivity().startService(MarkAsReadJob.newInstance(getActivity()));
        getActivity().startService(DeleteMessagesJob.newInstance(getActivity()));
    }

    @Override
    public void onChange(Realm element) {
        super.onChange(element);
        initObjects();
    }

}
