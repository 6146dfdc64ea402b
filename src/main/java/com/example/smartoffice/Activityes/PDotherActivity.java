/*
 * Shows the seat's accepted other receipts as a paged list that keeps loading as the user scrolls.
 * onCreate reads the seat number from Session, sets up the RecyclerView with a CardAdapter over
 * listSuperHeroes, and asks getData for page 1. Each scroll that reaches the last fully visible
 * row asks for the next page, but only while no load is running. getData, onScrollChange and the
 * response listeners share requestCount, j and loading, which together say which page comes next
 * and whether one may be asked for. Pull to refresh resets all three and rebuilds the list; the
 * search bar only toggles views and its clear button.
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
import com.android.volley.DefaultRetryPolicy;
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
 * NewApi is suppressed because View.OnScrollChangeListener and setOnScrollChangeListener exist
 * only from API 23.
 */
@SuppressLint("NewApi")
public class PDotherActivity extends AppCompatActivity implements View.OnScrollChangeListener {
    Session session;
    String uid;
    String seatno;
    String userid;
    String userddocode;
    String usersetion;
    String rid;
    String pdfurl;
    String section;
    LinearLayout searchlayout;
    TextView clicksr;
    ImageView backar;
    EditText inputSearch;
    LinearLayout cleardt;
    AppBarLayout applayout;
    ProgressBar progressBar1;

    private RecyclerView recyclerView;
    private RequestQueue requestQueue;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The next page number to ask for, starting at 1. getData raises it by one each time it queues
     * a request, and the error listener puts it back.
     */
    private int requestCount = 1;
    private RecyclerView.LayoutManager layoutManager;
    private CardAdapter adapter;
    private List<SuperHero> listSuperHeroes;
    /**
     * A running serial shown on each card that counts across pages from 1; for example, page 2 of
     * ten rows starts at 11. Only doRefresh resets it.
     */
    int j = 1;
    // Set while a page is on its way, and kept after a short page, the last one, so scrolling
    // asks for no page twice and none past the end.
    boolean loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpdf_list_crs);
        session = new Session(this);
        HashMap<String, String> user = session.getData();
        uid = user.get(session.KEY_UID);
        userddocode = user.get(session.KEY_ddocode);
        seatno = user.get(session.KEY_seatno);
        usersetion = user.get(session.KEY_SECTIONNAME);
        backar = findViewById(R.id.backar);
        clicksr = findViewById(R.id.clicksr);
        applayout = findViewById(R.id.applayout);
        progressBar1 = findViewById(R.id.progressBar1);
        searchlayout = findViewById(R.id.searchlayout);
        cleardt = findViewById(R.id.cleardt);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("AllAccepts Other Receipts ");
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
        clicksr = findViewById(R.id.clicksr);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnScrollChangeListener(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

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
        swipeRefreshLayout.setOnRefreshListener(() -> doRefresh());
        inputSearch = (EditText) findViewById(R.id.searchtxt);
        inputSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String filter = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                    Log.e("demmmmmmmmmmm", "demo");
                    return true;
                }
                return false;
            }
        });
        // Shows the clear button while the box holds text and hides it once the box is empty,
        // whatever the change was.
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String filter = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                if (count == 0) {
                    Log.e("backdemo", "backdemo");
                }
                if (filter.length() == 0) {
                    cleardt.setVisibility(View.GONE);
                } else {
                    cleardt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Clearing the text fires onTextChanged with an empty filter, which then hides this
        // button.
        cleardt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputSearch.getText().clear();
            }
        });

        requestQueue = Volley.newRequestQueue(this);
        // getData runs before the list and adapter exist, but Volley delivers its reply on the
        // main thread only after onCreate returns, so both are set by then.
        getData(requestCount);
        listSuperHeroes = new ArrayList<>();
        adapter = new CardAdapter(getApplicationContext(), listSuperHeroes);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts the list over from page 1. It resets the counters, cancels pending replies, and
     * replaces the old list and adapter with new ones, so late rows from the old load cannot mix
     * in. As in onCreate, getData is called before the new adapter is set, which the main-thread
     * delivery of replies allows. The swipe spinner stops at once, and progressBar1 shows the load
     * instead.
     */
    private void doRefresh() {
        requestCount = 1;
        j = 1;
        progressBar1.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Answers still on their way for the old list are dropped.
        requestQueue.cancelAll(request -> true);
        listSuperHeroes = new ArrayList<>();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.main_swiperefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnScrollChangeListener(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        getData(requestCount);
        adapter = new CardAdapter(getApplicationContext(), listSuperHeroes);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Queues one POST for page requestCount, ten rows for this seat, with page number and size in
     * the URL path and an empty body. It sets loading before queuing and raises the field
     * requestCount afterwards; for example, getData(1) leaves requestCount at 2, so the next
     * scroll asks for page 2. The listeners keep the parameter, so a failure can restore exactly
     * that page.
     */
    public void getData(int requestCount) {
        if (requestCount == 1) {
            progressBar1.setVisibility(View.VISIBLE);
            setProgressBarIndeterminateVisibility(true);
        } else {
            progressBar1.setVisibility(View.VISIBLE);
            setProgressBarIndeterminateVisibility(true);
        }
        // The page size of 10 here must match the check against 10 in the reply handler, which
        // treats any shorter page as the last one.
        String bhsurl= getString(R.string.baseurl) + "AllAcceptsOtherReceipts/" + seatno + "/" + requestCount + "/10";
        Log.e("bhsurl",bhsurl);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, bhsurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response11=>>", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    progressBar1.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    setProgressBarIndeterminateVisibility(false);
                    // Rows come in the AllAcceptsOtherReceiptsResult array; if the key is missing,
                    // an exception is thrown and the parse-error branch runs.
                    JSONArray jsonArray = jsonObject.getJSONArray("AllAcceptsOtherReceiptsResult");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        SuperHero superHero = new SuperHero();
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                        // j, not i, numbers the card, so serials continue across pages.
                        superHero.setS_no("" + j);
                        superHero.setPdfrid(jsonObject2.getString("rid"));
                        superHero.setTypeoffile("accepet");
                        // A comment that arrives as the text null is shown as empty.
                        if (jsonObject2.getString("comment").equalsIgnoreCase("null")) {
                            superHero.setLatetstcmd("");
                        } else {
                            superHero.setLatetstcmd(jsonObject2.getString("comment"));
                        }
                        superHero.setAcceptedstr(jsonObject2.getString("Accept"));
                        superHero.setIssuingoffice(jsonObject2.getString("sourcesection"));
                        superHero.setSubject(jsonObject2.getString("subject"));
                        superHero.setDatepdf(jsonObject2.getString("dateReceived"));
                        superHero.setPdfurl(jsonObject2.getString("attachments"));
                        superHero.setSection(jsonObject2.getString("section"));
                        superHero.setPdfseatno(jsonObject2.getString("seatno"));
                        superHero.setDdocode(jsonObject2.getString("ddocode"));
                        superHero.setReceiptno(jsonObject2.getString("receiptno"));
                        listSuperHeroes.add(superHero);
                        j++;
                    }
                    // Keeps loading set after a page shorter than ten rows, so no later page is
                    // asked for. For example, 10 rows clear it and allow the next page on the next
                    // scroll, while 4 rows, or none, keep it set until a refresh.
                    loading = jsonArray.length() < 10;
                    adapter.notifyDataSetChanged();
                }catch (JSONException e) {
                    e.printStackTrace();
                    progressBar1.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    Toast.makeText(PDotherActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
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
                // Restores the page counter; for example, if page 3 fails, requestCount has
                // already moved to 4 and goes back to 3.
                PDotherActivity.this.requestCount = requestCount;
                String message = "";
                // Each Volley error kind picks its own message; an error of a kind not listed
                // leaves the message empty.
                if (error instanceof NetworkError) {
                    message="Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message="The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message="Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                   message = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(PDotherActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> customerparams = new HashMap<>();
                return customerparams;
            }
        };

        // Each attempt waits up to 5000 ms, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Set before queuing, so a scroll during the request cannot ask for a page again.
        loading = true;
        requestQueue.add(stringRequest);
        this.requestCount++;
    }

    /**
     * True only when the list has rows and its last row is wholly on screen; for example, with 20
     * rows a last completely visible position of 19 gives true, while 18 or NO_POSITION gives
     * false. It casts to LinearLayoutManager, which onCreate and doRefresh always install.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Scroll events arrive often; the loading check makes sure only the first one at the end
        // of the list starts a request.
        if (!loading && isLastItemDisplaying(recyclerView)) {
            getData(requestCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so no queued page request is sent after the
        // screen closes.
        requestQueue.stop();
    }
}
