/*
 * Keeps the logged-in user's profile and a login flag in one private SharedPreferences file. The
 * constructor opens the file and creates a single editor that every write method reuses. Each
 * writer puts its values and then calls commit, which writes synchronously before returning.
 * loginData sets the login flag and the profile; getData and isLogin read them back, and isLogout
 * wipes every key and opens the login screen.
 */
package com.example.smartoffice.SessionUser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.smartoffice.Activityes.LoginActivity;

import java.util.HashMap;


public class Session {

    //Share preference key this key will be used share preference
    public static String KEY_CONTEXT_NAME = "name";//KEY_CONTEXT_NAME shared preference file name
    public static String KEY_TYPE = "type";
    public static String KEY_USER_NAME = "user_name";
    public static String KEY_USER_MOBILE = "usermob";
    public static String KEY_USER_ID = "userid";
    public static String KEY_USER_COIN = "usercoin";
    public static String KEY_UID = "uid";
    public static String KEY_USERTYPE = "usertype";
    public static String KEY_DACKTYPE = "daktype";
    public static String KEY_ddocode = "ddocode";
    public static String KEY_seatno = "seatno";
    public static String KEY_GMAIL = "gmail";
    public static String KEY_ADHAR_ID = "aadharid";
    public static String KEY_IsDDO_Head="isddohead";
    public static String KEY_IsSection_Head="issectionheda";
    public static String KEY_SECTIONNAME="sectionname";
    //Shared Preference mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    /**
     * isLogin reads this key. Only loginData sets it to true, and isLogout removes it.
     */
    public static String Is_LOGIN = "Is_logged_in";

    Context context;
    SharedPreferences pre;
    SharedPreferences.Editor editor;//editor will help to edit data or store data in shared preference in key value pair


    /**
     * Every Session built from a context of this app opens the same preferences file named by
     * KEY_CONTEXT_NAME, so separate instances see each other's committed writes.
     */
    public Session(Context context) {
        this.context = context;
        // In private mode only this app can read the file.
        pre = context.getSharedPreferences(KEY_CONTEXT_NAME, PRIVATE_MODE);//initilize shared preferances
        editor = pre.edit();

    }

    /**
     * This writes the same key that loginData writes, so whichever call commits last wins.
     */
    public void userType(String daktype) {
        editor.putString(KEY_USERTYPE, daktype);
        editor.commit();

    }
    /**
     * This stores under KEY_DACKTYPE, which loginData never writes, so getData returns null for it
     * until this method is called.
     */
    public void filetype(String daktype) {
        editor.putString(KEY_DACKTYPE, daktype);
        editor.commit();

    }
    //Method to store login data in sharedpreferences
    public void loginData(String type,String isddohead,String issectionhead,String name, String aadharid,String userId, String uid,
                          String gmail, String usermob, String usercoin, String usertype,String ddocode,String seatno,String sectionname) {

        Log.e("tbl____userid",uid);
        // The login flag and all profile keys go into one batch; nothing reaches the file until
        // the commit at the end.
        editor.putBoolean(Is_LOGIN, true);
        editor.putString(KEY_ADHAR_ID, aadharid);
        editor.putString(KEY_TYPE, type);
        editor.putString(KEY_IsDDO_Head, isddohead);
        editor.putString(KEY_IsSection_Head, issectionhead);
        editor.putString(KEY_USER_NAME, name);
        editor.putString(KEY_USER_ID, userId);
        editor.putString(KEY_UID, uid);
        editor.putString(KEY_USERTYPE, usertype);
        editor.putString(KEY_GMAIL, gmail);
        editor.putString(KEY_USER_MOBILE, usermob);
        editor.putString(KEY_USER_COIN, usercoin);
        editor.putString(KEY_ddocode, ddocode);
        editor.putString(KEY_seatno, seatno);
        editor.putString(KEY_SECTIONNAME,sectionname);
        editor.commit();

    }

    // Methods to return the stored value of session data
    public HashMap<String, String> getData() {

        // A fresh map is built on every call, so edits to it never reach the preferences file. The
        // login flag is not included; use isLogin for that.
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_USERTYPE, pre.getString(KEY_USERTYPE, null));
        user.put(KEY_TYPE, pre.getString(KEY_TYPE, null));
        user.put(KEY_UID, pre.getString(KEY_UID, null));
        user.put(KEY_USER_ID, pre.getString(KEY_USER_ID, null));

        user.put(KEY_USER_COIN, pre.getString(KEY_USER_COIN, null));
        user.put(KEY_ddocode, pre.getString(KEY_ddocode, null));
        user.put(KEY_SECTIONNAME, pre.getString(KEY_SECTIONNAME, null));
        user.put(KEY_seatno, pre.getString(KEY_seatno, null));
        user.put(KEY_DACKTYPE, pre.getString(KEY_DACKTYPE, null));

        user.put(KEY_USER_MOBILE, pre.getString(KEY_USER_MOBILE, null));
        user.put(KEY_GMAIL, pre.getString(KEY_GMAIL, null));
        user.put(KEY_USER_NAME, pre.getString(KEY_USER_NAME, null));
        user.put(KEY_ADHAR_ID, pre.getString(KEY_ADHAR_ID, null));
        user.put(KEY_IsDDO_Head, pre.getString(KEY_IsDDO_Head, null));
        user.put(KEY_IsSection_Head, pre.getString(KEY_IsSection_Head, null));
        //second parameter is a default value, null is returned if the key is missing
        return user;
    }

    public void isLogout() {

        // clear removes every key in this file, including the login flag, so afterward isLogin
        // returns false and getData maps every key to null.
        editor.clear();
        editor.commit();

        Intent i = new Intent(context, LoginActivity.class);
        // NEW_TASK lets the login screen start from a context that need not be an Activity.
        // CLEAR_TOP removes activities above an existing login instance in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(i);
    }

    //Get login State
    public boolean isLogin() {
        // Returns false when loginData was never called or after isLogout.
        return pre.getBoolean(Is_LOGIN, false);
    }


    //Method to store user coin in sharedpreferences
    public void addUserCoin(String coin) {

        // Only the coin value is replaced; the other profile keys stay as loginData stored them.
        editor.putString(KEY_USER_COIN, coin);
        editor.commit();

    }
}
