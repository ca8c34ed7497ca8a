/*
 * Builds one numbered list entry per card from two string resources and, on a tap, starts
 * StudyModeEx with the tapped position as its "menuidx" extra.
 */
package cn.jalbevo.cz9.xx1sxsc;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the cards, one entry per card; choosing one opens StudyModeEx at that card.
 */
public class TableOfContents extends ListActivity {
    private static final int CARD_COUNT = 109; // as StudyModeEx.Max_count

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String before = getString(R.string.yema_1);
        String after = getString(R.string.yema_2);
        String[] entries = new String[CARD_COUNT];
        for (int i = 0; i < CARD_COUNT; i++) {
            // Numbers shown to the reader run from one, so position 0 reads 1 and position 108
            // reads 109.
            entries[i] = before + (i + 1) + after;
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries));
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, StudyModeEx.class);
        // The position is zero-based and is sent unchanged, so tapping the 42nd entry sends 41,
        // and StudyModeEx then shows card 42.
        intent.putExtra("menuidx", position);
        startActivity(intent);
    }
}
