/*
 * Runs an aptitude quiz of four-option questions read from the local Aptitude_Questions.db, in the
 * table named by the static AptiBegins.tablename1, which is saved and restored across activity
 * recreation. onCreate shows the row with Ques_id 1, and nxt and pre parse the id shown in
 * textView1 and load the row one after or before it. A tapped option turns red, then check turns
 * green the option matching the letter on the ans button. The interstitial loaded at start is
 * shown on leaving if ready, and showanswer shows the solution in a dialog with a store link.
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
import android.os.Handler;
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

public class Testone extends AppCompatActivity {

 Runnable runnable;
 Handler handler;
 AdView adView;
 private InterstitialAd interstitial;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
 super.onCreate(savedInstanceState);
 // In a process that Android started anew, the topic comes back from the saved state.
 if (savedInstanceState != null)
 AptiBegins.tablename1 = savedInstanceState.getString("tablename1");
 setContentView(R.layout.testoneapti);

	 Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
	 setSupportActionBar(toolbar);
	 getSupportActionBar().setDisplayHomeAsUpEnabled(true);

 adView = (AdView) this.findViewById(R.id.adView);
 // The interstitial is requested once here; onBackPressed and displayInterstitial check isLoaded
 // before showing it.
 interstitial = new InterstitialAd(Testone.this);
 interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
 AdRequest adRequest = new AdRequest.Builder().build();
 interstitial.loadAd(adRequest);
 interstitial.setAdListener(new AdListener() {
 public void onAdClosed() {
 displayInterstitial();

 }

 });

 adView.loadAd(adRequest);
 TextView txtque = (TextView) findViewById(R.id.textView1);
 Button b2 = (Button) findViewById(R.id.quee);
 Button b3 = (Button) findViewById(R.id.o1);
 Button b4 = (Button) findViewById(R.id.o2);
 Button b5 = (Button) findViewById(R.id.o3);
 Button b6 = (Button) findViewById(R.id.o4);
 Button b7 = (Button) findViewById(R.id.ans);
 Button b8 = (Button) findViewById(R.id.sol);

 SQLiteDatabase objdb = openOrCreateDatabase("Aptitude_Questions.db", MODE_PRIVATE, null);
 // Cursor indexes follow this order: 1 Ques_id, 2 Question, 3 to 6 the four options, 7 Answer, 8
 // Solution; rowid at index 0 is not read.
 String[] columns = { "rowid", "Ques_id", "Question", "Option_1",	"Option_2", "Option_3", "Option_4", "Answer", "Solution" };
 String[] args = { "1" };
 // The table name comes from AptiBegins.tablename1, restored at the top of onCreate, so that
 // restore must precede this query.
 Cursor cur = objdb.query(AptiBegins.tablename1, columns, "Ques_id=?", args, null, null, null,null);

 while (cur.moveToNext()) {

 String q = cur.getString(1);
 String qque = cur.getString(2);
 String w = cur.getString(3);
 String w1 = cur.getString(4);
 String w2 = cur.getString(5);
 String w3 = cur.getString(6);
 String w5 = cur.getString(7);
 String w6 = cur.getString(8);
 // textView1 holds the Ques_id that nxt and pre step from, and the ans button holds the letter
 // that check compares.
 txtque.setText(q);
 b2.setText(qque);
 b3.setText(w);
 b4.setText(w1);
 b5.setText(w2);
 b6.setText(w3);
 b7.setText(w5);
 b8.setText(w6);
 }
 cur.close();
 objdb.close();

 }

 @Override
 protected void onSaveInstanceState(Bundle outState) {
 super.onSaveInstanceState(outState);
 // Saves the static table name; onCreate reads it back under the same key.
 outState.putString("tablename1", AptiBegins.tablename1);
 }

	 @Override
	 public boolean onOptionsItemSelected(MenuItem item)
	 {
		 switch (item.getItemId())
		  {
			 // The up arrow reuses onBackPressed, so it also shows a loaded interstitial before
			 // finishing.
			 case android.R.id.home:
				 onBackPressed();
				 return true;
			 default:
				 return super.onOptionsItemSelected(item);
		 }

	  }

 public void displayInterstitial() {
 if (interstitial.isLoaded()) {
 interstitial.show();
 }
 }

 /**
  * Shows the interstitial only if it has loaded, and calls finish in both cases.
  */
 public void onBackPressed() {
 if (interstitial.isLoaded()) {
 interstitial.show();
 }
 finish();
 }

 /**
  * Loads the question after the one shown: text "7" in textView1 queries Ques_id "8". With no
  * matching row nothing is updated, so the last question stays on screen; text that is not a whole
  * number makes parseInt throw.
  */
 public void nxt(View v) {
 TextView txtque = (TextView) findViewById(R.id.textView1);
 Button b2 = (Button) findViewById(R.id.quee);
 Button b3 = (Button) findViewById(R.id.o1);
 Button b4 = (Button) findViewById(R.id.o2);
 Button b5 = (Button) findViewById(R.id.o3);
 Button b6 = (Button) findViewById(R.id.o4);
 // b8 is sol and b9 is ans here; pre swaps these two names.
 Button b8 = (Button) findViewById(R.id.sol);
 Button b9 = (Button) findViewById(R.id.ans);
 String e = txtque.getText().toString();
 int a = Integer.parseInt(e);
 int b = (a + 1);
 String c = String.valueOf(b);

 SQLiteDatabase objdb = openOrCreateDatabase("Aptitude_Questions.db", MODE_PRIVATE, null);
 String[] columns = { "rowid", "Ques_id", "Question", "Option_1",
 "Option_2", "Option_3", "Option_4", "Answer", "Solution" };
 String[] args = { c };
 Cursor cur = objdb.query(AptiBegins.tablename1, columns, "Ques_id=?",
 args, null, null, null, null);

 while (cur.moveToNext()) {

 String q = cur.getString(1);
 String qque = cur.getString(2);
 String w = cur.getString(3);
 String w1 = cur.getString(4);
 String w2 = cur.getString(5);
 String w3 = cur.getString(6);
 String w7 = cur.getString(7);
 String w6 = cur.getString(8);

 txtque.setText(q);
 b2.setText(qque);
 b3.setText(w);
 b4.setText(w1);
 b5.setText(w2);
 b6.setText(w3);
 b9.setText(w7);
 b8.setText(w6);
 // Resetting to the selector drawable clears the answer colours, but only when a row was found.
 b3.setBackgroundResource(R.drawable.button_selector);
 b4.setBackgroundResource(R.drawable.button_selector);
 b5.setBackgroundResource(R.drawable.button_selector);
 b6.setBackgroundResource(R.drawable.button_selector);

 }
 cur.close();
 objdb.close();

 }

 /**
  * Loads the question before the one shown, id minus one; from 1 it asks for "0" and, with no such
  * row, leaves the screen as it is.
  */
 public void pre(View v) {

 TextView txtque = (TextView) findViewById(R.id.textView1);
 Button b2 = (Button) findViewById(R.id.quee);
 Button b3 = (Button) findViewById(R.id.o1);
 Button b4 = (Button) findViewById(R.id.o2);
 Button b5 = (Button) findViewById(R.id.o3);
 Button b6 = (Button) findViewById(R.id.o4);
 Button b8 = (Button) findViewById(R.id.ans);
 Button b9 = (Button) findViewById(R.id.sol);
 String e = txtque.getText().toString();
 int a = Integer.parseInt(e);
 int b = (a - 1);
 String c = String.valueOf(b);

 SQLiteDatabase objdb = openOrCreateDatabase("Aptitude_Questions.db", MODE_PRIVATE, null);
 String[] columns = { "rowid", "Ques_id", "Question", "Option_1",
 "Option_2", "Option_3", "Option_4", "Answer", "Solution" };
 String[] args = { c };
 Cursor cur = objdb.query(AptiBegins.tablename1, columns, "Ques_id=?",
 args, null, null, null, null);

 while (cur.moveToNext()) {

 String q = cur.getString(1);
 String qque = cur.getString(2);
 String w = cur.getString(3);
 String w1 = cur.getString(4);
 String w2 = cur.getString(5);
 String w3 = cur.getString(6);
 String w5 = cur.getString(7);
 String w6 = cur.getString(8);
 txtque.setText(q);
 b2.setText(qque);
 b3.setText(w);
 b4.setText(w1);
 b5.setText(w2);
 b6.setText(w3);
 b8.setText(w5);
 b9.setText(w6);
 b3.setBackgroundResource(R.drawable.button_selector);
 b4.setBackgroundResource(R.drawable.button_selector);
 b5.setBackgroundResource(R.drawable.button_selector);
 b6.setBackgroundResource(R.drawable.button_selector);

 }
 cur.close();
 objdb.close();

 }

 /**
  * Shows the sol button's text, the Solution column, in a dialog; the Rate Us button opens the
  * store app, falls back to the web page, and shows a toast if neither opens.
  */
 public void showanswer(View v) {

 Button b9 = (Button) findViewById(R.id.sol);
 String ansn1 = b9.getText().toString();
 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Testone.this);
 alertDialogBuilder
 .setTitle("Aptitude AnswerKey")
 .setMessage(ansn1)
 .setCancelable(true)

 .setPositiveButton("Rate Us",
 new DialogInterface.OnClickListener() {
 public void onClick(DialogInterface dialog,
 int id) {

 Intent myIntent1;
 myIntent1 = new Intent(Intent.ACTION_VIEW);
 myIntent1.setData(Uri
 .parse("market://details?id=com.example.aptitudetest"));
 if (MyStartActivity1(myIntent1) == false) {
 myIntent1
 .setData(Uri
 .parse("https://play.google.com/store/apps/details?id=com.example.aptitudetest"));
 if (MyStartActivity1(myIntent1) == false) {
 Toast.makeText(
 Testone.this,
 "Could not open Android market, please install the market app.",
 Toast.LENGTH_SHORT)
 .show();
 }
 }

 }
 })

 .setNegativeButton("Remind Me",
 new DialogInterface.OnClickListener() {
 public void onClick(DialogInterface dialog, int id) {

 }
 });

 AlertDialog alertDialog = alertDialogBuilder.create();

 alertDialog.show();

 }

 /**
  * True when startActivity succeeds and false on ActivityNotFoundException, which the caller uses
  * to choose its fallback.
  */
 private boolean MyStartActivity1(Intent aIntent) {
 try {
 startActivity(aIntent);
 return true;
 } catch (ActivityNotFoundException e) {
 return false;
 }
 }

 /**
  * Maps the answer letter to an option, A to o1 through D to o4, and paints it green; lowercase or
  * any other text matches nothing, since equals is case-sensitive.
  */
 public void check() {
 Button b7 = (Button) findViewById(R.id.ans);
 Button b3 = (Button) findViewById(R.id.o1);
 Button b4 = (Button) findViewById(R.id.o2);
 Button b5 = (Button) findViewById(R.id.o3);
 Button b6 = (Button) findViewById(R.id.o4);
 String ansn = b7.getText().toString();
 if (ansn.equals("A"))

 b3.setBackgroundColor(Color.GREEN);

 else if (ansn.equals("B"))
 b4.setBackgroundColor(Color.GREEN);

 else if (ansn.equals("C"))
 b5.setBackgroundColor(Color.GREEN);

 else if (ansn.equals("D"))
 b6.setBackgroundColor(Color.GREEN);

 }

 /**
  * Paints the tapped option red before check runs, so if it is the answer, check overwrites the
  * red with green; with answer "B", tapping o1 leaves o1 red and o2 green.
  */
 public void o1(View v) {
 Button b3 = (Button) findViewById(R.id.o1);
 b3.setBackgroundColor(Color.RED);
 check();

 }

 public void o2(View v) {
 Button b4 = (Button) findViewById(R.id.o2);
 b4.setBackgroundColor(Color.RED);
 check();

 }

 public void o3(View v) {
 Button b5 = (Button) findViewById(R.id.o3);
 b5.setBackgroundColor(Color.RED);
 check();

 }

 /**
  * Handler for the last of the four options, matching the four letters check knows.
  */
 public void o4(View v) {
 Button b6 = (Button) findViewById(R.id.o4);
 b6.setBackgroundColor(Color.RED);
 check();
 }

 }
