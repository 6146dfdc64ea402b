/*
 * Lists the comments recorded on one receipt, whose id arrives as the "pdfid" intent extra.
 * onCreate sets up the toolbar, the search bar and swipe-to-refresh, then calls getData. getData
 * posts one Volley request for that id and, on success, fills the comment list and binds a new
 * CommentAdapter to it. The list is loaded whole, with no paging. doRefresh cancels any pending
 * request, swaps in an empty list and loads again, while the search bar only toggles its clear
 * button and typed text does not change the list.
 */
package com.example.smartoffice.Activityes;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.smartoffice.Adapter.CommentAdapter;
import com.example.smartoffice.ModelClass.CommentModelClass;
import com.example.smartoffice.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends AppCompatActivity {
    ImageView backar;
    TextView clicksr;
    EditText inputSearch;
    LinearLayout cleardt;
    private List<CommentModelClass> listCommentModelClasses;
    private RecyclerView recyclerView;
    private CommentAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RequestQueue requestQueue;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar1;
    AppBarLayout applayout;
    Intent intent;
    LinearLayout searchlayout;
    /**
     * Static, so every instance of this screen shares one value. Each onCreate overwrites it, and
     * getData reads whatever was set last.
     */
    static String rid;
    private int requestCount = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpdf_list_data);
        // The layout resizes around the keyboard, and the keyboard is asked to show when the
        // screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        intent = getIntent();
        // A missing extra leaves rid null, and the request URL then ends in the text "null".
        rid = intent.getStringExtra("pdfid");
        backar = findViewById(R.id.backar);
        clicksr = findViewById(R.id.clicksr);
        applayout = findViewById(R.id.applayout);
        progressBar1 = findViewById(R.id.progressBar1);
        searchlayout = findViewById(R.id.searchlayout);
        cleardt = findViewById(R.id.cleardt);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("View Comment");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_from_left,
                        R.anim.slide_to_left);
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_swiperefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        clicksr = (TextView) findViewById(R.id.clicksr);
        requestQueue = Volley.newRequestQueue(this);
        // The list must exist before getData below, because getData clears it synchronously as
        // soon as it is called.
        listCommentModelClasses = new ArrayList<>();


        swipeRefreshLayout = findViewById(R.id.main_swiperefresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The search icon swaps the app bar for the search bar, and the back arrow below swaps
        // them back.
        clicksr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchlayout.setVisibility(View.VISIBLE);
                applayout.setVisibility(View.GONE);
            }
        });
        backar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchlayout.setVisibility(View.GONE);
                applayout.setVisibility(View.VISIBLE);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(() -> doRefresh());

        inputSearch = (EditText) findViewById(R.id.searchtxt);
        inputSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key is consumed here, but the list is left as it is.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                    Log.e("demmmmmmmmmmm", "demo");

                    return true;
                }
                return false;
            }

        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Edits only show or hide the clear button; nothing is filtered.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                if (count == 0) {
                    Log.e("backdemo", "backdemo");
                }

                if (text.length() == 0) {

                    cleardt.setVisibility(View.GONE);
                } else {
                    cleardt.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clearing the field fires the watcher, which hides this button again.
        cleardt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputSearch.getText().clear();
            }
        });



        getData();

    }
    /**
     * Shows the spinner, drops any pending request, swaps in an empty list, sets a new layout
     * manager and reloads. cancelAll must come before getData, or the new request would be
     * cancelled too. The swipe spinner stops at once because progressBar1 stands in for it.
     */
    private void doRefresh() {

        progressBar1.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        // An answer still on its way from the earlier load is dropped.
        requestQueue.cancelAll(request -> true);
        listCommentModelClasses = new ArrayList<>();


        swipeRefreshLayout = findViewById(R.id.main_swiperefresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        getData();
        swipeRefreshLayout.setRefreshing(false);

    }


    /**
     * Empties the current list first, then requests all comments for rid. The list is filled only
     * when the response arrives.
     */
    public void getData() {
        listCommentModelClasses.clear();
        String url=getString(R.string.baseurl)+"GetReciptComments/"+rid;

        Log.e("url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("dataresponse",response.toString());
                        try {
                            progressBar1.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            JSONObject jsonObject = new JSONObject(response);
                            // The body must be an object holding this array. A missing key, a
                            // non-JSON body or a missing field in any element throws
                            // JSONException, which skips binding the adapter and shows the toast
                            // instead.
                            JSONArray jsonArray = jsonObject.getJSONArray("GetReciptCommentsResult");
                            // Each array element becomes one comment row, copied field by field in
                            // the order the server sends them.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommentModelClass listDta=new CommentModelClass();

                                JSONObject pdfdata = jsonArray.getJSONObject(i);
                                listDta.setRidref(pdfdata.getString("cr_by"));
                                listDta.setRejectComment(pdfdata.getString("comment"));
                                listDta.setRejectedBy(pdfdata.getString("seatnoname"));
                                listDta.setRejectRemarkId(pdfdata.getString("remarkid"));
                                listDta.setRejectedDate(pdfdata.getString("cr_dt"));
                                listCommentModelClasses.add(listDta);
                            }
                            // A new adapter is made on every successful load rather than notifying
                            // the old one, so the RecyclerView shows the list just built.
                            adapter = new CommentAdapter(getApplicationContext(), listCommentModelClasses);
                            recyclerView.setAdapter(adapter);
                        }  catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(CommentActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        }

                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure hides the spinner and shows the same connection message, whatever
                // the error type.
                progressBar1.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                Toast.makeText(CommentActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        }) {
            // No form fields are sent, since the receipt id is already in the URL path.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramV = new HashMap<>();

                return paramV;
            }
        };
        requestQueue.add(stringRequest);

    }

    /**
     * Stopping the queue halts its dispatch threads, so queued requests are not sent after the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

}
