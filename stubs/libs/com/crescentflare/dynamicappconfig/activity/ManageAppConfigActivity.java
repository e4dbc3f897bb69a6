// Stand-in for the DynamicAppConfig library (com.crescentflare.dynamicappconfig), which no
// registry serves: written from how this app calls it.
package com.crescentflare.dynamicappconfig.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.crescentflare.dynamicappconfig.manager.AppConfigStorage;

import java.util.List;

/**
 * Lists the configurations of AppConfigStorage with the current one checked. Tapping one stores
 * it as the choice and closes the screen with RESULT_OK; back closes it with RESULT_CANCELED.
 */
public class ManageAppConfigActivity extends Activity
{
    // --
    // Starting
    // --

    public static Intent newInstance(Context context)
    {
        return new Intent(context, ManageAppConfigActivity.class);
    }

    public static void startWithResult(Activity activity, int requestCode)
    {
        activity.startActivityForResult(newInstance(activity), requestCode);
    }


    // --
    // Initialization
    // --

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final List<String> names = AppConfigStorage.instance.getConfigNames();
        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (!names.isEmpty())
        {
            listView.setItemChecked(names.indexOf(AppConfigStorage.instance.getSelectedConfigName()), true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                AppConfigStorage.instance.selectConfig(names.get(position));
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(listView);
    }
}
