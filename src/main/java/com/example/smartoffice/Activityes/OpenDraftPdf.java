/*
 * Shows a draft PDF in a WebView and lets certain users send a Yes or No decision on it to the
 * server. onCreate reads the signed-in user from Session and reads the file, correspondence and
 * PDF path from the launching Intent, then loads the PDF and wires the controls. Every choice,
 * from the two buttons or the radio group, goes through setDilog, which asks for confirmation.
 * Only its OK button calls sendData, which posts the decision on the one RequestQueue that
 * onDestroy stops. An approved reply moves on to PendIngFiles and closes this screen.
 */
package com.example.smartoffice.Activityes;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.example.smartoffice.SessionUser.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenDraftPdf extends AppCompatActivity {
    String pdfurl,fileid;
    private WebView webview,wv1;
    TextView tittle, description, link, sourcelinktext, tabtiitle;
    LinearLayout refresh, layoutradio;
    ProgressBar progressbar;
    Dialog builder;
    TextView btn_back;
    RadioGroup draftapp;
    RadioButton yesid, noid;
    Button nostatus, yesstatus, remark, rejectbtn, accepet;
   /**
    * These are static, so their values are shared by every instance of this activity and outlive
    * it; sendData reads uid again when it builds the request URL.
    */
   static String status = "", imageurl, seatno, uid, typestr, usersetion, tittlestring, viewuser, userddocode, newstittle, newsdis, sourcelink, newsid, CreatedForUidref;
    Intent launchIntent;
  Session session;
  String idCorrespondence;
  String ddocode,section,rid,url="";
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_draft_pdf);
        refresh = (LinearLayout) findViewById(R.id.refresh);
        draftapp = (RadioGroup) findViewById(R.id.draftapp);
        yesid = (RadioButton) findViewById(R.id.yesid);
        nostatus = (Button) findViewById(R.id.nostatus);
        yesstatus = (Button) findViewById(R.id.yesstatus);
        noid = (RadioButton) findViewById(R.id.noid);
        layoutradio = (LinearLayout) findViewById(R.id.layoutradio);
        remark = (Button) findViewById(R.id.remark);
        rejectbtn = (Button) findViewById(R.id.rejectbtn);
        accepet = (Button) findViewById(R.id.accepet);
        session = new Session(this);
        requestQueue = Volley.newRequestQueue(this);
        HashMap<String, String> user = session.getData();
        uid = user.get(session.KEY_UID);
        userddocode = user.get(session.KEY_ddocode);
        seatno = user.get(session.KEY_seatno);
        typestr = user.get(session.KEY_USERTYPE);
        usersetion = user.get(session.KEY_SECTIONNAME);
        launchIntent = getIntent();
        // The caller must put these extras in the Intent: pdfurl is appended to the base PDF path,
        // fileid and idCorrespondence go into the decision URL, and CreatedForUidref decides below
        // whether the controls show.
        fileid = launchIntent.getStringExtra("fileid");
        CreatedForUidref = launchIntent.getStringExtra("CreatedForUidref");
        idCorrespondence = launchIntent.getStringExtra("idCorrespondence");
        pdfurl =launchIntent.getStringExtra("pdfurl");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("PDF View");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_left);
            }
        });
        // The decision controls show for a user of type "3", or for the user the draft was made
        // for (uid equal to CreatedForUidref, ignoring case); everyone else can only view the PDF.
        if (typestr.equalsIgnoreCase("3")) {
            layoutradio.setVisibility(View.VISIBLE);
        } else if (uid.equalsIgnoreCase(CreatedForUidref)) {
            layoutradio.setVisibility(View.VISIBLE);
        } else {
            layoutradio.setVisibility(View.GONE);
        }

        webview = (WebView) findViewById(R.id.webview);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        webview.getSettings().setJavaScriptEnabled(true);
        Log.e("pdfurl=>>>", pdfurl);
        // The PDF is rendered through the Google Docs viewer
        String mainurl=getString(R.string.pdfurl)+pdfurl;
        webview.loadUrl("http://docs.google.com/gview?embedded=true&url=" + mainurl);
        // Hides the progress bar once the viewer page has finished loading.
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
            }
        });
        // Refresh repeats the whole load: it shows the progress bar again before reloading, so the
        // new load is visible, and sets a fresh client that hides the bar when that load ends.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview = (WebView) findViewById(R.id.webview);
                progressbar = (ProgressBar) findViewById(R.id.progressbar);
                webview.getSettings().setJavaScriptEnabled(true);
                Log.e("pdfurl=>>>", pdfurl);
                progressbar.setVisibility(View.VISIBLE);
                String mainurl=getString(R.string.pdfurl)+pdfurl;
                webview.loadUrl("http://docs.google.com/gview?embedded=true&url=" + mainurl);
                webview.setWebViewClient(new WebViewClient() {
                    public void onPageFinished(WebView view, String url) {
                        progressbar.setVisibility(View.GONE);
                    }
                });
            }
        });
        // The buttons and the radio group use the same codes, 1 for Yes and 2 for No. They only
        // open the confirmation; nothing is sent until OK is pressed.
        nostatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "2";
                setDilog("No", status);
            }
        });
        yesstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = "1";
                setDilog("Yes", status);
            }
        });

        // The listener fires only when the checked button changes, so tapping the button that is
        // already checked opens no dialog.
        draftapp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.yesid) {
                    status = "1";
                    setDilog("Yes", status);
                } else if (i == R.id.noid) {
                    status = "2";
                    setDilog("No", status);
                }
            }
        });
    }

    /**
     * Builds a one-off confirmation dialog from the messagedialog layout; for example, txmesage
     * "No" shows "Your status No". OK dismisses the dialog and sends the status parameter, which
     * hides the static field of the same name; the close area only cancels. The dialog is not
     * cancelable, so back and outside touches do nothing and one of these two controls must be
     * used.
     */
    public void setDilog(String txmesage, String status) {
        Dialog builder = new Dialog(this);
        View view = getLayoutInflater().inflate(R.layout.messagedialog, null);
        TextView messageid = (TextView) view.findViewById(R.id.messageid);
        LinearLayout closelayout = (LinearLayout) view.findViewById(R.id.closelayout);
        Button okbtn = (Button) view.findViewById(R.id.okbtn);
        messageid.setText("Your status " + txmesage);
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                sendData(status);
            }
        });
        closelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
                builder.dismiss();
            }
        });
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.setCancelable(false);
        builder.setContentView(view);
        builder.show();
    }

    /**
     * Posts the decision with all its data in the URL path as fileid/idCorrespondence/status/uid
     * and an empty form body; for example, status 1 means Yes. The reply is a JSON object, and its
     * ApprovedOrRejectCORRESPONDENCEResult text decides what happens next.
     */
    public void sendData(String status) {
        String urlcoresspondin="http://directory.example:99/PhoneDirectory.svc/ApprovedOrRejectCORRESPONDENCE/"+fileid+"/"+idCorrespondence+"/"+status+"/"+uid;
        Log.e("urlcoresspondin",urlcoresspondin);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlcoresspondin, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("dataresponse", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String   message = jsonObject.getString("ApprovedOrRejectCORRESPONDENCEResult");
                    // Only the reply text "Dn - Yes" (ignoring case) counts as success: it opens
                    // PendIngFiles and finishes this screen. Any other text is shown to the user
                    // as it is, and the screen stays open.
                    if (message.equalsIgnoreCase("Dn - Yes")){
                        Toast.makeText(OpenDraftPdf.this, "Your Draft is Approved", Toast.LENGTH_SHORT).show();
                        Intent  intent=new Intent(OpenDraftPdf.this,PendIngFiles.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Toast.makeText(OpenDraftPdf.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(OpenDraftPdf.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                return params;
            }
        };
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so no queued request is sent after the screen
        // closes.
        requestQueue.stop();
    }

}
