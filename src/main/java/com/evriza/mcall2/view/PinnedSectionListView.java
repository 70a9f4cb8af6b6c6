package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A sectioned list. Its adapters (the grade lists) say which row types are section headers
 * through {@link PinnedSectionAdapter}.
 */
public class PinnedSectionListView extends ListView {

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface PinnedSectionAdapter extends ListAdapter {
        /** Whether rows of this view type are section headers. */
        boolean isItemViewTypePinned(int viewType);
    }
}
