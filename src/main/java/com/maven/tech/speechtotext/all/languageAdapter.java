/*
 * Shows each language string as one row of the platform's simple_list_item_1 layout; getItem,
 * getPosition and filtering all come from ArrayAdapter over the given list.
 */
package com.maven.tech.speechtotext.all;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The list of language display names that the searchable spinner shows; getItem gives the
 * display string, and its filter narrows the list to the spinner's search text.
 */
public class languageAdapter extends ArrayAdapter<String> {

    public languageAdapter(Context context, ArrayList<String> languages) {
        super(context, android.R.layout.simple_list_item_1, languages);
    }
}
