/*
 * Shows a single-choice list and returns the tapped row's index through setResult.
 */
package com.taltalia.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.taltalia.core.R;

/**
 * Picks one of the items given in intent_items (titled intent_title, intent_current_choose checked)
 * and returns its index in intent_ret_choose.
 */
public class PublicChooseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_public_choose);
        setTitle(getIntent().getStringExtra("intent_title"));
        String[] items = getIntent().getStringArrayExtra("intent_items");
        ListView list = findViewById(R.id.lv_choose);
        // A missing intent_items extra shows an empty list rather than passing null to the
        // adapter.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, items == null ? new String[0] : items));
        // Without intent_current_choose, row 0 starts checked.
        list.setItemChecked(getIntent().getIntExtra("intent_current_choose", 0), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // One tap ends the screen with RESULT_OK, so tapping the third row returns 2. Leaving
            // with back gives RESULT_CANCELED and no data.
            setResult(RESULT_OK, new Intent().putExtra("intent_ret_choose", position));
            finish();
        });
    }
}
