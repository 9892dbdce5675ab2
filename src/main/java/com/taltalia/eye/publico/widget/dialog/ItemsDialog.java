/*
 * Dialog showing a string array as a plain list. The listener receives the tapped row's position,
 * which is that item's index in the array.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDialog;

/** A list of choices; tapping one reports its index (the dialog stays open until dismissed). */
public class ItemsDialog extends AppCompatDialog {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private final ListView listView;

    public ItemsDialog(Context context, String[] items) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        setContentView(listView);
    }

    public void setListener(OnItemClickListener listener) {
        // Each call replaces the previous listener, and no tap is reported before one is set.
        listView.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(position));
    }
}
