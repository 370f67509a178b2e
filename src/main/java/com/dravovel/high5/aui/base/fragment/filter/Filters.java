package com.dravovel.high5.aui.base.fragment.filter;

import android.text.TextUtils;

import com.google.firebase.firestore.Query;

/**
 * The sort chosen in FilterDialogFragment: a sort key, or null for none, and its direction.
 */
public class Filters {

    private String sortBy = null;
    private Query.Direction sortDirection = Query.Direction.ASCENDING;

    public boolean hasSortBy() {
        return !TextUtils.isEmpty(sortBy);
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public Query.Direction getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(Query.Direction sortDirection) {
        this.sortDirection = sortDirection;
    }
}
