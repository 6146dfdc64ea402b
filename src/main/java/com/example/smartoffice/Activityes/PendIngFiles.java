/*
 * Shows the current user's pending files as a paged, searchable list loaded from the server.
 * onCreate reads the ddocode and seat number from the session and wires the toolbar, search bar
 * and swipe-to-refresh. It then asks for page 1 through getData. Each answer is parsed into
 * ModelClassPendingFile items, which are appended to listSuperHeroes, the list the adapter shows.
 * When a scroll reaches the last fully visible item, getData is called with requestCount, and the
 * loading flag stops scrolling from asking again while a page is on its way or after a short page.
 * doRefresh starts over at page 1 with a fresh list and adapter.
 */
package com.example.smartoffice.Activityes;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.example.smartoffice.Adapter.CardAdapterFile;
import com.example.smartoffice.ModelClass.ModelClassPendingFile;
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
 * onScrollChange comes from View.OnScrollChangeListener, which exists only from API 23, so the
 * whole screen is marked as needing that level.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class PendIngFiles extends AppCompatActivity implements View.OnScrollChangeListener {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * These are the items the adapter shows. Answers append to whatever list this field holds, so
     * doRefresh replaces the list and the adapter together.
     */
    private List<ModelClassPendingFile> listSuperHeroes;
    private RequestQueue requestQueue;
    /**
     * Number of the next page to ask for, starting at 1. getData advances it each time a request
     * is queued, and an error sets it back to the page that failed.
     */
    private int requestCount = 1;
    // Set while a page is on its way, and kept after a short page, the last one, so scrolling
    // asks for no page twice and none past the end.
    boolean loading;
    private CardAdapterFile adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    String rid;
    TextView clicksr;
    ImageView backar;
    String userid;
    AppBarLayout applayout;
    EditText inputSearch;
    /**
     * searchlayout holds the search box that replaces the app bar while searching; cleardt empties
     * that box when tapped.
     */
    LinearLayout searchlayout, cleardt;
    String pdfurl;
    ProgressBar progressBar, progressBar1;
    String uid, userddocode, seatno, usersetion, section;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pend_ing_files);


        session = new Session(this);

        HashMap<String, String> data = session.getData();
        uid = data.get(session.KEY_UID);
        userddocode = data.get(session.KEY_ddocode);
        seatno = data.get(session.KEY_seatno);
        usersetion = data.get(session.KEY_SECTIONNAME);

        backar = findViewById(R.id.backar);
        clicksr = findViewById(R.id.clicksr);
        applayout = findViewById(R.id.applayout);
        progressBar = findViewById(R.id.progressBar1);
        searchlayout = findViewById(R.id.searchlayout);
        cleardt = findViewById(R.id.cleardt);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Pending Files");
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
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        clicksr = findViewById(R.id.clicksr);
        requestQueue = Volley.newRequestQueue(this);


        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // isLastItemDisplaying casts the layout manager to LinearLayoutManager, so the manager set
        // here must stay that type.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        requestQueue = Volley.newRequestQueue(this);

        clicksr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening search hides the app bar and shows the search bar in its place; backar
                // and doRefresh reverse this.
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



        // Every scroll event of the list goes to onScrollChange, which decides whether the next
        // page is needed.
        recyclerView.setOnScrollChangeListener(this);



        swipeRefreshLayout.setOnRefreshListener(() -> {
            doRefresh();
        });


        inputSearch = findViewById(R.id.searchtxt);
        inputSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key filters the adapter with the lowercased text and
                // consumes the action; any other action returns false so its default handling
                // still runs.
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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit filters again with the lowercased text, and the clear button is shown
                // only while the text is non-empty. For example, tapping cleardt empties the box,
                // which arrives here with text "", so the filter gets "" and the button hides.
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
        cleardt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the TextWatcher above, which refilters and hides this
                // button; no separate reset is needed here.
                inputSearch.getText().clear();
            }
        });

        requestQueue = Volley.newRequestQueue(this);
        // The list and adapter are made just after the first request is queued. Volley delivers
        // answers on the main thread, so no answer can be handled before onCreate returns, and
        // both exist by then.
        getData(requestCount);
        listSuperHeroes = new ArrayList<>();
        adapter = new CardAdapterFile(getApplicationContext(), listSuperHeroes);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Starts the list over from page 1. It returns from search to the app bar, hides the list
     * behind the progress bar and gives getData a new empty list with a new adapter over it. The
     * swipe spinner stops at once rather than when the page arrives.
     */
    private void doRefresh() {
        searchlayout.setVisibility(View.GONE);
        applayout.setVisibility(View.VISIBLE);
        requestCount = 1;
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        listSuperHeroes = new ArrayList<>();
        listSuperHeroes.clear();
        // Answers still on their way for the old list are dropped.
        requestQueue.cancelAll(request -> true);
        getData(requestCount);
        recyclerView.setOnScrollChangeListener(this);
        // The adapter must be built over the same list object that answers append to, so it is
        // remade whenever listSuperHeroes is replaced.
        adapter = new CardAdapterFile(getApplicationContext(), listSuperHeroes);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Fetches one page of 10 files for this user's ddocode and seat, with the given page number,
     * and appends the results to listSuperHeroes. The progress bar is shown whatever the page.
     */
    public void getData(int page) {
        if (page == 1) {
            progressBar.setVisibility(View.VISIBLE);
            setProgressBarIndeterminateVisibility(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            setProgressBarIndeterminateVisibility(true);
        }
        // The page number and the page size 10 are path segments. For example, page 3 gives
        // .../<ddocode>/<seatno>/3/10. The request is a POST with no body parameters.
        String Url = getString(R.string.baseurl) + "GetAllFilesUserSeatWise/" + userddocode + "/" + seatno + "/" + page + "/10";
        Log.e("bhsurl", Url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response11=>>", response.toString());

                try {


                    JSONObject jsonObject = new JSONObject(response);
                    // As soon as the answer parses as a JSON object, the progress bar gives way to
                    // the list, even if reading the array below then fails.
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    setProgressBarIndeterminateVisibility(false);
                    ModelClassPendingFile hero;
                    // A missing result array, or a missing key in any item, throws JSONException
                    // and goes to the catch below. Items added before the failing one stay in the
                    // list.
                    JSONArray data = jsonObject.getJSONArray("GetAllFilesUserSeatWiseResult");
                    Log.e("data=>>", data.toString());

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject main = data.getJSONObject(i);
                        hero = new ModelClassPendingFile();


                        hero.setFileName(main.getString("FileName"));
                        Log.e("gg=>>", main.getString("FileName"));
                        hero.setComments(main.getString("comments"));
                        hero.setDraftcount(main.getString("draftcount").toString());
                        hero.setFileno(main.getString("fileno"));
                        hero.setForwardedbyName(main.getString("forwardedbyName"));
                        hero.setForwardedon(main.getString("forwardedon"));
                        hero.setIdFile(main.getString("idFile"));
                        hero.setFilePath(main.getString("FilePath"));
                        hero.setReceiptno(main.getString("receiptno"));
                        hero.setStatus(main.getString("status"));
                        hero.setStatusdescription(main.getString("statusdescription"));
                        hero.setSubject(main.getString("subject"));


                        listSuperHeroes.add(hero);


                    }

                    loading = data.length() < 10;
                    // The adapter is handed the grown list and redrawn; this page's items sit at
                    // the end, after those of all earlier pages.
                    adapter.SearchDataFile(PendIngFiles.this, listSuperHeroes);
                    adapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    Toast.makeText(PendIngFiles.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                adapter.isloadstop();
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                // The failed page is the one the next scroll asks for.
                loading = false;
                requestCount = page;
                String message = "";

                // The message is chosen by the error's type. An error of none of these types shows
                // a toast with empty text.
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

                Toast.makeText(PendIngFiles.this, message, Toast.LENGTH_SHORT).show();
            }

        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();

                return params;
            }
        };
        // Example: page 1 is queued and requestCount becomes 2. Ten items come back, so loading is
        // false. Reaching the end then queues page 2, and requestCount becomes 3. If four items
        // come back, loading stays true and no page 3 is asked for. Had page 2 failed instead,
        // requestCount would be 2 again with loading false, so the next scroll retries it.
        loading = true;
        requestQueue.add(stringRequest);
        // The counter advances when the request is queued; a failure sets it back.
        requestCount++;
    }


    /**
     * True only when the adapter has items and the last completely visible row is the last item.
     * An empty list or NO_POSITION gives false, and a last row that is only partly shown does not
     * count.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }


    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Requests the next page when a scroll event finds the last item fully visible, no page
        // is on its way and the last one has not come.
        if (!loading && isLastItemDisplaying(recyclerView)) {
            getData(requestCount);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue held in the field when the screen is destroyed, so requests still
        // waiting in it are not sent.
        requestQueue.stop();
    }
}
