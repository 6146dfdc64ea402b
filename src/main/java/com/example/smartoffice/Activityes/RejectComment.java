/*
 * Lets the user send a rejection remark for one item. The item's rid, section and ddocode arrive
 * as extras on the launching intent, and the user's uid comes from the session; all four, with the
 * typed comment, are joined into the request URL. An empty comment only shows a toast. Otherwise
 * Reject_Comment posts the request behind a wait dialog the user cannot dismiss. A result of "100"
 * opens SmartOfficeHome and closes this screen; any other answer leaves the user here to try
 * again.
 */
package com.example.smartoffice.Activityes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class RejectComment extends AppCompatActivity {
    EditText commentname;
    Button submit;
    String uid;
    String userid;
    Session session;
    Intent launchIntent;
    String pdfurl;
    String rid;
    String usersetion;
    String pdfsection, pdfddocode;
    String userddocode;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_comment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Reject Comment");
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
        commentname=findViewById(R.id.commentname);


        session=new Session(this);
        requestQueue = Volley.newRequestQueue(this);
        HashMap<String, String> data = session.getData();
        uid = data.get(session.KEY_UID);
        userid=data.get(session.KEY_USER_ID);
        submit=findViewById(R.id.submit);


        launchIntent=getIntent();
        rid=launchIntent.getStringExtra("rid");
        pdfsection=launchIntent.getStringExtra("section");
        pdfddocode=launchIntent.getStringExtra("ddocode");
        session = new Session(this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a comment of length 0 is refused; a comment made only of spaces is sent.
                if(commentname.getText().toString().length()==0){
                    Toast.makeText(RejectComment.this, "Please Enter Comment", Toast.LENGTH_SHORT).show();
                }else{
                    Reject_Comment();
                }
            }
        });
    }
    /**
     * Builds the URL, shows the wait dialog and queues one POST. The dialog is closed in both the
     * answer listener and the error listener, so a finished request, good or failed, closes it.
     */
    public void Reject_Comment() {


        // the comment is user text placed in a path segment, so it is encoded
        String Url= getString(R.string.baseurl)+"RejectRemarkByAppUser/"+rid+"/"+pdfsection+"/"+pdfddocode+"/"+uid+"/"+Uri.encode(commentname.getText().toString());
        final ProgressDialog dialog=new ProgressDialog(RejectComment.this);
        dialog.setTitle("Message");
        dialog.setMessage("Please wait.....");
        dialog.show();
        // Not cancellable, so the back key cannot dismiss it and the user waits for one of the
        // listeners to close it.
        dialog.setCancelable(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("respomsenbvnbvn", response.toString());
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // The result is read as a string. Only "100", compared ignoring case, counts
                    // as success, and a missing key counts as failure through the catch.
                    String status=jsonObject.getString("RejectRemarkByAppUserResult");

                    Log.e("codestatus",status);
                    if(status.equalsIgnoreCase("100")){
                        Toast.makeText(RejectComment.this, "Receipt Accept Sucessfully", Toast.LENGTH_SHORT).show();
                        // Home is opened and this screen finished, so pressing Back from home does
                        // not return to the sent comment.
                        Intent intent=new Intent(RejectComment.this,SmartOfficeHome.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(RejectComment.this, "Not Valide", Toast.LENGTH_SHORT).show();

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(RejectComment.this, "Not Valide", Toast.LENGTH_SHORT).show();
                }

                // This runs after the success branch, the failure branch and a parse error alike,
                // so the dialog closes however the answer reads.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request closes the dialog and says so.
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                Toast.makeText(RejectComment.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No body parameters are sent; everything the server needs is in the URL path.
                HashMap<String, String> params = new HashMap<>();

                return params;
            }
        };
        // Every submit goes through the screen's one queue, made in onCreate.
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this screen's queue when it is destroyed, so a request still waiting in it is not
        // sent.
        requestQueue.stop();
    }

}
