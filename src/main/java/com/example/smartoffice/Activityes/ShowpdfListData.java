/*
 * Shows the pending receipts for the seat number stored in the session as a list that grows page
 * by page as the user scrolls. onCreate wires the toolbar, search bar and swipe-to-refresh, then
 * asks for page 1. getData posts a Volley request for one page of ten, turns each JSON row into a
 * SuperHero carrying a running serial number, and appends it to the list the CardAdapter shows.
 * onScrollChange calls getData again when the last row is fully visible, guarded by the loading
 * flag. doRefresh resets the page counter, serial number, list and adapter, then starts again from
 * page 1, and search text is passed to the adapter's filter.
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
 * Needs API 23 or higher because View.OnScrollChangeListener and View.setOnScrollChangeListener,
 * which drive the paging, exist only from that level.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class ShowpdfListData extends AppCompatActivity implements View.OnScrollChangeListener  {
    private RecyclerView recyclerView;
    private RequestQueue requestQueue;
    /**
     * Each response appends to whichever list this field holds when it arrives, so doRefresh swaps
     * in a new list rather than reusing the old one.
     */
    private List<SuperHero> listSuperHeroes;
    private CardAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    String userid,section, rid,userddocode,seatno,uid,usersetion,pdfurl;
    Session session;
    /**
     * Number of the next page to ask for. getData raises it after queuing each request, and the
     * error handler sets it back to the page that failed.
     */
    private int requestCount = 1;
    TextView clicksr;
    LinearLayout cleardt,searchlayout;
    AppBarLayout applayout;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView backar;
    EditText inputSearch;
    ProgressBar progressBar;
    /**
     * Serial number given to the next row, counting on across pages: a first page of ten rows gets
     * 1 to 10, and the second page starts at 11. doRefresh sets it back to 1.
     */
    int j=1;
    // Set while a page is on its way, and kept after a short page, the last one, so scrolling
    // asks for no page twice and none past the end.
    boolean loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpdf_list_data);

        session = new Session(this);
        HashMap<String, String> user = session.getData();
        uid = user.get(Session.KEY_UID);
        userddocode = user.get(Session.KEY_ddocode);
        // seatno becomes a path segment of every page URL built in getData.
        seatno = user.get(Session.KEY_seatno);
        usersetion = user.get(Session.KEY_SECTIONNAME);
        backar=(ImageView) findViewById(R.id.backar);
        clicksr=(TextView) findViewById(R.id.clicksr);
        applayout=(AppBarLayout) findViewById(R.id.applayout);
        progressBar =findViewById(R.id.progressBar1);
        searchlayout=(LinearLayout) findViewById(R.id.searchlayout);
        cleardt=(LinearLayout) findViewById(R.id.cleardt);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Pending Receipts");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation arrow closes the screen with a slide-out animation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });
        swipeRefreshLayout=(SwipeRefreshLayout) findViewById(R.id.main_swiperefresh);

        clicksr=(TextView) findViewById(R.id.clicksr);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setOnScrollChangeListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The search label swaps the app bar for the search bar, and backar swaps them back.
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

        swipeRefreshLayout.setOnRefreshListener(() -> {
            doRefresh();

        });

        inputSearch=(EditText)findViewById(R.id.searchtxt) ;
        inputSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        inputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // search when user click action button on KeyBoard
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                    Log.e("demmmmmmmmmmm","demo");
                    // Returning true marks the search key as handled, so the keyboard's default
                    // action for it does not also run.
                    adapter.filter(text);
                    return true;
                }
                return false;
            }
        });
        inputSearch.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                // arg3 is the number of characters just inserted, so 0 means text was deleted or
                // cleared.
                if(arg3==0){
                    adapter.filter(text);
                    Log.e("backdemo","backdemo");
                }

                // The clear button shows only while the search box holds text.
                if (text.length() == 0) {
                    cleardt.setVisibility(View.GONE);
                } else {
                    cleardt.setVisibility(View.VISIBLE);
                }
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        cleardt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with empty text, which hides cleardt and
                // passes an empty string to the filter.
                inputSearch.getText().clear();
            }
        });

        requestQueue = Volley.newRequestQueue(this);
        // Volley delivers the answer later on the main thread, after onCreate has returned, so the
        // list and adapter created on the next lines already exist when it arrives.
        getData(requestCount);
        listSuperHeroes = new ArrayList<>();
        adapter = new CardAdapter(getApplicationContext(), listSuperHeroes);

        recyclerView.setAdapter(adapter);
    }


    /**
     * The new list is assigned before getData and the new adapter before any answer can be
     * delivered, so page 1 lands in the fresh list. Cancelling the queue keeps answers to old
     * pages from being appended to it.
     */
    private void doRefresh() {
        searchlayout.setVisibility(View.GONE);
        applayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        requestCount=1;
        j=1;
        recyclerView.setVisibility(View.GONE);


        listSuperHeroes = new ArrayList<>();
        listSuperHeroes.clear();
        // Answers still on their way for the old list are dropped.
        requestQueue.cancelAll(request -> true);
        getData(requestCount);

        recyclerView.setOnScrollChangeListener(this);
        adapter = new CardAdapter(getApplicationContext(), listSuperHeroes);
        recyclerView.setAdapter(adapter);

        // The swipe spinner stops at once, and the progress bar shown above marks the loading from
        // here on.
        swipeRefreshLayout.setRefreshing(false);
    }




    /**
     * Queues one POST for the given page and advances the requestCount field. The parameter
     * shadows that field, so both handlers see the page number this call asked for.
     */
    public void getData(int requestCount) {
        if (requestCount == 1) {
            progressBar.setVisibility(View.VISIBLE);
            setProgressBarIndeterminateVisibility(true);
        }
        else {
            progressBar.setVisibility(View.VISIBLE);
            setProgressBarIndeterminateVisibility(true);
        }
        // Example: seat number S1 and page 3 give the base URL followed by AllUserReceipt/S1/3/10.
        // The trailing 10 is the page size that the short-page test after the loop compares
        // against.
        String bhsurl =getString(R.string.baseurl)+ "AllUserReceipt/" + seatno  + "/" + requestCount + "/10";
        Log.e("bhsurl",bhsurl);
        StringRequest request = new StringRequest(Request.Method.POST, bhsurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response11=>>", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The progress bar is hidden here once the response parses as a JSON object,
                    // else in the catch below.
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    setProgressBarIndeterminateVisibility(false);


                    JSONArray jsonArray = jsonObject.getJSONArray("AllUserReceiptResult");

                    // This loop's j shadows the serial-number field, which is why the field is
                    // reached as ShowpdfListData.this.j.
                    for (int j = 0; j < jsonArray.length(); j++) {

                        SuperHero hero = new SuperHero();

                        JSONObject data = jsonArray.getJSONObject(j);
                        hero.setS_no(String.valueOf(ShowpdfListData.this.j));
                        hero.setPdfrid(data.getString("rid"));
                       // A comment equal to the text null is shown as empty. That text is also
                       // what org.json's getString returns for a JSON null.
                       if(data.getString("comment").equalsIgnoreCase("null")){
                            hero.setLatetstcmd("");
                        }
                       else{
                           hero.setLatetstcmd(data.getString("comment"));
                       }



                        // Every row parsed here gets the same fixed type value.
                        hero.setTypeoffile("peending");
                        hero.setIssuingoffice(data.getString("sourcesection"));
                        hero.setSubject(data.getString("subject"));
                        hero.setAcceptedstr(data.getString("Accept"));
                        hero.setDatepdf(data.getString("dateReceived"));
                        hero.setPdfurl(data.getString("attachments"));
                        hero.setSection(data.getString("section"));
                        hero.setPdfseatno(data.getString("seatno"));
                        hero.setDdocode(data.getString("ddocode"));
                        hero.setReceiptno(data.getString("receiptno"));
                        listSuperHeroes.add(hero);

                        ShowpdfListData.this.j++;

                    }
                    // Example: a page of 10 rows sets loading to false, so the next scroll fetches
                    // more. A page of 7 rows sets it to true, so no further page is asked for.
                    loading = jsonArray.length() < 10;
                    // The adapter is given the grown list again after each page and then redrawn.
                    adapter.SearchDataFile(ShowpdfListData.this, listSuperHeroes);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    Toast.makeText(ShowpdfListData.this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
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
                // Example: queuing page 2 moves the field to 3. If page 2 fails, the field goes
                // back to 2, so the next scroll asks for page 2 again.
                ShowpdfListData.this.requestCount = requestCount;
                // Error kinds without a message in the branches below leave the text empty.
                String message = "";
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(ShowpdfListData.this, message, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                return map;

            }
        };


        // Set before queuing so a scroll event that fires before the answer arrives cannot request
        // the same page again.
        loading = true;
        requestQueue.add(request);
        ShowpdfListData.this.requestCount++;

    }
    /**
     * True only for a non-empty list whose last row is completely on screen. With 10 rows, index 9
     * must be fully visible. NO_POSITION comes back when no row is fully visible, and the cast
     * relies on the LinearLayoutManager set in onCreate.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView
                    .getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }


    /**
     * Fetches the next page when a scroll happens while the last row is fully visible and no page
     * is on its way or the last one has come.
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (!loading && isLastItemDisplaying(recyclerView)) {

                getData(requestCount);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

}
