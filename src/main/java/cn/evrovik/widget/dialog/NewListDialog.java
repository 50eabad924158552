/*
 * Shows an array of strings as a list inside a dialog, one row per entry, each row inflated from
 * an item layout whose text view displays the entry.
 */
package cn.evrovik.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.evrovik.widget.R;

/**
 * 列表对话框：每行一个选项，点击回调 setListOnItemClickListener 的监听(列表项为 String)
 */
public class NewListDialog extends Dialog {
    private ListView listView;

    public NewListDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.evrovik_widget_list_dialog_new);
        listView = (ListView) findViewById(R.id.evrovik_list_dialog_new_listview);
    }

    public void setListArray(String[] array) {
        // Each call replaces the adapter, so the list shows exactly the latest array.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.evrovik_widget_list_dialog_new_item,
                R.id.evrovik_list_dialog_new_item, array));
    }

    public void setListOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The position passed to the listener indexes the array given to setListArray.
        listView.setOnItemClickListener(listener);
    }
}
