/*
 * BaseAdapter over a list of Permission rows. It reuses rows by reading the ItemHolder stored in
 * each view's tag, and creates a PermissionItemHolder only when no view is passed in.
 */
package com.vivo.ad.b;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vivo.ad.model.Permission;

import java.util.List;

public class PermissionAdapter extends BaseAdapter {

    /**
     * The raw List is stored unchecked, so its elements must be Permission objects or bind fails
     * later.
     */
    public PermissionAdapter(List permissions, Context context) {
        this.permissions = permissions;
        this.context = context;
    }

    private List<Permission> permissions;

    private Context context;
    private ItemHolder holder;

    private ItemHolder createHolder() {
        return new PermissionItemHolder(context);
    }

    @Override
    public int getCount() {
        return permissions == null ? 0 : permissions.size();
    }

    @Override
    public Object getItem(int i) {
        return permissions == null ? null : permissions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view must come from this adapter, since its tag is cast to ItemHolder.
        holder = view == null ? createHolder() : (ItemHolder) view.getTag();
        // permissions isn't null-checked here. With a null list getCount is 0, so this isn't
        // reached.
        holder.bind(permissions.get(i));
        return holder.getView();
    }
}
