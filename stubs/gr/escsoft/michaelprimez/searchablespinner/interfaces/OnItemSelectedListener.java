/*
 * Stand-in for the searchable spinner library, which no registry serves here: the callbacks
 * that SearchableSpinner makes when its list closes with or without a pick.
 */
package gr.escsoft.michaelprimez.searchablespinner.interfaces;

import android.view.View;

public interface OnItemSelectedListener {

    /**
     * position and id are those of the picked item in the spinner's adapter.
     */
    void onItemSelected(View view, int position, long id);

    void onNothingSelected();
}
