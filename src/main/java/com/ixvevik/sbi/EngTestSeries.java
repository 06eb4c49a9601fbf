/*
 * Runs a five-option English quiz screen backed by engtest.db, reading questions from the table
 * named by the static EnglishTestActivity.tablename1. onCreate shows Ques_id 1. nxt and pre parse
 * the id in textView1, step it by one and query again, so the displayed id is the only position
 * state. Each load writes the answer digit onto the ans button, where check and showanswer read it
 * back. Tapping an option paints it red, then check paints the keyed option green; the
 * interstitial shows on Back or Home when loaded.
 */
package com.ixvevik.sbi;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class EngTestSeries extends AppCompatActivity {

        AdView adView;
    /**
     * Created and loaded in onCreate; each show first checks isLoaded, so an unfinished load shows
     * nothing.
     */
    private InterstitialAd interstitial;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // In a process that Android started anew, the topic comes back from the saved state.
            if (savedInstanceState != null)
                EnglishTestActivity.tablename1 = savedInstanceState.getString("tablename1");

            setContentView(R.layout.engtestone);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            adView = (AdView) this.findViewById(R.id.adView);

            //interstitial ad
            interstitial = new InterstitialAd(this);
    // Insert the Ad Unit ID
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // The same request is used for the interstitial and the banner.
            AdRequest adRequest = new AdRequest.Builder().build();



            interstitial.loadAd(adRequest);

            // When the interstitial is closed, displayInterstitial tries to show an ad again,
            // which happens only if isLoaded is true.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    displayInterstitial();
                }
            });
            adView.loadAd(adRequest);

            // The ans button holds the answer digit that check and showanswer read; o5 carries the
            // fifth option.
            TextView tView1=(TextView)findViewById(R.id.textView1);
            Button button0=(Button)findViewById(R.id.quee);
            Button button1=(Button)findViewById(R.id.o1);
            Button button2=(Button)findViewById(R.id.o2);
            Button button3=(Button)findViewById(R.id.o3);
            Button button4=(Button)findViewById(R.id.o4);
            Button button9 =(Button)findViewById(R.id.o5);
            Button button8=(Button)findViewById(R.id.ans);



            SQLiteDatabase sql = this.openOrCreateDatabase("engtest.db", Context.MODE_PRIVATE, null);
            // Indices follow this array: 1 Ques_id, 2 Question, 3 to 7 options one to five, 8
            // Answer. This table has no solution column, so the answer itself is what showanswer
            // displays.
            String [] names = { "rowid", "Ques_id", "Question","Option_1","Option_2","Option_3","Option_4","Option_5","Answer" };

            // start with question number 1
            String[] values = { "1" };
            // EnglishTestActivity.tablename1 names the table, so it must be set, or restored
            // above, before this query runs.
            Cursor cursor = sql.query(EnglishTestActivity.tablename1, names, "Ques_id=?", values, null, null, null, null);

            // No matching row leaves the layout text unchanged; with duplicate ids, the last row's
            // values remain.
            while(cursor.moveToNext())
            {
                // the question number is shown in textView1
                String quesId = cursor.getString(1);
                String question = cursor.getString(2);
                String option1= cursor.getString(3);
                String option2= cursor.getString(4);
                String option3= cursor.getString(5);
                String option4= cursor.getString(6);
                String option5= cursor.getString(7);
                String answer = cursor.getString(8);

                tView1.setText(quesId);
                button0.setText(question);
                button1.setText(option1);
                button2.setText(option2);
                button3.setText(option3);
                button4.setText(option4);
                button8.setText(answer);
                button9.setText(option5);

            }
            cursor.close();
            sql.close();
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Uses the key that onCreate reads when it restores EnglishTestActivity.tablename1.
            outState.putString("tablename1", EnglishTestActivity.tablename1);
        }






        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Home is sent to onBackPressed and reported as handled; other items fall through to
            // the superclass.
            boolean bReturn=true;
            switch (item.getItemId()) {
                case android.R.id.home:
                   onBackPressed();
                    break;
                default:
                    bReturn= super.onOptionsItemSelected(item);
                    break;
            }
            return bReturn;
        }


    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
        // The screen closes whether or not an interstitial was shown.
        finish();
    }
    /**
     * Unlike the computer quiz, moving forward here shows no interstitial.
     */
    public void nxt(View view) {
        TextView tView1 = (TextView) findViewById(R.id.textView1);
        Button button0 = (Button) findViewById(R.id.quee);
        Button button1 = (Button) findViewById(R.id.o1);
        Button button2 = (Button) findViewById(R.id.o2);
        Button button3 = (Button) findViewById(R.id.o3);
        Button button4 = (Button) findViewById(R.id.o4);
        Button button9 =(Button)findViewById(R.id.o5);
        Button button8 = (Button) findViewById(R.id.ans);

        // textView1 is the only position record: "7" gives 8, and the query asks for Ques_id "8".
        // Non-numeric text makes parseInt throw NumberFormatException.
        String ques = tView1.getText().toString();
        int quesno = Integer.parseInt(ques);
        int quesno1 = quesno + 1;
        String questionno = String.valueOf(quesno1);


        SQLiteDatabase sql = this.openOrCreateDatabase("engtest.db", Context.MODE_PRIVATE, null);
        String[] names = {"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Option_5", "Answer"};

        String[] values = {questionno};
        Cursor cursor = sql.query(EnglishTestActivity.tablename1, names, "Ques_id=?", values, null, null, null, null);

        // If the next id has no row, nothing updates: the id, the texts and any red or green marks
        // from the last tap stay as they were.
        while (cursor.moveToNext()) {
            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String option5= cursor.getString(7);
            String answer = cursor.getString(8);


            tView1.setText(quesId);
            button0.setText(question);
            button1.setText(option1);
            button2.setText(option2);
            button3.setText(option3);
            button4.setText(option4);
            button8.setText(answer);
            button9.setText(option5);

            // Replaces the plain colours set by the option handlers and check with the normal
            // selector on all five options, including o5.
            button1.setBackgroundResource(R.drawable.button_selector);


            button2.setBackgroundResource(R.drawable.button_selector);

            button3.setBackgroundResource(R.drawable.button_selector);



            button4.setBackgroundResource(R.drawable.button_selector);


            button9.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        sql.close();

    }

    public void pre(View view) {

        TextView tView1 = (TextView) findViewById(R.id.textView1);
        Button button0 = (Button) findViewById(R.id.quee);
        Button button1 = (Button) findViewById(R.id.o1);
        Button button2 = (Button) findViewById(R.id.o2);
        Button button3 = (Button) findViewById(R.id.o3);
        Button button4 = (Button) findViewById(R.id.o4);
        Button button9 =(Button)findViewById(R.id.o5);
        Button button8 = (Button) findViewById(R.id.ans);


        String ques = tView1.getText().toString();
        int quesno = Integer.parseInt(ques);
        // From question 1 this asks for Ques_id "0"; without such a row the loop is skipped and
        // question 1 stays on screen.
        int quesno1 = quesno - 1;
        String questionno = String.valueOf(quesno1);


        SQLiteDatabase sql = this.openOrCreateDatabase("engtest.db", Context.MODE_PRIVATE, null);
        String[] names = {"rowid", "Ques_id", "Question", "Option_1", "Option_2", "Option_3", "Option_4", "Option_5", "Answer"};

        String[] values = {questionno};
        Cursor cursor = sql.query(EnglishTestActivity.tablename1, names, "Ques_id=?", values, null, null, null, null);

        while (cursor.moveToNext()) {
            String quesId = cursor.getString(1);
            String question = cursor.getString(2);
            String option1 = cursor.getString(3);
            String option2 = cursor.getString(4);
            String option3 = cursor.getString(5);
            String option4 = cursor.getString(6);
            String option5= cursor.getString(7);
            String answer = cursor.getString(8);


            tView1.setText(quesId);
            button0.setText(question);
            button1.setText(option1);
            button2.setText(option2);
            button3.setText(option3);
            button4.setText(option4);
            button8.setText(answer);
            button9.setText(option5);

            button1.setBackgroundResource(R.drawable.button_selector);


            button2.setBackgroundResource(R.drawable.button_selector);

            button3.setBackgroundResource(R.drawable.button_selector);



            button4.setBackgroundResource(R.drawable.button_selector);


            button9.setBackgroundResource(R.drawable.button_selector);
        }
        cursor.close();
        sql.close();


    }

    /**
     * Builds a cancelable dialog with Rate Us and Remind Me buttons around the stored answer; the
     * title is the same as in the computer quiz.
     */
    public void showanswer(View view) {

        // The dialog shows the current question's answer, held by the ans button.
        Button button8 = (Button) findViewById(R.id.ans);
        String solution = button8.getText().toString();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);

        // set title
        alertDialogBuilder.setTitle("Aptitude AnswerKey");

        // set dialog message
        alertDialogBuilder
                .setMessage(solution)
                .setCancelable(true)
                .setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        // Tries the store app's market: link first, then the web store page with
                        // the same intent, and shows a toast only when neither can be opened.
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.example.quizapp"));
                        boolean marketFound = MyStartActivity1(intent);
                        if (!marketFound) {
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.quizapp"));
                            boolean marketFound1 = MyStartActivity1(intent);
                            if (!marketFound1) {
                                Toast.makeText(EngTestSeries.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .setNegativeButton("Remind Me",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Returns false instead of throwing when no activity handles the intent, which lets the caller
     * fall back to the web page.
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
     * Maps the answer digit "1" to "5" on the ans button to o1 through o5; o5 is held in the local
     * button6. Any other text leaves every option uncoloured.
     */
    public void check(){
        Button button5 = (Button) findViewById(R.id.ans);
        Button button1 = (Button) findViewById(R.id.o1);
        Button button2 = (Button) findViewById(R.id.o2);
        Button button3 = (Button) findViewById(R.id.o3);
        Button button4 = (Button) findViewById(R.id.o4);
        Button button6 = (Button) findViewById(R.id.o5);

        String answer=button5.getText().toString();



        if(answer.equals("1")){
            button1.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("2")){
            button2.setBackgroundColor(Color.GREEN);
        }
        else if(answer.equals("3")){
            button3.setBackgroundColor(Color.GREEN);
        }	else if(answer.equals("4")){
            button4.setBackgroundColor(Color.GREEN);
        }

        else if(answer.equals("5")){
            button6.setBackgroundColor(Color.GREEN);
        }


    }

    /**
     * Each handler marks its own option red and then calls check, which can turn it green again.
     * With answer "5", tapping o2 leaves o2 red and o5 green, while tapping o5 ends green.
     */
    public void o1(View v){
        Button wrong=(Button)findViewById(R.id.o1);
        wrong.setBackgroundColor(Color.RED);
        check();
    }
    public void o2(View v){
        Button wrong=(Button)findViewById(R.id.o2);
        wrong.setBackgroundColor(Color.RED);
        check();
    }
    public void o3(View v){
        Button wrong=(Button)findViewById(R.id.o3);
        wrong.setBackgroundColor(Color.RED);
        check();
    }
    public void o4(View v){
        Button wrong=(Button)findViewById(R.id.o4);
        wrong.setBackgroundColor(Color.RED);
        check();
    }
    public void o5(View v){
        Button wrong=(Button)findViewById(R.id.o5);
        wrong.setBackgroundColor(Color.RED);
        check();
    }

    }
