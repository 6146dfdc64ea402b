/*
 * Shows a paged list of receipts for the signed-in user's seat, rendered by a CardAdapter. The
 * list is loaded ten at a time from the server. onCreate reads the seat number from Session and
 * wires the toolbar, the search bar and swipe-to-refresh, then asks for page 1. getData posts one
 * Volley request per page and appends the parsed rows to the list that the adapter shares.
 * onScrollChange asks for the next page once the last row is fully visible, and the loading flag
 * and requestCount keep pages in order and stop after a short page. doRefresh cancels pending
 * requests and starts over from page 1 with a fresh list and adapter.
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
 * The lint suppression covers View.OnScrollChangeListener, a platform interface that exists only
 * from API level 23. The activity itself is the scroll listener for its RecyclerView.
 */
@SuppressLint("NewApi")
public class AcceptFileActivity extends AppCompatActivity implements View.OnScrollChangeListener {
    ImageView backar;
    TextView clicksr;
    EditText inputSearch;
    LinearLayout cleardt;
    /**
     * Running serial number given to the next row. It continues across pages, so rows read 1, 2, 3
     * and on over the whole list, and doRefresh resets it to 1.
     */
    int j = 1;
    // Set while a page is on its way, and kept after a short page, the last one, so scrolling
    // asks for no page twice and none past the end.
    boolean loading;
    private List<SuperHero> listSuperHeroes;
    private RecyclerView recyclerView;
    private CardAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RequestQueue requestQueue;

    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar1;
    /**
     * Next page to request. getData advances it as soon as a request is queued, and the error
     * handler winds it back, so after each request it names the page the next scroll will ask for.
     */
    private int requestCount = 1;
    AppBarLayout applayout;
    LinearLayout searchlayout;
    /**
     * Filled from the session in onCreate. seatno becomes a path segment of every page URL.
     */
    String seatno, userddocode, uid, rid, section, pdfurl, usersetion, userid;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpdf_list_crs);

        // Reads the stored login data. A missing key yields null, and string concatenation would
        // then put the text "null" into the URL for seatno.
        session = new Session(AcceptFileActivity.this);
        HashMap<String, String> user = session.getData();
        uid = user.get(Session.KEY_UID);
        userddocode = user.get(Session.KEY_ddocode);
        seatno = user.get(Session.KEY_seatno);
        usersetion = user.get(Session.KEY_SECTIONNAME);


        backar = findViewById(R.id.backar);
        clicksr = findViewById(R.id.clicksr);
        applayout = findViewById(R.id.applayout);
        progressBar1 = findViewById(R.id.progressBar1);
        searchlayout = findViewById(R.id.searchlayout);
        cleardt = findViewById(R.id.cleardt);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Accept Receipts");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Closing the screen plays the slide animations instead of the default transition.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_from_left,
                        R.anim.slide_to_left);
            }
        });
        clicksr = (TextView) findViewById(R.id.clicksr);

        swipeRefreshLayout = findViewById(R.id.main_swiperefresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnScrollChangeListener(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // The search icon swaps the app bar for the search bar. The back arrow below swaps them
        // back without clearing the typed filter.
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
        // Pressing the keyboard's search key filters the adapter by the lowercased text and
        // consumes the action. Other editor actions return false and fall through to the default
        // handling.
        inputSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Every edit re-filters the adapter with the whole lowercased text, so both typing and
            // deleting change the list live. The clear button is shown only while there is text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                if (count == 0) {
                    adapter.filter(text);
                    Log.e("backdemo", "backdemo");
                }

                if (text.length() == 0) {

                    cleardt.setVisibility(View.GONE);
                } else {
                    cleardt.setVisibility(View.VISIBLE);
                }

                adapter.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clearing the text fires onTextChanged with an empty string, which hides this button and
        // resets the filter.
        cleardt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputSearch.getText().clear();
            }
        });

        // The first page is requested before the list and adapter exist. This works because Volley
        // delivers the response on the main thread, and that happens only after onCreate has
        // returned.
        requestQueue = Volley.newRequestQueue(this);
        getData(requestCount);

        listSuperHeroes = new ArrayList<>();
        adapter = new CardAdapter(getApplicationContext(), listSuperHeroes);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Starts the list over: paging and the serial counter go back to 1, the old list is swapped
     * for an empty one, pending requests are cancelled, page 1 is requested and a new adapter is
     * bound to the new list. cancelAll runs before getData so the new page-1 request is not itself
     * cancelled. The swipe spinner stops at once because progressBar1 shows the load instead.
     */
    private void doRefresh() {
        searchlayout.setVisibility(View.GONE);
        applayout.setVisibility(View.VISIBLE);
        requestCount = 1;
        j = 1;
        progressBar1.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        listSuperHeroes = new ArrayList<>();
        listSuperHeroes.clear();

        // Answers still on their way for the old list are dropped.
        requestQueue.cancelAll(request -> true);
        getData(requestCount);
        recyclerView.setOnScrollChangeListener(this);
        adapter = new CardAdapter(getApplicationContext(), listSuperHeroes);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setRefreshing(false);

    }


    /**
     * Requests one page and appends it to the shared list. The parameter is the page asked for and
     * shadows the field, which is advanced at the end. Both the success and failure paths run
     * later on the main thread.
     */
    public void getData(int requestCount) {
        if (requestCount == 1) {
            progressBar1.setVisibility(View.VISIBLE);
            setProgressBarIndeterminateVisibility(true);
        } else {
            progressBar1.setVisibility(View.VISIBLE);
            setProgressBarIndeterminateVisibility(true);
        }
        // pages of 10 receipts each
        String url = getString(R.string.baseurl) + "AllAcceptsReceipts/" + seatno + "/" + requestCount + "/10";
        Log.e("bhsurl", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response11=>>", response.toString());
                        try {
                            progressBar1.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            setProgressBarIndeterminateVisibility(false);
                            JSONObject jsonObject = new JSONObject(response);
                            // The response must be an object holding this array. If the key is
                            // missing or the body is not JSON, a JSONException is caught, no rows
                            // are added and a toast says so. The progress bar is already hidden.
                            JSONArray jsonArray = jsonObject.getJSONArray("AllAcceptsReceiptsResult");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SuperHero listDta = new SuperHero();
                                JSONObject pdfdata = jsonArray.getJSONObject(i);
                                // The serial comes from j rather than i. If page 1 held ten rows,
                                // the first row of page 2 gets 11.
                                listDta.setS_no(String.valueOf(j));
                                // getString throws JSONException for any missing field, which ends
                                // the loop. Rows added before that stay in the list, but the
                                // adapter is not notified.
                                listDta.setPdfrid(pdfdata.getString("rid"));
                                // Every row gets the same fixed type string as written.
                                listDta.setTypeoffile("accepet");
                                // A comment the server sends as JSON null reads back as the text
                                // "null". That word, in any casing, is shown as an empty comment.
                                if (pdfdata.getString("comment").equalsIgnoreCase("null")) {
                                    listDta.setLatetstcmd("");
                                } else {
                                    listDta.setLatetstcmd(pdfdata.getString("comment"));
                                }
                                listDta.setAcceptedstr(pdfdata.getString("Accept"));
                                listDta.setIssuingoffice(pdfdata.getString("sourcesection"));
                                listDta.setSubject(pdfdata.getString("subject"));
                                listDta.setDatepdf(pdfdata.getString("dateReceived"));
                                listDta.setPdfurl(pdfdata.getString("attachments"));
                                listDta.setSection(pdfdata.getString("section"));
                                listDta.setPdfseatno(pdfdata.getString("seatno"));
                                listDta.setDdocode(pdfdata.getString("ddocode"));
                                listDta.setReceiptno(pdfdata.getString("receiptno"));
                                listSuperHeroes.add(listDta);
                                j = j + 1;
                            }
                            // Example: a full page of 10 leaves loading false, so the next scroll
                            // fetches more. A page of 7, or of 0, leaves it true and scrolling
                            // stops asking.
                            loading = jsonArray.length() < 10;
                            // Hands the activity and the whole list to the adapter before the
                            // redraw.
                            adapter.SearchDataFile(AcceptFileActivity.this, listSuperHeroes);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(AcceptFileActivity.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            // On failure the spinner goes away, the rows already loaded stay in place and a toast
            // names the kind of error.
            @Override
            public void onErrorResponse(VolleyError error) {
                adapter.isloadstop();
                progressBar1.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                // The failed page is the one the next scroll asks for.
                loading = false;
                // Example: asking for page 3 moved the field to 4. A failure sets it back to 3, so
                // the same page is asked for again.
                AcceptFileActivity.this.requestCount = requestCount;
                String message = "";

                // Types are tested in this order and the first match wins. An error of none of
                // these types shows the toast with an empty message.
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(AcceptFileActivity.this, message, Toast.LENGTH_SHORT).show();


            }
        }) {
            // The POST carries no form fields. The seat and page travel in the URL path.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramV = new HashMap<>();
                return paramV;
            }
        };
        // loading is set before the request is queued, so scroll events that arrive meanwhile
        // start nothing. this.requestCount targets the field, not the parameter, so getData(1)
        // leaves the field at 2.
        loading = true;
        requestQueue.add(stringRequest);
        this.requestCount++;
    }

    /**
     * True only when the list is non-empty and the last adapter position is fully on screen; with
     * 20 rows that means position 19. A partly visible last row or NO_POSITION gives false. The
     * cast needs the layout manager to be a LinearLayoutManager.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    /**
     * Called on every scroll step. The loading check keeps a burst of events at the bottom from
     * asking for the same page more than once.
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!loading && isLastItemDisplaying(recyclerView)) {
            // load the next page once the last item is fully visible
            getData(requestCount);
        }
    }

    /**
     * Stopping the queue halts its dispatch threads, so queued requests are not sent once the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
}
