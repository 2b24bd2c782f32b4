/*
 * Wraps a RecyclerView item view with a lookup cache: getView finds a child by id once and reuses
 * it, and the text, visibility, click and image setters all go through that cache. Images load
 * with Glide, except that a null or empty url sets the placeholder directly. The adapter passed in
 * is only stored for getAdapter and may be null.
 */
package com.bravivio.android.base.views.control;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BravivioViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerView.Adapter adapter;
    /**
     * Caches child lookups by view id; a missing id caches null, so findViewById runs again on
     * each later call for that id.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BravivioViewHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = itemView.findViewById(viewId);
            views.put(viewId, v);
        }
        // The unchecked cast trusts the caller's target type; a wrong type fails with a
        // ClassCastException where the result is assigned.
        return (V) v;
    }

    public <V extends View> V findViewById(int viewId) {
        return getView(viewId);
    }

    public void setTextView(int viewId, Object text) {
        TextView tv = getView(viewId);
        // Null shows as empty text; a CharSequence keeps any spans, and other values go through
        // String.valueOf, so 42 becomes "42".
        tv.setText(text == null ? "" : text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
    }

    public View onClick(int viewId, View.OnClickListener l) {
        View v = getView(viewId);
        v.setOnClickListener(l);
        return v;
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void displayImage(int viewId, String url) {
        displayImage(viewId, url, 0);
    }

    /** Local paths and http URLs; the placeholder shows while loading and for a null or empty url. */
    public void displayImage(int viewId, String url, int placeholderRes) {
        ImageView iv = getView(viewId);
        if (url == null || url.isEmpty()) {
            // With placeholder 0, setImageResource(0) leaves the ImageView without a drawable.
            iv.setImageResource(placeholderRes);
        } else {
            Glide.with(iv.getContext()).load(url).placeholder(placeholderRes).error(placeholderRes).into(iv);
        }
    }

    public void displayImage(int viewId, int drawableRes) {
        ((ImageView) getView(viewId)).setImageResource(drawableRes);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public View getItemView() {
        return itemView;
    }
}
