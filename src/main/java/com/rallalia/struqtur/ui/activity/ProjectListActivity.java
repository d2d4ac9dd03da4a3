/*
 * Fetches the project list from the server on a background thread and shows each project as a row
 * reading "trueId, mark". onCreate starts the PostObject request. Its success callback passes the
 * result to setProjects, which fills the adapter and installs the tap handler, so taps work only
 * after the answer has come. On failure an alert is shown and the list stays empty.
 */
package com.rallalia.struqtur.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rallalia.struqtur.R;
import com.rallalia.struqtur.custominterface.OnObjectUpload;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResponse;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;
import com.rallalia.struqtur.network.PostObject;
import com.rallalia.struqtur.utility.Utility;

import java.util.ArrayList;

/**
 * Lists the server's projects; a tap returns the project as "MESSAGE", with the "code" extra as
 * result code when the caller gave one.
 */
public class ProjectListActivity extends BaseActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        listView = findViewById(R.id.listView);
        PostObject postObject = new PostObject(this, null, null);
        postObject.setType(PostObject.PROJECT_LIST);
        postObject.setOnObjectUpload(new OnObjectUpload() {
            @Override
            public void onUploadSuccess(View v, Object object, Object output, int type) {
                setProjects(((ClsProjectResponse) output).getResult());
            }

            @Override
            public void onUploadFail(View v, Object object, int type) {
                // Type 3 failures carry their message in object, and that message is shown as it
                // is. Every other failure type falls back to the generic no-answer text.
                Utility.openAlertDialog(ProjectListActivity.this, type == 3 ? (String) object : getString(R.string.msg_no_server_answer));
            }
        });
        new Thread(postObject).start();
    }

    private void setProjects(ArrayList<ClsProjectResult> projects) {
        ArrayList<String> names = new ArrayList<>();
        for (ClsProjectResult project : projects) {
            // Rows are built in the same order as projects, so a tapped row's position is also the
            // index of its project.
            names.add(project.getTrueId() + ", " + project.getMark());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The lambda captures the same projects list the names came from, which is why
        // projects.get(position) matches the tapped row.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", projects.get(position));
            setResult(getIntent().getIntExtra("code", RESULT_OK), intent);
            finish();
        });
    }
}
