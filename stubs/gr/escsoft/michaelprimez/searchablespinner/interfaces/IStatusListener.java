/*
 * Stand-in for the searchable spinner library, which no registry serves here: the callbacks
 * that SearchableSpinner makes when its list opens and closes.
 */
package gr.escsoft.michaelprimez.searchablespinner.interfaces;

public interface IStatusListener {

    void spinnerIsOpening();

    void spinnerIsClosing();
}
