/*
 * Shows one multiple-choice question at a time from the table named by EnglishActivity.tablename1
 * in the local database Verbal_Ability.db. onCreate loads the row with Ques_id 1. nxt and pre read
 * the current id back from textView1, step it by one and load that row into the same views, so the
 * screen itself holds the position. The answer letter is kept as the text of the ans button:
 * tapping an option paints it red, then check paints the option named by the letter green, and
 * showanswer shows the letter in a dialog. An interstitial ad loads on create and is shown, if
 * ready, when the user leaves.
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

public class EngTestone extends AppCompatActivity {



	
	/**
	 * Loaded once in onCreate and read by displayInterstitial and onBackPressed; an ad is shown
	 * only after isLoaded reports true.
	 */
	private InterstitialAd interstitial;

	/**
	 * Sets up the toolbar and ads, then fills the views from the first question, so the topic must
	 * be known before the query runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// In a process that Android started anew, the topic comes back from the saved state.
		if (savedInstanceState != null)
			EnglishActivity.tablename1 = savedInstanceState.getString("tablename1");
		setContentView(R.layout.engtestoneback);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Shows the toolbar's Up arrow, whose press reaches onOptionsItemSelected as
		// android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Create the interstitial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial
		interstitial.loadAd(adRequest);

		// Show the interstitial again when it is closed
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				displayInterstitial();
			}
		});

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1);



		TextView tView1=(TextView)findViewById(R.id.textView1);

		Button questionButton=(Button) findViewById(R.id.quee);
		Button option1Button=(Button) findViewById(R.id.o1); 
		Button option2Button=(Button) findViewById(R.id.o2);
		Button option3Button=(Button) findViewById(R.id.o3); 
		Button option4Button=(Button) findViewById(R.id.o4); 
		Button answerButton=(Button) findViewById(R.id.ans);



		// This is the same file that EnglishActivity copies from its assets before any topic can
		// be opened.
		SQLiteDatabase sql=openOrCreateDatabase("Verbal_Ability.db",MODE_PRIVATE,null);
		// EnglishActivity sets tablename1 before it starts this activity, and a restored screen
		// takes it from its saved state. Only Ques_id is bound as a parameter; the table name goes
		// into the SQL as is.
		String table=EnglishActivity.tablename1;

		// Index 0 is rowid, so getString(1) is Ques_id and getString(7) is the answer; reordering
		// this array shifts every index read below, here and in nxt and pre.
		String[] column ={"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer"};
		// The first question is the one whose Ques_id is 1, and ids are passed to the query as
		// strings.
		String[] value={"1"};
		Cursor resultset=sql.query(table,column,"Ques_id=?", value,null, null, null, null);
		// If several rows share the id, the last one read stays on screen; if none match, the
		// layout's own texts stay.
		while(resultset.moveToNext()){

			// The id goes into textView1, which is where nxt and pre read the current position
			// from.
			tView1.setText(resultset.getString(1));

			questionButton.setText(resultset.getString(2));
			option1Button.setText(resultset.getString(3));
			option2Button.setText(resultset.getString(4));
			option3Button.setText(resultset.getString(5));
			option4Button.setText(resultset.getString(6));
			answerButton.setText(resultset.getString(7));
		}
		// The cursor and database are closed after each load and opened again on every move.
		resultset.close();
		sql.close();

	}

	/**
	 * Saves the static topic so that onCreate can restore it when Android recreates this screen in
	 * a new process.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tablename1", EnglishActivity.tablename1);
	}


	/**
	 * Called from onAdClosed; when no new ad has loaded, isLoaded is false and nothing is shown.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Shows the ad if one is ready, then finishes straight away, whether or not an ad appeared.
	 */
	@Override
	public void onBackPressed() {

		if (interstitial.isLoaded()) {
			interstitial.show();
		}

		finish();



	}
	/**
	 * The Up arrow takes the same path as the back key, so it too may show the ad before
	 * finishing; other items get the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isDone ;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			isDone = true;
			break;
		default:
			isDone = super.onOptionsItemSelected(item);
			break;
		}
		return isDone ;
	}



	/**
	 * Moves to the next question by Ques_id. Example: with textView1 at "5", n becomes 6 and the
	 * row with Ques_id 6 is loaded; if there is none, the loop body never runs and question 5
	 * stays on screen, colours included.
	 */
	public void nxt(View view) {


			TextView textView1=(TextView)findViewById(R.id.textView1);

			Button questionButton=(Button) findViewById(R.id.quee);
			Button option1Button=(Button) findViewById(R.id.o1); 
			Button option2Button=(Button) findViewById(R.id.o2);
			Button option3Button=(Button) findViewById(R.id.o3); 
			Button option4Button=(Button) findViewById(R.id.o4); 
			Button answerButton=(Button) findViewById(R.id.ans);

			String id_number=textView1.getText().toString();
			// Relies on textView1 holding the integer id written by the last successful load.
			int n =Integer.parseInt(id_number);
			n=n+1;
			id_number=String.valueOf(n);
			SQLiteDatabase sql=openOrCreateDatabase("Verbal_Ability.db",MODE_PRIVATE,null);
			String table=EnglishActivity.tablename1;


			String[] column ={"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer"};
			String[] value={id_number};
			Cursor resultset=sql.query(table,column,"Ques_id=?", value, null, null, null, null);
			while(resultset.moveToNext()){
				textView1.setText(resultset.getString(1));
				questionButton.setText(resultset.getString(2));
				option1Button.setText(resultset.getString(3));
				option2Button.setText(resultset.getString(4));
				option3Button.setText(resultset.getString(5));
				option4Button.setText(resultset.getString(6));
				answerButton.setText(resultset.getString(7));



				// Resets the red and green marks from the last question to the normal selector;
				// this happens only when a row was found.
				option1Button.setBackgroundResource(R.drawable.button_selector);
				option2Button.setBackgroundResource(R.drawable.button_selector);
				option3Button.setBackgroundResource(R.drawable.button_selector);
				option4Button.setBackgroundResource(R.drawable.button_selector);




			}
			resultset.close();
			sql.close();

	}
		

	
	/**
	 * Works like nxt but steps back; from question 1 it asks for Ques_id 0, and the screen stays
	 * as it is unless such a row exists.
	 */
	public void pre(View view) {
		TextView textView1=(TextView)findViewById(R.id.textView1);

		Button questionButton=(Button) findViewById(R.id.quee);
		Button option1Button=(Button) findViewById(R.id.o1); 
		Button option2Button=(Button) findViewById(R.id.o2);
		Button option3Button=(Button) findViewById(R.id.o3); 
		Button option4Button=(Button) findViewById(R.id.o4); 
		Button answerButton=(Button) findViewById(R.id.ans);

		String id_number=textView1.getText().toString();

		int n =Integer.parseInt(id_number);
		n=n-1;
		id_number=String.valueOf(n);
		SQLiteDatabase sql=openOrCreateDatabase("Verbal_Ability.db",MODE_PRIVATE,null);
		String table=EnglishActivity.tablename1;

		String[] column ={"rowid","Ques_id","Question","Option_1","Option_2","Option_3","Option_4","Answer"};
		String[] value={id_number};
		Cursor resultset=sql.query(table,column,"Ques_id=?", value, null, null, null, null);
		while(resultset.moveToNext()){
			textView1.setText(resultset.getString(1));
			questionButton.setText(resultset.getString(2));
			option1Button.setText(resultset.getString(3));
			option2Button.setText(resultset.getString(4));
			option3Button.setText(resultset.getString(5));
			option4Button.setText(resultset.getString(6));
			answerButton.setText(resultset.getString(7));


			option1Button.setBackgroundResource(R.drawable.button_selector);
			option2Button.setBackgroundResource(R.drawable.button_selector);
			option3Button.setBackgroundResource(R.drawable.button_selector);
			option4Button.setBackgroundResource(R.drawable.button_selector);


		}
		resultset.close();
		sql.close();
	}

	
	/**
	 * The message is the current question's answer, held by the R.id.ans button.
	 */
	public void showanswer(View view){
		// The ans button carries the answer letter loaded with the question, so no query is needed
		// here.
		Button showansButton=(Button)findViewById(R.id.ans);
		String answer=showansButton.getText().toString();

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EngTestone.this);
		alertDialogBuilder
				.setTitle("EnglishApp AnswerKey")
				.setMessage(answer)
				.setCancelable(true)
				.setPositiveButton("Rate Us",new DialogInterface.OnClickListener() {
					// Tries the store app's market URI first and falls back to the web store page;
					// the toast appears only when no activity handles either intent.
					public void onClick(DialogInterface dialog,int id) {

						Intent myIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.aptitudetest"));
						if (MyStartActivity1(myIntent1) == false) 
						{
							myIntent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.aptitudetest"));
							if (MyStartActivity1(myIntent1) == false) 
							{
								Toast.makeText(EngTestone.this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
							}
						}
					}
				})
				.setNegativeButton("Remind Me",new DialogInterface.OnClickListener() {
					// Does nothing beyond the dialog closing itself when the button is pressed.
					public void onClick(DialogInterface dialog,int id) {

					}
				});


		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}
	/**
	 * Turns ActivityNotFoundException into false, so the caller can try another URI instead of
	 * failing.
	 */
	private boolean MyStartActivity1(Intent myIntent1) 
	{
		try 
		{
			startActivity(myIntent1);
			return true;
		} catch (ActivityNotFoundException e) 
		{
			return false;
		}

	}
	
	// Highlights the correct option in green
	public void check(){

		// Called by o1 to o4 after they paint the tapped option red.
		Button answerButton=(Button) findViewById(R.id.ans);
		Button button1=(Button) findViewById(R.id.o1);
		Button button2=(Button) findViewById(R.id.o2);
		Button button3=(Button) findViewById(R.id.o3);
		Button button4=(Button) findViewById(R.id.o4);


		String answer=answerButton.getText().toString();
		// Only the exact letters A to D match; any other answer text leaves every option without
		// green.
		if(answer.equals("A")){

			button1.setBackgroundColor(Color.GREEN);
		}
		else if(answer.equals("B")){
			button2.setBackgroundColor(Color.GREEN);
		}
		else if(answer.equals("C")){
			button3.setBackgroundColor(Color.GREEN);
		}
		else if(answer.equals("D")){
			button4.setBackgroundColor(Color.GREEN);
		}



	}
	
	/**
	 * Red is set before check, so when option 1 is itself the answer, check paints it green over
	 * the red; a wrong tap ends with one red option and one green.
	 */
	public void o1(View view){


		Button button1=(Button) findViewById(R.id.o1);
		button1.setBackgroundColor(Color.RED);
		check();
	}

	/**
	 * Same red-then-green order as o1, for the second option.
	 */
	public void o2(View view){


        Button button2=(Button) findViewById(R.id.o2);
        button2.setBackgroundColor(Color.RED);
        check();


	}

	public void o3(View view){


		Button button3=(Button) findViewById(R.id.o3);
		button3.setBackgroundColor(Color.RED);
		check();
	}
	public void o4(View view){


		Button button4=(Button) findViewById(R.id.o4);
		button4.setBackgroundColor(Color.RED);

		check();
	}

}
