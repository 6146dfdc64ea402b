/*
 * Checks the two fields on the device, then sends one POST request whose body is empty, because
 * both values are carried in the URL. The reply's AppUserLoginResult array decides what happens
 * next: if it is empty, a toast is shown and the screen stays; if it has a first element, fourteen
 * of its strings go to Session.loginData and the dashboard replaces this screen. A dialog that
 * cannot be dismissed covers the request and is closed on success, on an empty reply, on a parse
 * failure and on a network error.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.smartoffice.R;
import com.example.smartoffice.SessionUser.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher screen. A user already logged in goes straight to the dashboard. Otherwise the user id
 * and password travel as path segments of AppUserLogin, and the user it returns fills the session.
 */
public class LoginActivity extends AppCompatActivity {
    EditText userid, password;
    Button login;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new Session(this);
        // The early return skips setContentView and all view wiring. The activity is already
        // finishing, so the fields stay null, and userLogin is never reached on this path.
        if (session.isLogin()) {
            startActivity(new Intent(LoginActivity.this, SmartOfficeHome.class));
            // Calling finish after starting the dashboard takes this screen off the back stack, so
            // pressing Back on the dashboard does not return to the login form.
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("SMART OFFICE LOGIN");
        setSupportActionBar(toolbar);
        userid = (EditText) findViewById(R.id.userid);
        password = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is refused. A value made of spaces has a length above zero and
                // goes to the server as typed. The id is checked first, so when both fields are
                // empty only the id toast shows.
                if (userid.getText().toString().length() == 0) {
                    Toast.makeText(LoginActivity.this, "Please Enter User Id", Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().length() == 0) {
                    Toast.makeText(LoginActivity.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
                } else {
                    userLogin();
                }
            }
        });
    }

    /**
     * Builds the URL, shows the dialog, queues the request and returns at once; the listeners run
     * later. Uri.encode turns a password such as a/b into a%2Fb, so it stays one path segment.
     */
    public void userLogin() {
        // Free text goes into URL path segments, so it is percent-encoded.
        String url = getString(R.string.baseurl) + "AppUserLogin/" + Uri.encode(userid.getText().toString())
                + "/" + Uri.encode(password.getText().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Message");
        progressDialog.setMessage("Please wait.....");
        progressDialog.show();
        // With this flag, Back and taps outside cannot dismiss the dialog, so it stays up until
        // one of the listeners cancels it.
        progressDialog.setCancelable(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("loginresponse", response);
                try {
                    // A wrong pair comes back as an empty array.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("AppUserLoginResult");
                    if (jsonArray.length() == 0) {
                        Toast.makeText(LoginActivity.this, "Invalid User Id or Password", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the first element is read. A missing key throws JSONException
                        // before loginData runs, which leaves the session untouched and shows no
                        // toast.
                        JSONObject user = jsonArray.getJSONObject(0);
                        // The arguments are positional Strings, so their order must match the
                        // parameter order of loginData exactly; swapping two of them still
                        // compiles.
                        session.loginData(user.getString("type"), user.getString("isddohead"),
                                user.getString("issectionhead"), user.getString("name"), user.getString("aadharid"),
                                user.getString("userId"), user.getString("uid"), user.getString("gmail"),
                                user.getString("usermob"), user.getString("usercoin"), user.getString("usertype"),
                                user.getString("ddocode"), user.getString("seatno"), user.getString("sectionname"));
                        startActivity(new Intent(LoginActivity.this, SmartOfficeHome.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the dialog also closes when parsing fails.
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                Toast.makeText(LoginActivity.this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // An empty map means no form fields are sent; all input is in the URL.
                return new HashMap<>();
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
