/*
 * Shows one receipt's PDF attachment inside a WebView and lets the user act on that receipt.
 * onCreate reads the receipt id, attachment path, section and ddocode from the launching Intent
 * and loads the attachment through an embedded viewer page. It then wires four controls: refresh
 * reloads the same page, remark and reject open their own screens with the same three values, and
 * accept posts to the server. A Volley queue is created per activity in onCreate, used only by
 * accept, and stopped in onDestroy.
 */
package com.example.smartoffice.Activityes;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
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
import com.example.smartoffice.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowPdf extends AppCompatActivity {
    private WebView wv1, webview;
    ProgressBar progressbar;
    String pdfurl;
    String rid;
    Intent receivedIntent;
Button accepet;
TextView link,tittle,description,tabtiitle,sourcelinktext ;
 static String viewuser,newsid,tittlestring,newsdis,imageurl,sourcelink,newstittle;
 TextView btn_back;
  Dialog builder;
String url="";
LinearLayout refresh;
Button remark,rejectbtn;
    String ddocode,section;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);

refresh=(LinearLayout)findViewById(R.id.refresh);
remark=(Button)findViewById(R.id.remark);
rejectbtn=(Button)findViewById(R.id.rejectbtn);
accepet=(Button)findViewById(R.id.accepet);
        // rid goes into the accept URL and, with section and ddocode, is forwarded unchanged to
        // the remark and reject screens; pdfurl is the path appended to the pdfurl string resource
        // to form the document address.
        receivedIntent=getIntent();
        requestQueue = Volley.newRequestQueue(this);
    rid = getIntent().getStringExtra("rid");
    pdfurl = getIntent().getStringExtra("pdfurl");
    section = getIntent().getStringExtra("section");
    ddocode = getIntent().getStringExtra("ddocode");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("PDF View");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow closes this screen with the same slide animation used when the remark and
        // reject screens are opened.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });





        webview = (WebView) findViewById(R.id.webview);

        progressbar = (ProgressBar)findViewById(R.id.progressbar);
        webview.getSettings().setJavaScriptEnabled(true);
        Log.e("pdfurl=>>>",pdfurl);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true);
        // the PDF is shown through the Google Docs viewer
        String url1= getString(R.string.pdfurl)+pdfurl;
        // The full document address is encoded as one query value, so any '?', '&' or '/' inside
        // it stays part of the url parameter and does not split the viewer's own query string.
        webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url1));
        // The progress bar, visible from the layout, is hidden only once the viewer page reports
        // that it has finished loading.
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);

            }
        });
        // Refresh repeats the initial load with the same address, showing the bar again first and
        // installing a new client so the bar hides when this reload finishes.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview = (WebView) findViewById(R.id.webview);
                progressbar = (ProgressBar)findViewById(R.id.progressbar);
                webview.getSettings().setJavaScriptEnabled(true);
                Log.e("pdfurl=>>>",pdfurl);
                progressbar.setVisibility(View.VISIBLE);
                String url1= getString(R.string.pdfurl)+pdfurl;
                webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url1));
                webview.setWebViewClient(new WebViewClient() {
                    public void onPageFinished(WebView view, String url) {
                        progressbar.setVisibility(View.GONE);

                    }
                });



            }
        });

remark.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        // This screen is not finished here, so returning from the remark screen lands back on the
        // same PDF.
        Intent intent = new Intent(ShowPdf.this, RemarkActivity.class);
        intent.putExtra("rid", rid);
        intent.putExtra("section", section);
        intent.putExtra("ddocode", ddocode);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }
});
rejectbtn.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ShowPdf.this, RejectComment.class);
        intent.putExtra("rid", rid);
        intent.putExtra("section", section);
        intent.putExtra("ddocode", ddocode);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }
});
accepet.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        accept();
    }
});

    }
    /**
     * Marks the receipt as accepted by posting to baseurl + "AcceptRemarkByAppUser/" + rid,
     * keeping a non-cancelable dialog up until either listener runs.
     */
    public void accept() {


        String url = getString(R.string.baseurl)+"AcceptRemarkByAppUser/"+rid;
        final android.app.ProgressDialog progressDialog=new android.app.ProgressDialog(this);
        progressDialog.setTitle("Message");
        progressDialog.setMessage("Please wait.....");
        progressDialog.show();
        progressDialog.setCancelable(false);
        StringRequest s = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("respomsenbvnbvn", response.toString());

                        try {

                            // getString throws JSONException when the result field is missing, so
                            // a reply without it ends in the same "Not Valide" toast as a wrong
                            // message.
                            JSONObject jsonObject = new JSONObject(response);
                            String  code = jsonObject.getString("AcceptRemarkByAppUserResult");
                            Log.e("codestatus",code);
                            // Only this exact text, ignoring case, counts as success; any other
                            // value of the result field is treated as a failure.
                            if(code.equalsIgnoreCase("Receipt Accept Sucessfully")) {
                                Toast.makeText(ShowPdf.this, "Receipt Accept Sucessfully", Toast.LENGTH_SHORT).show();
                                // On success the home screen is started and this screen finished,
                                // so back does not return to the accepted receipt.
                                Intent intent = new Intent(ShowPdf.this, SmartOfficeHome.class);
                                startActivity(intent);
                                finish();
                            }else {
                                Toast.makeText(ShowPdf.this, "Not Valide", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ShowPdf.this, "Not Valide", Toast.LENGTH_SHORT).show();

                        }
                        // Runs after both the success and the failure branch, so the dialog never
                        // outlives a parsed or unparsed reply.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse

                            (VolleyError error) {
                        // On a network or HTTP error the dialog is closed and a message is shown.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(ShowPdf.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
                    }

                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;


            }
        };
        requestQueue.add(s);




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue belongs to this activity alone, so it is stopped when the activity is
        // destroyed.
        requestQueue.stop();
    }
}
