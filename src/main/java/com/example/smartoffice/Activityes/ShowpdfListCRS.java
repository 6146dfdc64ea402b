/*
 * Lists the receipts for the logged-in user's seat in pages of ten, appending each page to one
 * shared list shown by a CardAdapter. onCreate reads the seat number from the Session, queues page
 * 1 and builds the adapter; after that, reaching the last fully visible row makes getData ask for
 * the next page, while the requestCount and loading fields keep those requests in order and stop
 * after a short page. Swipe-to-refresh resets the counters, cancels queued answers and starts
 * again from page 1 with a new list and adapter. A search bar that takes the app bar's place
 * filters the loaded rows through the adapter.
 */
package com.example.smartoffice.Activityes;

import android.annotation.SuppressLint;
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.smartoffice.Adapter.CardAdapter;
import com.example.smartoffice.ModelClass.SuperHero;
import com.example.smartoffice.R;
import com.example.smartoffice.SessionUser.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View.OnScrollChangeListener and View.setOnScrollChangeListener belong to API level 23; the
 * annotation silences lint's API-level check for this class.
 */
@SuppressLint("NewApi")
public class ShowpdfListCRS extends AppCompatActivity
        implements View.OnScrollChangeListener
{
    private RecyclerView recyclerView;
    private CardAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Rows of every page loaded so far, in arrival order; the adapter is built on this same list
     * object, so adding rows and notifying the adapter shows them, and doRefresh replaces it with
     * a fresh list.
     */
    private List<SuperHero> listSuperHeroes;
    String pdfurl;
    private RequestQueue requestQueue;
    /**
     * Number of the next page to request. It starts at 1 and grows by one on every getData call;
     * a failed page is asked for again.
     */
    private int requestCount = 1;
    LinearLayout cleardt, searchlayout;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView clicksr;
    String uid, userddocode, seatno, usersetion, userid;
    Session session;
    EditText inputSearch;
    ImageView backar;
    AppBarLayout applayout;
    String section, rid;

    ProgressBar progressBar1;
    /**
     * Running serial number written into each row, continuing across pages: if page 1 holds 10
     * rows, the first row of page 2 gets 11. Only doRefresh resets it to 1.
     */
    int j = 1;
    // Set while a page is on its way, and kept after a short page, the last one, so scrolling
    // asks for no page twice and none past the end.
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpdf_list_crs);
        session = new Session(ShowpdfListCRS.this);
        HashMap<String, String> users = session.getData();
        uid = users.get(Session.KEY_UID);
        userddocode = users.get(Session.KEY_ddocode);
        // The seat number is part of every page URL built in getData.
        seatno = users.get(Session.KEY_seatno);
        usersetion = users.get(Session.KEY_SECTIONNAME);
        backar = (ImageView) findViewById(R.id.backar);
        clicksr = (TextView) findViewById(R.id.clicksr);
        applayout = (AppBarLayout) findViewById(R.id.applayout);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        searchlayout = (LinearLayout) findViewById(R.id.searchlayout);
        cleardt = (LinearLayout) findViewById(R.id.cleardt);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("All User Receipt CRS");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });
        swipeRefreshLayout = findViewById(R.id.main_swiperefresh);
        clicksr = (TextView) findViewById(R.id.clicksr);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Every scroll change of the list goes to onScrollChange below, which is what drives
        // loading of further pages.
        recyclerView.setOnScrollChangeListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // The search icon swaps the app bar for the search layout, and the back arrow below swaps
        // them back without clearing the typed text.
        clicksr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchlayout.setVisibility(View.VISIBLE);
                applayout.setVisibility(View.GONE);
            }
        });
        backar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchlayout.setVisibility(View.GONE);
                applayout.setVisibility(View.VISIBLE);
            }
        });
        // A pull-down gesture reloads the list from page 1; see doRefresh.
        swipeRefreshLayout.setOnRefreshListener(() -> doRefresh());
        // search
        inputSearch = (EditText) findViewById(R.id.searchtxt);
        inputSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);


        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The typed text is lower-cased with the device locale before being passed to
                    // the adapter's filter.
                    String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                    Log.e("demmmmmmmmmmm", "demo");
                    adapter.filter(text);

                    return true;
                }
                return false;
            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());

                // arg3 is the number of characters just inserted, so zero means text was deleted;
                // in that case the filter runs here and again below with the same text.
                if (arg3 == 0) {

                    adapter.filter(text);
                    Log.e("backdemo", "backdemo");
                }
                // The clear button is shown only while the search box holds text.
                if (text.length() == 0) {

                    cleardt.setVisibility(View.GONE);
                } else {

                    cleardt.setVisibility(View.VISIBLE);
                }

                adapter.filter(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clearing the box fires onTextChanged with empty text, which hides this button and
        // filters with an empty string.
        cleardt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSearch.getText().clear();

            }
        });
        requestQueue = Volley.newRequestQueue(this);
        // The request is queued before the list and adapter exist; Volley delivers its answer on
        // the main thread only after onCreate returns, by which time both are built below.
        getData(requestCount);
        listSuperHeroes = new ArrayList<>();
        adapter = new CardAdapter(getApplicationContext(), listSuperHeroes);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Reloads the list from scratch: back to the normal app bar, counters reset, old answers
     * dropped, page 1 queued, and a new list and adapter put in place.
     */
    private void doRefresh() {
        searchlayout.setVisibility(View.GONE);
        applayout.setVisibility(View.VISIBLE);
        // Both counters go back to 1, so the reload asks for page 1 and numbers its rows from 1
        // again.
        requestCount = 1;
        j = 1;
        progressBar1.setVisibility(View.VISIBLE);

        recyclerView.setVisibility(View.GONE);

        listSuperHeroes = new ArrayList<>();
        listSuperHeroes.clear();
        // Answers still on their way for the old list are dropped.
        requestQueue.cancelAll(request -> true);
        // Queued after cancelAll, so this page-1 request is not cancelled with the old ones; its
        // answer fills the new list and reaches the adapter created just below.
        getData(requestCount);
        recyclerView.setOnScrollChangeListener(this);

        adapter = new CardAdapter(getApplicationContext(), listSuperHeroes);
        recyclerView.setAdapter(adapter);

        // The swipe spinner stops at once; progressBar1 shows the reload instead until page 1
        // answers.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Queues a POST for page num and, on the answer, appends its rows to listSuperHeroes and
     * updates the paging state; every call advances requestCount, and a failed call sets it back
     * to num.
     */
    public void getData(final int num) {


        if (num == 1) {
            progressBar1.setVisibility(View.VISIBLE);
            setProgressBarIndeterminateVisibility(true);
        } else {
            progressBar1.setVisibility(View.VISIBLE);
            setProgressBarIndeterminateVisibility(true);
        }


        // Page number and page size 10 are path segments: for page 3 the address ends in
        // "AllUserReceiptCRS/" + seatno + "/3/10".
        String url = getString(R.string.baseurl) + "AllUserReceiptCRS/" + seatno + "/" + num + "/10";
        Log.e("bhsurl", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("response11=>>", response.toString());
                try {
                    // The bar is hidden and the list shown before parsing, so both happen even
                    // when the reply cannot be parsed.
                    progressBar1.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    setProgressBarIndeterminateVisibility(false);
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("AllUserReceiptCRSResult");

                    for (int i = 0; i < array.length(); i++) {
                        SuperHero superHero = new SuperHero();
                        JSONObject json = array.getJSONObject(i);
                        superHero.setS_no(String.valueOf(j));
                        superHero.setPdfrid(json.getString("rid"));
                        superHero.setTypeoffile("peending");
                        String classes = json.getString("comment");
                        // A JSON null read through getString comes back as the text "null", which
                        // is shown as an empty comment.
                        if (classes.equalsIgnoreCase("null")) {
                            superHero.setLatetstcmd("");
                        } else {
                            superHero.setLatetstcmd(json.getString("comment"));
                        }

                        superHero.setAcceptedstr(json.getString("Accept"));
                        superHero.setIssuingoffice(json.getString("sourcesection"));
                        superHero.setSubject(json.getString("subject"));
                        superHero.setDatepdf(json.getString("dateReceived"));
                        superHero.setPdfurl(json.getString("attachments"));
                        superHero.setSection(json.getString("section"));
                        superHero.setPdfseatno(json.getString("seatno"));
                        superHero.setDdocode(json.getString("ddocode"));
                        superHero.setReceiptno(json.getString("receiptno"));
                        listSuperHeroes.add(superHero);

                        j++;


                    }

                    // A full page of 10 rows clears loading so scrolling can ask for the next
                    // page; a page of, say, 7 rows keeps it true and no further page is requested
                    // until a refresh. If parsing throws above, loading also stays true.
                    loading = array.length() < 10;
                    adapter.SearchDataFile(ShowpdfListCRS.this, listSuperHeroes);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ShowpdfListCRS.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                adapter.isloadstop();
                progressBar1.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                // The failed page is the one the next scroll asks for.
                loading = false;
                requestCount = num;
                String errorMsg = "";
                // In Volley NoConnectionError is a kind of NetworkError and is matched by this
                // first branch; an error of any type not listed leaves the message empty.
                if (error instanceof NetworkError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMsg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMsg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(ShowpdfListCRS.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // The POST carries no form fields; seat, page number and page size are all in the
                // URL path.
                HashMap<String, String> param = new HashMap<String, String>();

                return param;
            }
        };

        loading = true;
        requestQueue.add(stringRequest);
        // The page counter advances when the request is queued; a failure sets it back.
        requestCount++;
    }




    /**
     * True only when the list has rows and the last one is fully visible, so an empty list never
     * triggers paging by itself.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            // The cast relies on the LinearLayoutManager set in onCreate.
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // This fires on every scroll change; a page is asked for only while none is on its way
        // and the last one has not come.
        if (!loading && isLastItemDisplaying(recyclerView)) {
            //Calling the method getdata again

            getData(requestCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue belongs to this activity alone, so it is stopped when the activity is
        // destroyed.
        requestQueue.stop();
    }
}
