/*
 * Hosts one of many screens in a single container. onCreate reads an integer "fragment" extra from
 * the launching intent, and init maps it to a title and to a fragment built from further intent
 * extras. switchContent places that fragment in the container under a tag and records both the
 * fragment and the tag. onBackPressed, onActivityResult and the permission callback later read
 * those fields to route events to the visible screen. Some screens hold back navigation while a
 * save is pending, and two listener callbacks close the activity with a result for the caller.
 */
package com.rallalia.struqtur.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.StruqturApp;
import com.rallalia.struqtur.custominterface.OnClickView;
import com.rallalia.struqtur.custominterface.OnToDoItemClick;
import com.rallalia.struqtur.modelclass.contact.Contact;
import com.rallalia.struqtur.modelclass.days.Day;
import com.rallalia.struqtur.modelclass.ediproducts.EdiOrder;
import com.rallalia.struqtur.modelclass.product.Result;
import com.rallalia.struqtur.modelclass.projectproduct.ProjectProduct;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectComment;
import com.rallalia.struqtur.modelclass.projectresponse.ClsProjectResult;
import com.rallalia.struqtur.modelclass.projectresponse.ClsToDo;
import com.rallalia.struqtur.modelclass.projectresponse.ClsToDoListItem;
import com.rallalia.struqtur.ui.fragment.AddNewPersonFragment;
import com.rallalia.struqtur.ui.fragment.DocumentFragment;
import com.rallalia.struqtur.ui.fragment.EditProjectFragment;
import com.rallalia.struqtur.ui.fragment.FragmentAddPerson;
import com.rallalia.struqtur.ui.fragment.FragmentAttendanceReportList;
import com.rallalia.struqtur.ui.fragment.FragmentContactCreate;
import com.rallalia.struqtur.ui.fragment.FragmentContactDetail;
import com.rallalia.struqtur.ui.fragment.FragmentContactList;
import com.rallalia.struqtur.ui.fragment.FragmentCreateEditWorkTask;
import com.rallalia.struqtur.ui.fragment.FragmentCreateNewTodoHeading;
import com.rallalia.struqtur.ui.fragment.FragmentDatePicker;
import com.rallalia.struqtur.ui.fragment.FragmentDay;
import com.rallalia.struqtur.ui.fragment.FragmentEditEdiOrder;
import com.rallalia.struqtur.ui.fragment.FragmentEditLeaveReport;
import com.rallalia.struqtur.ui.fragment.FragmentEditReport;
import com.rallalia.struqtur.ui.fragment.FragmentFullImage;
import com.rallalia.struqtur.ui.fragment.FragmentOvertime;
import com.rallalia.struqtur.ui.fragment.FragmentPersonList;
import com.rallalia.struqtur.ui.fragment.FragmentProjectType;
import com.rallalia.struqtur.ui.fragment.FragmentReportChart;
import com.rallalia.struqtur.ui.fragment.FragmentSettings;
import com.rallalia.struqtur.ui.fragment.FragmentSingleDatePicker;
import com.rallalia.struqtur.ui.fragment.FragmentTearmsAndCondition;
import com.rallalia.struqtur.ui.fragment.FragmentToDoList;
import com.rallalia.struqtur.ui.fragment.ImageFragment;
import com.rallalia.struqtur.ui.fragment.MailFragment;
import com.rallalia.struqtur.ui.fragment.ProductDetailFragment;
import com.rallalia.struqtur.ui.fragment.SearchProductFragment;
import com.rallalia.struqtur.ui.fragment.TopProductFragment;
import com.rallalia.struqtur.ui.fragment.tab.Document.DocuDetailsFragment;
import com.rallalia.struqtur.ui.fragment.tab.Document.EditDocumentFragment;
import com.rallalia.struqtur.ui.fragment.tab.Document.MyDocumentFragment;
import com.rallalia.struqtur.ui.fragment.tab.EditProjectCommentFragment;
import com.rallalia.struqtur.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import src.FetchDocumentTemplatesQuery;
import src.FetchUserDocumentsQuery;

/**
 * Serves as the to-do item listener and the view click listener; each callback finishes the
 * activity and returns the choice to whichever activity started it.
 */
public class FragmentContainerActivity extends BaseActivity implements OnToDoItemClick, OnClickView {


    /**
     * Request code for requestMultiplePermissions. onRequestPermissionsResult handles only results
     * with this code and passes every other code to the superclass.
     */
    private static final int PERMISSIONS_REQUEST = 111;
    /**
     * Filled by the view binder in onCreate, so it is null until ButterKnife.bind runs and must
     * not be used earlier.
     */
    protected TextView txtTitle;
    /**
     * init makes this visible only for the two date picker screens, cases 8 and 14; the layout
     * decides its state otherwise.
     */
    public ImageView imgDone;
    /**
     * Code supplied by the caller of requestMultiplePermissions, kept until the result arrives and
     * then passed unchanged to the image or contact fragment so it knows which action asked for
     * access.
     */
    int permissionRequestCode = 0;
    /**
     * Screen selector read from the intent. It is 0 when the extra is absent, which opens the
     * image screen.
     */
    private int fragment = 0;
    /**
     * Last fragment passed to switchContent; onBackPressed casts it to the type that
     * currentTopFragment names.
     */
    private Fragment fragmentView;
    /**
     * Tag of the fragment switched in last. It starts empty rather than null so the equals checks
     * in onBackPressed and onActivityResult work before any switch.
     */
    private String currentTopFragment = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means the fragment manager restores no fragments
        // after recreation, so init always builds the screen fresh from the intent.
        super.onCreate(null);
        setContentView(R.layout.activity_fragment_container);

        // Must be read before init, whose switch depends on it.
        fragment = getIntent().getIntExtra("fragment", 0);
        // Binding must come before init, which writes to txtTitle and imgDone.
        ButterKnife.bind(this);
        Utility.log("onCreate");
        init();
    }

    /**
     * Maps the selector to a title and a fragment. Each case replaces the container without adding
     * to the back stack, so back from the first screen goes to the activity's default handling
     * rather than to an empty container. Values with no case, such as 2, 11, 27 or anything above
     * 39, leave the container empty and the title unchanged.
     */
    private void init() {
        switch (fragment) {
            case 0:
                txtTitle.setText(R.string.label_bilder);
                // The second argument is a view id; relViewImages is used when the caller sends
                // none.
                switchContent(ImageFragment.newInstance((ClsProjectResult) getIntent().getSerializableExtra("project"), getIntent().getIntExtra("id", R.id.relViewImages)), false, ImageFragment.class.getSimpleName());
                break;
            case 1:
                txtTitle.setText(R.string.label_bilder);
                // The int extra image (0 when absent) and the serializable image_list are passed
                // straight to the fragment; the list is cast to a raw ArrayList, so its element
                // type is not checked here.
                switchContent(FragmentFullImage.newInstance(getIntent().getIntExtra("image", 0), (ArrayList) getIntent().getSerializableExtra("image_list")), false, FragmentFullImage.class.getSimpleName());
                break;
            case 3:
                txtTitle.setText(R.string.label_document_title);
                // user_documets arrives as a JSON string and Gson parses it into the query's
                // Documents type before it reaches the fragment; the key must match the sender
                // exactly.
                switchContent(DocumentFragment.newInstance((ClsProjectResult) getIntent().getSerializableExtra("project"),
                        (new Gson()).fromJson(getIntent().getStringExtra("user_documets"), FetchUserDocumentsQuery.Documents.class)), false, DocumentFragment.class.getSimpleName());
                break;
            case 4:
                txtTitle.setText(R.string.label_serach_product);
                // product_cache_type defaults to 1 when the caller leaves it out; cases 5 and 6
                // use the same default.
                switchContent(SearchProductFragment.newInstance(getIntent().getIntExtra("product_cache_type", 1)), false, SearchProductFragment.class.getSimpleName());
                break;
            case 5:
                txtTitle.setText(R.string.label_title_top_product);
                switchContent(TopProductFragment.newInstance(getIntent().getIntExtra("product_cache_type", 1)), false, TopProductFragment.class.getSimpleName());
                break;
            case 6:
                txtTitle.setText(R.string.label_add_new_product);
                Result result = null;
                int productCacheType = getIntent().getIntExtra("product_cache_type", 1);
                // The product extra is optional. Without it, result stays null and
                // ProductDetailFragment is created with null, under the add-new-product title.
                if (getIntent().getSerializableExtra("product") != null) {
                    result = (Result) getIntent().getSerializableExtra("product");
                }
                switchContent(ProductDetailFragment.newInstance(result, productCacheType), false, ProductDetailFragment.class.getSimpleName());
                break;
            case 7:
                txtTitle.setText(R.string.label_edit_product);
                ProjectProduct projectProduct = null;
                if (getIntent().getSerializableExtra("product") != null) {
                    projectProduct = (ProjectProduct) getIntent().getSerializableExtra("product");
                }
                // Reuses ProductDetailFragment through a factory that takes a ProjectProduct and
                // true. It shares case 6's tag, so onBackPressed applies the same pending-save
                // rule to both.
                switchContent(ProductDetailFragment.newInstance(projectProduct, true), false, ProductDetailFragment.class.getSimpleName());
                break;
            case 8:
                imgDone.setVisibility(View.VISIBLE);
                txtTitle.setText(R.string.label_title_date);
                // The param key is read differently per screen: here as a string list, in case 23
                // as an EdiOrder and in case 24 as a serializable list.
                switchContent(FragmentDatePicker.newInstance(getIntent().getStringArrayListExtra("param")), false, FragmentDatePicker.class.getSimpleName());
                break;
            case 9:
                txtTitle.setText(R.string.label_operation);
                switchContent(FragmentToDoList.newInstance((ClsToDo) getIntent().getSerializableExtra("param_to_to_item")), false, FragmentToDoList.class.getSimpleName());
                break;
            case 10:
                txtTitle.setText(R.string.label_day);
                switchContent(FragmentDay.newInstance(), false, FragmentDay.class.getSimpleName());
                break;
            case 12:
                txtTitle.setText(R.string.label_weekly_report);
                switchContent(FragmentReportChart.newInstance((ClsProjectResult) getIntent().getSerializableExtra("project")), false, FragmentReportChart.class.getSimpleName());
                break;
            case 13:
                txtTitle.setText(R.string.label_edit_report);
                // Cases 13 and 22 read the same day and extraproject extras but host different
                // fragments, each with its own back-press guard.
                switchContent(FragmentEditReport.newInstance((Day) getIntent().getSerializableExtra("day"), (ArrayList) getIntent().getSerializableExtra("extraproject")), false, FragmentEditReport.class.getSimpleName());
                break;
            case 14:
                imgDone.setVisibility(View.VISIBLE);
                txtTitle.setText(R.string.label_title_date);
                switchContent(FragmentSingleDatePicker.newInstance(), false, FragmentSingleDatePicker.class.getSimpleName());
                break;
            case 15:
                txtTitle.setText(R.string.label_contact);
                switchContent(FragmentContactDetail.newInstance((Contact) getIntent().getSerializableExtra("contact"), getIntent().getStringExtra("label")), false, FragmentContactDetail.class.getSimpleName());
                break;
            case 16:
                txtTitle.setText(R.string.label_search_person);
                switchContent(FragmentPersonList.newInstance(), false, FragmentPersonList.class.getSimpleName());
                break;
            case 17:
                txtTitle.setText(R.string.label_add_new_person);
                switchContent(FragmentAddPerson.newInstance(false), false, FragmentAddPerson.class.getSimpleName());
                break;
            case 18:
                // title is a string resource id, not text; label_search_client is used when it is
                // absent.
                txtTitle.setText(getIntent().getIntExtra("title", R.string.label_search_client));
                switchContent(FragmentContactList.newInstance(), false, FragmentContactList.class.getSimpleName());
                break;

            case 19:
                txtTitle.setText(R.string.label_select_navtype);
                switchContent(FragmentOvertime.newInstance(), false, FragmentOvertime.class.getSimpleName());
                break;

            case 20:
                txtTitle.setText(R.string.label_settings);
                switchContent(FragmentSettings.newInstance(), false, FragmentSettings.class.getSimpleName());
                break;
            case 21:
                txtTitle.setText(R.string.label_project_type);
                switchContent(FragmentProjectType.newInstance(), false, FragmentProjectType.class.getSimpleName());
                break;

            case 22:
                txtTitle.setText(R.string.label_edit_report);
                switchContent(FragmentEditLeaveReport.newInstance((Day) getIntent().getSerializableExtra("day"), (ArrayList) getIntent().getSerializableExtra("extraproject")), false, FragmentEditLeaveReport.class.getSimpleName());
                break;

            case 23:
                txtTitle.setText(R.string.label_edi_order);
                switchContent(FragmentEditEdiOrder.newInstance((EdiOrder) getIntent().getSerializableExtra("param")), false, FragmentProjectType.class.getSimpleName());
                break;
            case 24:
                txtTitle.setText(R.string.label_view_report_list);
                switchContent(FragmentAttendanceReportList.newInstance((ArrayList) getIntent().getSerializableExtra("param")), false, FragmentAttendanceReportList.class.getSimpleName());
                break;
            case 25:
                txtTitle.setText(R.string.label_add_new_contact);
                switchContent(AddNewPersonFragment.newInstance(), false, AddNewPersonFragment.class.getSimpleName());
                break;

            case 26:
                txtTitle.setText(R.string.label_maila_xml);
                switchContent(MailFragment.newInstance((ClsProjectResult) getIntent().getSerializableExtra("project")), false, MailFragment.class.getSimpleName());
                break;

            case 28:
                txtTitle.setText(R.string.tearms_and_condition);
                switchContent(FragmentTearmsAndCondition.newInstance(), false, FragmentTearmsAndCondition.class.getSimpleName());
                break;
            case 29:
                txtTitle.setText(R.string.label_createContact);
                switchContent(FragmentContactCreate.newInstance(), false, FragmentContactCreate.class.getSimpleName());
                break;
            case 30:
                // The title joins two string resources with a space; cases 31 and 32 build their
                // titles the same way.
                String workTaskTitle = getString(R.string.label_skapa) + " " + getString(R.string.label_arbetsmoment);
                txtTitle.setText(workTaskTitle);
                ClsProjectResult param2 = (ClsProjectResult) getIntent().getSerializableExtra("param2");
                FragmentCreateEditWorkTask fragmentCreateEditWorkTask = FragmentCreateEditWorkTask.newInstance();
                // Cases 30, 31, 33, 34, 35 and 39 configure their fragment through setters after
                // newInstance instead of through factory arguments.
                fragmentCreateEditWorkTask.setProjectResult(param2);
                switchContent(fragmentCreateEditWorkTask, false, FragmentCreateEditWorkTask.class.getSimpleName());
                break;
            case 31:
                String editWorkTaskTitle = getString(R.string.label_redigera) + " " + getString(R.string.label_arbetsmoment);
                txtTitle.setText(editWorkTaskTitle);
                FragmentCreateEditWorkTask fragmentEditWorkTask = FragmentCreateEditWorkTask.newInstance();
                ClsToDoListItem param1 = (ClsToDoListItem) getIntent().getSerializableExtra("param1");
                // Reuses the param2 variable declared in case 30. All switch cases share one scope
                // in Java, and this assignment gives it its value for case 31.
                param2 = (ClsProjectResult) getIntent().getSerializableExtra("param2");
                fragmentEditWorkTask.setToDoListItem(param1);
                fragmentEditWorkTask.setProjectResult(param2);
                switchContent(fragmentEditWorkTask, false, FragmentCreateEditWorkTask.class.getSimpleName());
                break;
            case 32:
                String newHeadingTitle = getString(R.string.label_new) + " " + getString(R.string.label_heading);
                // This is the only title that is upper-cased.
                txtTitle.setText(newHeadingTitle.toUpperCase());
                switchContent(FragmentCreateNewTodoHeading.newInstance(), false, FragmentCreateNewTodoHeading.class.getSimpleName());
                break;
            case 33:
                txtTitle.setText(R.string.label_project);
                ClsProjectResult editProjectResult = (ClsProjectResult) getIntent().getSerializableExtra("project");
                EditProjectFragment editProjectFragment = EditProjectFragment.newInstance();
                editProjectFragment.setProjectResult(editProjectResult);
                switchContent(editProjectFragment, false, EditProjectFragment.class.getSimpleName());
                break;
            case 34:
                txtTitle.setText(getResources().getString(R.string.document_header));
                // The document extra is a JSON string, and Gson parses it into a template edge
                // before it is handed to the fragment.
                FetchDocumentTemplatesQuery.Edge document = (new Gson()).fromJson(getIntent().getStringExtra("document"), FetchDocumentTemplatesQuery.Edge.class);
                DocuDetailsFragment docuDetailsFragment = DocuDetailsFragment.newInstance();
                docuDetailsFragment.setDocument(document);
                switchContent(docuDetailsFragment, false, EditProjectFragment.class.getSimpleName());
                break;
            case 35:
                txtTitle.setText(getResources().getString(R.string.document_header));
                String id = getIntent().getStringExtra("new_document_id");
                ClsProjectResult projectResult = (ClsProjectResult) getIntent().getSerializableExtra("project");
                // The first factory argument is null; the new document id from the intent goes in
                // second.
                EditDocumentFragment editDocumentFragment = EditDocumentFragment.newInstance(null, id);
                editDocumentFragment.setClsProjectResult(projectResult);
                switchContent(editDocumentFragment, false, EditDocumentFragment.class.getSimpleName());
                break;
            case 36:
                txtTitle.setText(getResources().getString(R.string.my_documents));
                switchContent(MyDocumentFragment.newInstance(), false, MyDocumentFragment.class.getSimpleName());
                break;
            case 37:
                txtTitle.setText(R.string.label_updateContact);
                // Shows the same fragment as case 29 and differs only in its title; case 38
                // relates to case 25 the same way.
                switchContent(FragmentContactCreate.newInstance(), false, FragmentContactCreate.class.getSimpleName());
                break;
            case 38:
                txtTitle.setText(R.string.label_update_contact);
                switchContent(AddNewPersonFragment.newInstance(), false, AddNewPersonFragment.class.getSimpleName());
                break;
            case 39:
                txtTitle.setText(R.string.label_edit_message);
                ClsProjectComment clsProjectComment = (ClsProjectComment) getIntent().getSerializableExtra("comment");
                EditProjectCommentFragment editProjectCommentFragment = EditProjectCommentFragment.newInstance();
                editProjectCommentFragment.setProjectCommentResult(clsProjectComment);
                // The project id comes as its own string extra, separate from the serialized
                // comment.
                editProjectCommentFragment.setProjectID(getIntent().getStringExtra("project_id"));
                switchContent(editProjectCommentFragment, false, EditProjectCommentFragment.class.getSimpleName());
                break;
        }
    }

    /**
     * Replaces the title that init set. It is public so code outside the activity can change it.
     */
    public void setTxtTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * Load and switch fragment.
     *
     * @param fragment       fragment to switch
     * @param addToBackStack add backstack
     * @param key            The text which is use to identify tab's fragment
     */
    public void switchContent(final Fragment fragment, boolean addToBackStack, final String key) {
        // The fragment and its tag are recorded at once, although commit runs later. The back and
        // result handlers therefore see the new screen even before the transaction executes.
        this.fragmentView = fragment;
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The key becomes the fragment's tag, which the findFragmentByTag lookups in the
        // permission, back and result handlers depend on.
        fragmentTransaction.replace(R.id.frmContainer, fragment, String.valueOf(key));
        if (addToBackStack) {
            // Added without a name; only transactions added here can be reversed by popBack or by
            // the default back handling.
            fragmentTransaction.addToBackStack(null);
        }
        // commit schedules the replace on the main thread instead of running it at once, and it
        // throws if called after the activity has saved its state.
        fragmentTransaction.commit();
        setCurrentTopFragment(key);
    }

    /**
     * Pops the back stack immediately if it has entries.
     */
    public void popBack() {
        // Leaves currentTopFragment and fragmentView unchanged, so after a pop they still name the
        // fragment switched in last.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }


    public String getCurrentTopFragment() {
        return currentTopFragment;
    }

    public void setCurrentTopFragment(String currentTopFragment) {
        this.currentTopFragment = currentTopFragment;
    }

    @Override
    public void onBackPressed() {
        // Checks run in a fixed order; the first whose tag matches and whose fragment is present
        // handles the press and returns. This first check relies on fragmentView being a
        // FragmentReportChart whenever the tag says so. An open card is hidden instead of leaving
        // the screen.
        if (currentTopFragment.equals(FragmentReportChart.class.getSimpleName()) && fragmentView != null) {
            if (((FragmentReportChart) fragmentView).isCardShown()) {
                ((FragmentReportChart) fragmentView).hideCard();
                return;
            }
        }

        // While the date picker is on top it takes over back completely, and the activity's
        // default handling never runs.
        if (currentTopFragment.equals(FragmentDatePicker.class.getSimpleName())) {
            if (fragmentView != null && fragmentView instanceof FragmentDatePicker) {
                ((FragmentDatePicker) fragmentView).onBackPressed();
                return;
            }
        }

        if (currentTopFragment.equals(MailFragment.class.getSimpleName())) {
            if (fragmentView != null && fragmentView instanceof MailFragment) {
                // While isPendingToSave returns true, back is consumed and the activity stays. The
                // same rule repeats for the edit report, leave report, product detail, image and
                // document screens.
                if (!((MailFragment) fragmentView).isPendingToSave()) {
                    super.onBackPressed();
                }
                return;
            }
        }

        if (currentTopFragment.equals(FragmentEditReport.class.getSimpleName())) {
            if (fragmentView != null && fragmentView instanceof FragmentEditReport) {
                if (!((FragmentEditReport) fragmentView).isPendingToSave()) {
                    super.onBackPressed();
                }
                return;
            }
        }
        if (currentTopFragment.equals(FragmentEditLeaveReport.class.getSimpleName())) {
            if (fragmentView != null && fragmentView instanceof FragmentEditLeaveReport) {
                if (!((FragmentEditLeaveReport) fragmentView).isPendingToSave()) {
                    super.onBackPressed();
                }
                return;
            }
        }
        if (currentTopFragment.equals(ProductDetailFragment.class.getSimpleName())) {
            if (fragmentView != null && fragmentView instanceof ProductDetailFragment) {
                if (!((ProductDetailFragment) fragmentView).isPendingToSave()) {
                    super.onBackPressed();
                }
                return;
            }
        }
        if (currentTopFragment.equals(ImageFragment.class.getSimpleName())) {
            if (fragmentView != null && fragmentView instanceof ImageFragment) {
                if (!((ImageFragment) fragmentView).isPendingToSave()) {
                    super.onBackPressed();
                }
                return;
            }
        }
        if (currentTopFragment.equals(DocumentFragment.class.getSimpleName())) {
            if (fragmentView != null && fragmentView instanceof DocumentFragment) {
                if (!((DocumentFragment) fragmentView).isPendingToSave()) {
                    super.onBackPressed();
                }
                return;
            }
        }

        if (currentTopFragment.equals(EditDocumentFragment.class.getSimpleName())) {
            // Unlike the checks above, this one gets the fragment from the fragment manager by tag
            // rather than from fragmentView.
            Fragment f = getSupportFragmentManager().findFragmentByTag(EditDocumentFragment.class.getSimpleName());
            if (f != null && f instanceof EditDocumentFragment) {
                if (!((EditDocumentFragment) f).isPendingToSave()) {
                    super.onBackPressed();
                }
                return;
            }
        }

        if (currentTopFragment.equals(TopProductFragment.class.getSimpleName())) {
            if (fragmentView != null && fragmentView instanceof TopProductFragment) {
                ((TopProductFragment) fragmentView).onClick();
                return;
            }
        }


        Utility.log("FragmentSettings :: " + currentTopFragment);
        // Both log lines run on every back press that reaches here, and the second reads the flag
        // without changing it.
        Utility.log("onResume  :: " + StruqturApp.preferenceData.getBooleanValueFromKey("pref_language_change"));
        // The language-change flag is cleared whenever back reaches this point with it set,
        // whichever screen is on top. Only when the settings screen is on top does it reload
        // TabActivity instead of going back normally; otherwise the flag is simply consumed.
        if (StruqturApp.preferenceData.getBooleanValueFromKey("pref_language_change")) {
            StruqturApp.preferenceData.setBooleanValue("pref_language_change", false);

            if (currentTopFragment.equals(FragmentSettings.class.getSimpleName())) {
                if (fragmentView != null && fragmentView instanceof FragmentSettings) {
                    reloadTabActivity();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * Finishes this activity and starts TabActivity with NEW_TASK and CLEAR_TOP, so existing
     * activities above it are cleared. The NO_ANIMATION flag and both overridePendingTransition
     * calls suppress transition animations.
     */
    private void reloadTabActivity() {
        Intent intent = new Intent(this, TabActivity.class);
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Requests, under PERMISSIONS_REQUEST, only those of read storage, call phone, write storage
     * and camera that are not yet granted, in that order. If all four are already granted, no
     * dialog appears and no result callback follows, so openCameraGallery or performCall is not
     * reached through this path.
     */
    public void requestMultiplePermissions(int code) {
        // Stored before the request so the result handler can pass it on.
        permissionRequestCode = code;
        // Checking if permission is not granted
        int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int callPermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
        int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);

        // Collects only the missing permissions, so a repeat call after a partial grant asks again
        // for the rest alone.
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (callPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (listPermissionsNeeded.size() > 0) {
            // Requesting the permission
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code go to the superclass unchanged.
        if (requestCode == PERMISSIONS_REQUEST) {
            // An interrupted request returns empty arrays, which grant nothing.
            boolean status = grantResults.length > 0 && isAllPermissionGranted(permissions, grantResults);
            if (status) {
                // The image screen, else the contact screen, gets the callback. Without either the
                // user sees an error toast.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(ImageFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = getSupportFragmentManager().findFragmentByTag(FragmentContactDetail.class.getSimpleName());
                }
                if (fragment == null) {
                    // Logged and shown to the user when permissions were granted but neither
                    // target fragment is attached under its tag.
                    Log.d("Permissions", "Fail: Couldn't find fragment");
                    Utility.toast(FragmentContainerActivity.this, "Error: Could not load view");
                    return;
                }

                if (fragment instanceof ImageFragment) {
                    ((ImageFragment) fragment).openCameraGallery(permissionRequestCode);
                } else if (fragment instanceof FragmentContactDetail) {
                    ((FragmentContactDetail) fragment).performCall(permissionRequestCode);
                }
            } else {
                // Shown when any requested permission was denied or when the request came back
                // empty.
                Utility.toast(this, R.string.msg_permission_denied);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Walks the results in order and saves each outcome in preferences under the permission's
     * name, returning false at the first denial and leaving later permissions unrecorded. Example:
     * read granted, call denied, camera granted stores read true and call false, then returns
     * false without writing camera. grantResults must be at least as long as permissions.
     */
    private boolean isAllPermissionGranted(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // user has allowed this permission
                Log.d("Permissions", "Permission Granted: " + permissions[i]);
                StruqturApp.preferenceData.setBooleanValue(permissions[i], true);
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // user has not allowed this permission
                Log.d("Permissions", "Permission Denied: " + permissions[i]);
                StruqturApp.preferenceData.setBooleanValue(permissions[i], false);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemClick(ClsToDoListItem item) {
        Intent intent = new Intent();
        intent.putExtra("item", item);
        this.setResult(300, intent);
        this.finish();
    }

    @Override
    public void onClick(int tag) {
        Intent intent = new Intent();
        intent.putExtra("id", tag);
        this.setResult(500, intent);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, before any forwarding below.
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the document or contact detail screen only while its tag is
        // current, finding the fragment by tag; a result that arrives while any other screen is on
        // top is not forwarded here.
        if (currentTopFragment.equals(DocumentFragment.class.getSimpleName())) {
            Fragment documentFragment = getSupportFragmentManager().findFragmentByTag(DocumentFragment.class.getSimpleName());
            if (documentFragment != null && documentFragment instanceof DocumentFragment) {
                ((DocumentFragment) documentFragment).onActivityResult(requestCode, resultCode, data);
            }
        }
        if (currentTopFragment.equals(FragmentContactDetail.class.getSimpleName())) {
            Fragment contactDetailFragment = getSupportFragmentManager().findFragmentByTag(FragmentContactDetail.class.getSimpleName());
            if (contactDetailFragment != null && contactDetailFragment instanceof FragmentContactDetail) {
                ((FragmentContactDetail) contactDetailFragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
