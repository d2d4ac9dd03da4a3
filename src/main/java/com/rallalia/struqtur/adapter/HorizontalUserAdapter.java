/*
 * List adapter over a caller-owned list of company users. Count and item come straight from the
 * list and the position doubles as the item id. Each row shows the user's first and last name
 * joined by a space.
 */
package com.rallalia.struqtur.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.modelclass.ClsCompanyUser;

import java.util.ArrayList;

/**
 * Chips of the selected users: the name and a cancel icon.
 */
public class HorizontalUserAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ClsCompanyUser> users;

    public HorizontalUserAdapter(Context context, ArrayList<ClsCompanyUser> users) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it are seen here, though
        // the views only refresh when the adapter is notified.
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_user, parent, false);
        ClsCompanyUser user = users.get(position);
        ((TextView) view.findViewById(R.id.txtUserName)).setText(user.getFirstName() + " " + user.getLastName());
        return view;
    }
}
