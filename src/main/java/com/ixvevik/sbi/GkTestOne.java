/*
 * Shows one multiple-choice question at a time from a topic table in Bankgk.db, paging by question
 * number and marking answers by colour. The table name comes from the static
 * GkActivity.tablename1. onSaveInstanceState stores that name and onCreate restores it. onCreate
 * starts at Qid 1, while nxt and pre read the number shown in textView1 and query one above or
 * below it. The answer letter and the solution are kept as the text of the ans and sol buttons, so
 * check and showanswer read them back from the views rather than from fields. A banner ad and an
 * interstitial load in onCreate, and the interstitial is shown on back navigation.
 */
package com.ixvevik.sbi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GkTestOne extends AppCompatActivity {
    AdView adView;
    /**
     * Full-screen ad, loaded once in onCreate; displayInterstitial and onBackPressed show it only
     * when isLoaded reports true.
     */
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In a process that Android started anew, the topic comes back from the saved state.
        if (savedInstanceState != null)
            GkActivity.tablename1 = savedInstanceState.getString("tablename1");
        setContentView(R.layout.gktestone);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adView = (AdView) this.findViewById(R.id.adView);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // When the user closes the interstitial, displayInterstitial runs and shows it again only
        // if isLoaded is true at that moment.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                displayInterstitial();
            }
        });
        // The banner reuses the AdRequest built for the interstitial.
        adView.loadAd(adRequest);
        TextView tView1 = (TextView) this.findViewById(R.id.textView1);
        Button que = (Button) this.findViewById(R.id.quee);
        Button op1 = (Button) this.findViewById(R.id.o1);
        Button op2 = (Button) this.findViewById(R.id.o2);
        Button op3 = (Button) this.findViewById(R.id.o3);
        Button op4 = (Button) this.findViewById(R.id.o4);
        Button op5 = (Button) this.findViewById(R.id.o5);
        Button ans = (Button) this.findViewById(R.id.ans);
        Button sol = (Button) this.findViewById(R.id.sol);
        // The database is opened here and closed at the end of this method; nxt and pre each open
        // it afresh rather than holding it in a field.
        SQLiteDatabase sql = openOrCreateDatabase("Bankgk.db", MODE_PRIVATE, null);
        // The cursor indexes below follow this array: 0 is rowid (not read), 1 Qid, 2 Question, 3
        // to 7 the five options, 8 Answer and 9 Solution. Reordering the array changes what each
        // getString reads.
        String[] columns = {"rowid", "Qid", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Option_5", "Answer", "Solution"};
        // The first screen always asks for Qid 1.
        String[] selectionArgs = {"1"};
        Cursor cursor = sql.query(GkActivity.tablename1, columns, "Qid=?", selectionArgs, null, null, null, null);
        // Every matching row overwrites the same views, so if two rows share a Qid the last one
        // returned stays on screen; with no match the layout's own text remains.
        while (cursor.moveToNext()) {
            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String option5 = cursor.getString(7);
            String answer = cursor.getString(8);
            String solution = cursor.getString(9);
            // nxt and pre parse this Qid to find the neighbouring question, so it must hold a
            // plain integer.
            tView1.setText(quesId);
            que.setText(question);
            op1.setText(option1);
            op2.setText(option2);
            op3.setText(option3);
            op4.setText(option4);
            op5.setText(option5);
            // Answer and Solution are stored as button text so that check and showanswer can read
            // them back from these views.
            ans.setText(answer);
            sol.setText(solution);
        }
        cursor.close();
        sql.close();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate under the same key.
        outState.putString("tablename1", GkActivity.tablename1);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow goes through onBackPressed, so it also shows a loaded
                // interstitial before finishing.
                onBackPressed();
                retval = true;
                break;
            default:
                retval = super.onOptionsItemSelected(item);
        }
        return retval;
    }

    /**
     * Called from the ad listener's onAdClosed as well as usable on its own.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        // If ads are not available, do nothing.
    }
    @Override
    public void onBackPressed() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        // finish runs whether or not the ad was shown, so leaving never waits on the ad.
        finish();
    }
    /**
     * Moves forward by one: if textView1 shows 7, the row with Qid 8 replaces the screen. If no
     * row has Qid 8, the loop body never runs, so the question and the option colours stay as they
     * were. Integer.parseInt throws NumberFormatException when textView1 does not hold an integer.
     */
    public void nxt(View view){
        TextView tView1 = (TextView) this.findViewById(R.id.textView1);
        Button que = (Button) this.findViewById(R.id.quee);
        Button op1 = (Button) this.findViewById(R.id.o1);
        Button op2 = (Button) this.findViewById(R.id.o2);
        Button op3 = (Button) this.findViewById(R.id.o3);
        Button op4 = (Button) this.findViewById(R.id.o4);
        Button op5 = (Button) this.findViewById(R.id.o5);
        Button sol = (Button) this.findViewById(R.id.sol);
        Button ans = (Button) findViewById(R.id.ans);
        String ques=tView1.getText().toString();
        int no=Integer.parseInt(ques)+1;
        String questionno=String.valueOf(no);
        SQLiteDatabase sql = openOrCreateDatabase("Bankgk.db", MODE_PRIVATE, null);
        String[] columns = {"rowid", "Qid", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Option_5", "Answer", "Solution"};
        String[] selectionArgs1 = {questionno};
        Cursor cursor = sql.query(GkActivity.tablename1, columns, "Qid=?", selectionArgs1, null, null, null, null);
        while (cursor.moveToNext()) {
            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String option5 = cursor.getString(7);
            String answer = cursor.getString(8);
            String solution = cursor.getString(9);
            tView1.setText(quesId);
            que.setText(question);
            op1.setText(option1);
            op2.setText(option2);
            op3.setText(option3);
            op4.setText(option4);
            op5.setText(option5);
            ans.setText(answer);
            sol.setText(solution);
            // Resets the option backgrounds from the red and green that the o-handlers and check
            // set. onCreate needs no reset because its layout is fresh.
            op1.setBackgroundResource(R.drawable.button_selector);
            op2.setBackgroundResource(R.drawable.button_selector);
            op3.setBackgroundResource(R.drawable.button_selector);
            op4.setBackgroundResource(R.drawable.button_selector);
            op5.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        sql.close();
    }
    /**
     * Mirror of nxt going back, so 8 becomes 7. At Qid 1 it asks for Qid 0, and if no row has that
     * Qid nothing changes on screen.
     */
    public void pre(View view){
        TextView tView1 = (TextView) this.findViewById(R.id.textView1);
        Button que = (Button) this.findViewById(R.id.quee);
        Button op1 = (Button) this.findViewById(R.id.o1);
        Button op2 = (Button) this.findViewById(R.id.o2);
        Button op3 = (Button) this.findViewById(R.id.o3);
        Button op4 = (Button) this.findViewById(R.id.o4);
        Button op5 = (Button) this.findViewById(R.id.o5);
        Button ans = (Button) findViewById(R.id.ans);
        Button sol = (Button) this.findViewById(R.id.sol);
        String ques=tView1.getText().toString();
        int no=Integer.parseInt(ques)-1;
        String questionno=String.valueOf(no);
        SQLiteDatabase sql = openOrCreateDatabase("Bankgk.db", MODE_PRIVATE, null);
        String[] columns = {"rowid", "Qid", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Option_5", "Answer", "Solution"};
        String[] selectionArgs1 = {questionno};
        Cursor cursor = sql.query(GkActivity.tablename1, columns, "Qid=?", selectionArgs1, null, null, null, null);
        while (cursor.moveToNext()) {
            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String option5 = cursor.getString(7);
            String answer = cursor.getString(8);
            String solution = cursor.getString(9);
            tView1.setText(quesId);
            que.setText(question);
            op1.setText(option1);
            op2.setText(option2);
            op3.setText(option3);
            op4.setText(option4);
            op5.setText(option5);
            ans.setText(answer);
            sol.setText(solution);
            op1.setBackgroundResource(R.drawable.button_selector);
            op2.setBackgroundResource(R.drawable.button_selector);
            op3.setBackgroundResource(R.drawable.button_selector);
            op4.setBackgroundResource(R.drawable.button_selector);
            op5.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        sql.close();
    }
    /**
     * Shows the text held by the sol button in a cancelable dialog. The positive button leads to
     * the app's store page, and the negative one only closes the dialog.
     */
    public void showanswer(View v) {
        Button button8 = (Button) this.findViewById(R.id.sol);
        String solution = button8.getText().toString();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("Gk AnswerKey")
                .setMessage(solution)
                .setCancelable(true)
                .setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.example.quizapp"));
                        // The store-app link is tried first. If no activity can handle it, the
                        // same page is tried as a web address, and a toast appears only when both
                        // attempts fail.
                        if (!MyStartActivity1(intent)) {
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.quizapp"));
                            if (!MyStartActivity1(intent)) {
                                Toast.makeText(GkTestOne.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                })
                .setNegativeButton("Remind Me",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Returns false instead of throwing when no installed activity matches the intent, so callers
     * can try a fallback.
     */
    private boolean MyStartActivity1(Intent aIntent) {
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }
    /**
     * Paints the correct option green using the letter in the ans button: A to E map to o1 to o5,
     * so answer "C" colours o3. Matching is exact and case-sensitive, so any other text, such as
     * "c", colours nothing.
     */
    public void check() {
        Button button1 = (Button) this.findViewById(R.id.ans);
        Button button2 = (Button) this.findViewById(R.id.o1);
        Button button3 = (Button) this.findViewById(R.id.o2);
        Button button4 = (Button) this.findViewById(R.id.o3);
        Button button5 = (Button) this.findViewById(R.id.o4);
        Button button6 = (Button) this.findViewById(R.id.o5);
        String answer=button1.getText().toString();
        if(answer.equals("A")) {
            button2.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("B")) {
            button3.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("C")) {
            button4.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("D")) {
            button5.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("E"))
        {button6.setBackgroundColor(Color.GREEN);}
    }
    /**
     * Marks the tapped option red first, then check paints the correct one green. When the tapped
     * option is the correct one, green overwrites red, so a right answer shows only green. o2 to
     * o5 follow the same order.
     */
    public void o1(View view){
        Button button1 = (Button) this.findViewById(R.id.o1);
        button1.setBackgroundColor(Color.RED);
        check();
    }
    public void o2(View view){
        Button button1 = (Button) this.findViewById(R.id.o2);
        button1.setBackgroundColor(Color.RED);
        check();
    }
    public void o3(View view){
        Button button1 = (Button) this.findViewById(R.id.o3);
        button1.setBackgroundColor(Color.RED);
        check();
    }
    public void o4(View view){
        Button button1 = (Button) this.findViewById(R.id.o4);
        button1.setBackgroundColor(Color.RED);
        check();
    }
    /**
     * Same as o1 for the fifth option, which check turns green only when the answer letter is E.
     */
    public void o5(View view){
        Button button1 = (Button) this.findViewById(R.id.o5);
        button1.setBackgroundColor(Color.RED);
        check();
    }


}
