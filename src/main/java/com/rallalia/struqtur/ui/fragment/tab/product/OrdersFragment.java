/*
 * Fetches orders for the typed order number and shows them in a list. The button calls getOrders,
 * which sends a query on a new thread. A successful response goes to parceOrderData, which hands
 * the "result" array to an AsyncTask. The task maps each entry's "order" object to a ClsOrder with
 * Gson, rebuilds its article rows and deviation text, then passes the list to setAdapter. A failed
 * request shows the server message and empties the list.
 */
package com.rallalia.struqtur.ui.fragment.tab.product;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.rallalia.struqtur.R;
import com.rallalia.struqtur.StruqturApp;
import com.rallalia.struqtur.adapter.OrderListAdapter;
import com.rallalia.struqtur.custominterface.OnObjectUpload;
import com.rallalia.struqtur.modelclass.ClsCommonResponse;
import com.rallalia.struqtur.modelclass.product.ClsOrder;
import com.rallalia.struqtur.network.PostObject;
import com.rallalia.struqtur.ui.fragment.BaseFragment;
import com.rallalia.struqtur.utility.Utility;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrdersFragment extends BaseFragment {

    public static String ORDER_PRODUCTS;

    @Bind(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @Bind(R.id.txtHamtaOrder)
    protected TextView txtHamtaOrder;

    @Bind(R.id.edtFleetOrderNum)
    protected EditText edtFleetOrderNum;

    private OrderListAdapter orderListAdapter;
    private View view;

    /**
     * Set true in onDestroy and read by the upload failure callback.
     */
    private boolean isOnDestroyCall;

    public static OrdersFragment newInstance() {
        Bundle args = new Bundle();
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_orders, container, false);
        ButterKnife.bind(OrdersFragment.this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
    }

    @OnClick(R.id.txtHamtaOrder)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txtHamtaOrder:
                // The number is trimmed before sending; an empty field is still sent as a query.
                getOrders(edtFleetOrderNum.getText().toString().trim());
                break;
        }

    }

    private void getOrders(String ordernumber) {
        Utility.hideKeyboard(getActivity(), edtFleetOrderNum);
        Utility.showProgress(getString(R.string.progress_please_wait_), getActivity());
        // The request is configured as a type 4 query, retried at most twice, against the
        // GetOrders parameter.
        PostObject postObject = new PostObject(getActivity(), null, null);
        postObject.setType(4);
        postObject.setMaxTryOuts(2);
        // Uri.encode keeps spaces or '&' in the number from breaking the query, e.g. "A 1&2"
        // becomes "A%201%262".
        postObject.setQueryParameter("apiKey=" + Utility.getApiKey() + "&ordernr=" + Uri.encode(ordernumber));
        postObject.setParam("GetOrders");

        postObject.setOnObjectUpload(new OnObjectUpload() {
            @Override
            public void onUploadSuccess(View v, Object object, Object output, int type) {
                // The raw response text is parsed before the progress dialog is dismissed.
                parceOrderData(object.toString());
                Utility.cancelProgress();
            }

            @Override
            public void onUploadFail(View v, Object message, int type) {
                Utility.log("Failure");
                Utility.cancelProgress();
                // The failure message is cast to ClsCommonResponse to read its text.
                Utility.openAlertDialog(getActivity(), ((ClsCommonResponse) message).getMsg());
                // Clears any earlier orders so a failed search doesn't leave old results visible.
                setAdapter(new ArrayList<ClsOrder>());
                if (isOnDestroyCall) {
                    return;
                }
            }
        });

        // PostObject runs as a Runnable on its own thread, so the caller doesn't block on the
        // network.
        new Thread(postObject).start();
    }

    private void parceOrderData(final String responseStr) {
        try {
            JSONObject order_object_main = new JSONObject(responseStr);

            // A missing or false "success" shows the server's "msg" instead of touching the list.
            if (order_object_main.has("success") && order_object_main.optBoolean("success")) {
                JSONArray orderArray = order_object_main.getJSONArray("result");

                new ParseOrdersAsyncTask().execute(orderArray);
            } else {
                Utility.openAlertDialog(getActivity(), order_object_main.optString("msg"));
            }
        } catch (Exception e) {
            // Malformed JSON or a missing "result" is printed and dropped, leaving the list
            // unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Mapping runs in doInBackground off the UI thread; onPostExecute then updates the list on the
     * UI thread.
     */
    class ParseOrdersAsyncTask extends AsyncTask<JSONArray, Void, ArrayList<ClsOrder>> {

        @Override
        protected ArrayList<ClsOrder> doInBackground(JSONArray... o) {

            ArrayList<ClsOrder> clsOrders = new ArrayList<>();
            Gson gson = new GsonBuilder().serializeNulls().create();

            JSONArray orderArray = o[0];

            for (int i = 0; i < orderArray.length(); i++) {
                // Each entry has its own try, so a bad entry is skipped and the remaining orders
                // are still shown.
                try {

                    JSONObject object = orderArray.getJSONObject(i);
                    JSONObject orderObject = object.getJSONObject("order");
                    ClsOrder order = gson.fromJson(orderObject.toString(), ClsOrder.class);

                    // Gson decodes untyped JSON objects as LinkedTreeMap. When "orderDeliveryRows"
                    // is such an object keyed by row, each value becomes one ArticalBean; any
                    // other shape leaves the article list as Gson produced it.
                    if (order.getFormated().getArticels().containsKey("orderDeliveryRows") && order.getFormated().getArticels().get("orderDeliveryRows") instanceof LinkedTreeMap) {
                        LinkedTreeMap mapObject = (LinkedTreeMap) order.getFormated().getArticels().get("orderDeliveryRows");
                        ArrayList<ClsOrder.FormatedBean.ArticalBean> articalBeans = new ArrayList<>();
                        for (Map.Entry<String, LinkedTreeMap> entry : ((Map<String, LinkedTreeMap>) mapObject).entrySet()) {
                            LinkedTreeMap articleObject = entry.getValue();
                            String articleObjectKey = entry.getKey();
                            ClsOrder.FormatedBean.ArticalBean articalBean = new ClsOrder.FormatedBean.ArticalBean();
                            // Each field is copied only when the null check passes. Values are
                            // converted with toString, so a JSON number such as 3 arrives from
                            // Gson as a Double and is stored as "3.0".
                            if (Utility.checkNullValue(articleObject.get("id")))
                                articalBean.setId(articleObject.get("id").toString());
                            if (Utility.checkNullValue(articleObject.get("name")))
                                articalBean.setName(articleObject.get("name").toString());
                            if (Utility.checkNullValue(articleObject.get("plannedAmount")))
                                articalBean.setPlannedAmount(articleObject.get("plannedAmount").toString());
                            if (Utility.checkNullValue(articleObject.get("sortOrder")))
                                articalBean.setSortOrder(articleObject.get("sortOrder").toString());
                            if (Utility.checkNullValue(articleObject.get("sku")))
                                articalBean.setSku(articleObject.get("sku").toString());
                            if (Utility.checkNullValue(articleObject.get("realizedAmount")))
                                articalBean.setRealizedAmount(articleObject.get("realizedAmount").toString());
                            System.out.println(articleObjectKey + " => " + articleObject);
                            articalBeans.add(articalBean);
                        }
                        order.getFormated().setArticelsList(articalBeans);
                    }
                    // A single WcfDeviation object gives its Name. A list gives all names joined
                    // by commas, and no deviations give an empty text.
                    if (order.getDeviations() != null) {
                        if (order.getDeviations().get("WcfDeviation") instanceof LinkedTreeMap) {
                            LinkedTreeMap deviationsType = (LinkedTreeMap) order.getDeviations().get("WcfDeviation");
                            order.setDevaitionValue(deviationsType.get("Name").toString());
                        } else if (order.getDeviations().get("WcfDeviation") instanceof ArrayList) {
                            ArrayList<LinkedTreeMap> arrayList = (ArrayList<LinkedTreeMap>) order.getDeviations().get("WcfDeviation");

                            // An empty list is handled here because trimming the last comma would
                            // otherwise call substring(0, -1) and throw.
                            if (arrayList == null || arrayList.size() <= 0) {
                                order.setDevaitionValue("");
                            } else {
                                StringBuilder devaitionValue = new StringBuilder();

                                for (int j = 0; j < arrayList.size(); j++) {
                                    devaitionValue.append(arrayList.get(j).get("Name").toString());
                                    devaitionValue.append(",");
                                }
                                // Drops the trailing comma, e.g. names A and B build "A,B," and
                                // store "A,B".
                                order.setDevaitionValue(devaitionValue.substring(0, devaitionValue.length() - 1));
                            }
                        }
                    } else order.setDevaitionValue("");

                    clsOrders.add(order);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return clsOrders;
        }

        @Override
        protected void onPostExecute(ArrayList<ClsOrder> orders) {
            super.onPostExecute(orders);

            setAdapter(orders);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Track screen view
        StruqturApp.getInstance().trackScreenView(getActivity(), "ORDERS");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isOnDestroyCall = true;
    }

    /**
     * set adapter for order list
     */
    private void setAdapter(ArrayList<ClsOrder> clsOrders) {
        // The first call makes the list visible and creates the adapter and layout manager; later
        // calls pass the new orders to the same adapter.
        if (orderListAdapter != null) {
            orderListAdapter.setOrders(clsOrders);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            orderListAdapter = new OrderListAdapter(getActivity(), clsOrders);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(orderListAdapter);
        }
    }
}
