/*
 * Stand-in for the searchable spinner library, which no registry serves here. A view that shows
 * the current pick; a tap opens a dialog with a search field and the adapter's items, the search
 * text filtering a Filterable adapter. A tap on an item makes it the pick and closes the list;
 * closing it otherwise reports that nothing was selected.
 */
package gr.escsoft.michaelprimez.searchablespinner;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import gr.escsoft.michaelprimez.searchablespinner.interfaces.IStatusListener;
import gr.escsoft.michaelprimez.searchablespinner.interfaces.OnItemSelectedListener;

public class SearchableSpinner extends FrameLayout {

    private final TextView mSelectedView;
    private ListAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private IStatusListener mStatusListener;
    private EditText mSearchEdit;
    private boolean mPicked;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedView = new TextView(context);
        mSelectedView.setHint("Select");
        mSelectedView.setTextSize(18);
        mSelectedView.setPadding(24, 24, 24, 24);
        addView(mSelectedView);
        setOnClickListener(view -> open());
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setStatusListener(IStatusListener listener) {
        mStatusListener = listener;
    }

    /**
     * Hides the search field of the open list.
     */
    public void hideEdit() {
        if (mSearchEdit != null) {
            mSearchEdit.setVisibility(GONE);
        }
    }

    private void open() {
        Context context = getContext();
        mSearchEdit = new EditText(context);
        mSearchEdit.setId(android.R.id.edit);
        mSearchEdit.setHint("Search");
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s);
            }
        });
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setAdapter(mAdapter);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mSearchEdit);
        content.addView(list);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        mPicked = false;
        list.setOnItemClickListener((parent, view, position, id) -> {
            mPicked = true;
            mSelectedView.setText(String.valueOf(mAdapter.getItem(position)));
            dialog.dismiss();
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(view, position, id);
            }
        });
        dialog.setOnDismissListener(d -> {
            if (mSearchEdit.length() > 0) {
                filter(null);
            }
            if (mStatusListener != null) {
                mStatusListener.spinnerIsClosing();
            }
            if (!mPicked && mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onNothingSelected();
            }
        });
        if (mStatusListener != null) {
            mStatusListener.spinnerIsOpening();
        }
        dialog.show();
    }

    private void filter(CharSequence text) {
        if (mAdapter instanceof Filterable) {
            ((Filterable) mAdapter).getFilter().filter(text);
        }
    }
}
