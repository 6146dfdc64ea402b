/*
 * Reads three extras in onCreate, then starts two loads that do not wait for each other: the
 * file's PDF in a WebView, and its drafts from GetDraftCorrespondence into a RecyclerView. Only
 * the PDF can be retried, through the refresh layout, which reloads the WebView and never fetches
 * the drafts again. The drafts list starts empty, is handed to the adapter and is filled in place
 * by the response, so the adapter and getDraft share one List object. A missing fileid or FilePath
 * extra becomes the text null inside its URL.
 */
package com.example.smartoffice.FragmentView;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.smartoffice.Adapter.DraftFileAdapter;
import com.example.smartoffice.ModelClass.DraftModelClass;
import com.example.smartoffice.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One pending file: its number as the title, its PDF shown through the same viewer as ShowPdf,
 * and its undecided drafts, each of which opens OpenDraftPdf. It expects the extras fileid,
 * FilePath and CompleteFileNo.
 */
public class FragmentViewPd extends AppCompatActivity {
    WebView webview;
    ProgressBar progressbar;
    LinearLayout refresh;
    RecyclerView recyclerView;
    DraftFileAdapter adapter;
    /**
     * The adapter holds this same instance, so rows must be added to it, not to a new list, for
     * them to show.
     */
    List<DraftModelClass> listDraft;
    String fileid, filePath, completeFileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_view_pd);
        fileid = getIntent().getStringExtra("fileid");
        filePath = getIntent().getStringExtra("FilePath");
        completeFileNo = getIntent().getStringExtra("CompleteFileNo");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(completeFileNo);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so that the slide animation applies to this close.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });

        webview = (WebView) findViewById(R.id.webview);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        refresh = (LinearLayout) findViewById(R.id.refresh);
        loadPdf();
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is shown again before reloading, because onPageFinished hid it after the
                // previous load.
                progressbar.setVisibility(View.VISIBLE);
                loadPdf();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listDraft = new ArrayList<>();
        // The adapter starts OpenDraftPdf without a new-task flag, so it gets this activity.
        adapter = new DraftFileAdapter(this, listDraft);
        recyclerView.setAdapter(adapter);
        getDraft();
    }

    /**
     * Runs from onCreate and on every refresh tap, so it applies the settings again and replaces
     * the WebViewClient each time.
     */
    private void loadPdf() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true);
        // the PDF is shown through the Google Docs viewer, as ShowPdf does
        String url1 = getString(R.string.pdfurl) + filePath;
        // The whole PDF address is encoded as a single query value, so its own slashes and any ?
        // or & do not split the gview query. With FilePath set to files/501.pdf, the slash reaches
        // the viewer as %2F.
        webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url1));
        // onPageFinished is the only place that hides the progress bar, so if a page never
        // finishes, the bar stays visible.
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * fileid goes into the path without encoding. Each response appends to listDraft without
     * clearing it; since getDraft runs once, from onCreate, each draft appears once.
     */
    public void getDraft() {
        String url = getString(R.string.baseurl) + "GetDraftCorrespondence/" + fileid;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("dataresponse", response);
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("GetDraftCorrespondenceResult");
                    // An empty array leaves the list empty but still notifies the adapter. A row
                    // missing any of the six keys throws, which skips the rows after it and the
                    // notify call.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject draft = jsonArray.getJSONObject(i);
                        DraftModelClass model = new DraftModelClass();
                        model.setIdCorrespondence(draft.getString("idCorrespondence"));
                        model.setSubject(draft.getString("subject"));
                        model.setRecptno(draft.getString("recptno"));
                        model.setActualpdfpath(draft.getString("actualpdfpath"));
                        model.setFileid(draft.getString("fileid"));
                        model.setCreatedForUidref(draft.getString("CreatedForUidref"));
                        listDraft.add(model);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FragmentViewPd.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return new HashMap<>();
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
