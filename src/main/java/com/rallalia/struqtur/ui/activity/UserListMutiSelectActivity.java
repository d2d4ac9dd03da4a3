/*
 * Loads the company's users with a GraphQL query, lets the user check some of them, and returns
 * the checked ones. onCreate sets the choice mode, shows the done button and enqueues the query.
 * The callback is posted to the main looper so that setUsers can touch the ListView. setUsers
 * fills the users field and the adapter in the same order, so row i is users.get(i);
 * returnSelectedUsers relies on this to map checked rows back to users.
 */
package com.rallalia.struqtur.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloCallback;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.modelclass.ClsCompanyUser;
import com.rallalia.struqtur.network.ApolloInterface;
import com.rallalia.struqtur.utility.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import src.CompanyUsersQuery;

/**
 * Picks company users. The users in the "selectedIds" extra (comma separated) start checked;
 * done returns the checked ones as "selectedUsers".
 */
public class UserListMutiSelectActivity extends BaseActivity {
    private final ArrayList<ClsCompanyUser> users = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        listView = findViewById(R.id.listView);
        // Unless "multiselect" is true, only one row can be checked at a time, even though the
        // rows use the multiple choice layout.
        listView.setChoiceMode(getIntent().getBooleanExtra("multiselect", false) ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        View txtDone = findViewById(R.id.txtDone);
        txtDone.setVisibility(View.VISIBLE);
        txtDone.setOnClickListener(v -> returnSelectedUsers());
        new ApolloInterface().getApolloApiMethods(this, true).query(CompanyUsersQuery.builder().build())
                .enqueue(new ApolloCallback<>(new ApolloCall.Callback<CompanyUsersQuery.Data>() {
                    @Override
                    public void onResponse(Response<CompanyUsersQuery.Data> dataResponse) {
                        setUsers(dataResponse.data().company().users().edges());
                    }

                    @Override
                    public void onFailure(ApolloException e) {
                        Utility.openAlertDialog(UserListMutiSelectActivity.this, getString(R.string.msg_no_server_answer));
                    }
                }, new Handler(Looper.getMainLooper())));
    }

    private void setUsers(List<CompanyUsersQuery.Edge> edges) {
        // The "selectedIds" extra has to be present, because split is called on it directly. For
        // example, "a,b" becomes [a, b], and each user whose id is in that list starts checked.
        List<String> selectedIds = Arrays.asList(getIntent().getStringExtra("selectedIds").split(","));
        ArrayList<String> names = new ArrayList<>();
        for (CompanyUsersQuery.Edge edge : edges) {
            users.add(new ClsCompanyUser(edge.node().id(), edge.node().firstName(), edge.node().lastName()));
            names.add(Utility.getUserNameFromEdge(edge));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Checks are set after setAdapter because the ListView keeps them by position in the
        // adapter.
        for (int i = 0; i < users.size(); i++) {
            listView.setItemChecked(i, selectedIds.contains(users.get(i).getId()));
        }
    }

    private void returnSelectedUsers() {
        ArrayList<ClsCompanyUser> selectedUsers = new ArrayList<>();
        // The result follows list order, whatever order the rows were checked in.
        for (int i = 0; i < users.size(); i++) {
            if (listView.isItemChecked(i)) {
                selectedUsers.add(users.get(i));
            }
        }
        Intent intent = new Intent();
        intent.putExtra("selectedUsers", selectedUsers);
        setResult(RESULT_OK, intent);
        finish();
    }
}
