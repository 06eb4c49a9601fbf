/*
 * Shows a menu of English topics. It makes sure Verbal_Ability.db exists in the app's database
 * folder, copying it from the assets when absent, and starts EngTestone for the topic the user
 * taps. Each topic handler writes a table name into the static tablename1 before starting
 * EngTestone, which reads that field for its queries, so the field must be set before the start.
 * share sends a fixed text through the system chooser, and an interstitial ad may show when the
 * user leaves.
 */
package com.ixvevik.sbi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EnglishActivity extends AppCompatActivity {
	/**
	 * Shared with EngTestone, which reads it on create and saves it across restarts; it holds only
	 * the last topic tapped and stays null until one is tapped.
	 */
	static String tablename1;

	/**
	 * Used as the asset name and as the file name under the database folder, and it matches the
	 * name EngTestone opens.
	 */
	private static final String DATABASE_NAME = "Verbal_Ability.db";
	private InterstitialAd interstitial;



	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_english);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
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


		// Runs on every create but copies only when the file is missing, so a database file
		// already present is kept as it is.
		checkDB();
	}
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
	 * The ad listener calls this after an ad closes; it shows only an ad that has finished
	 * loading.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Shows the ad if it is ready, then finishes whether or not it appeared.
	 */
	@Override
	public void onBackPressed() {

		if (interstitial.isLoaded()) {
			interstitial.show();
		}

		finish();



	}

	// Copies the bundled database from the assets on first run
	public void checkDB(){



		// getDatabasePath gives the target file; its parent folder is made first so that the
		// FileOutputStream in CopyDB can create the file inside it.
		try {
			String destPath = getDatabasePath(DATABASE_NAME).getParent();

			String fullPath = getDatabasePath(DATABASE_NAME).getPath();

			File f = new File(destPath);
			File fileToWrite = new File(fullPath);

			if (!f.exists()) {
				f.mkdirs();
				f.createNewFile();
			}
			if(!(fileToWrite.exists()))
				CopyDB(fullPath);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Without its questions no topic can open, so the user is told and the menu closes.
			Toast.makeText(this, R.string.copy_failed, Toast.LENGTH_LONG).show();
			finish();

		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.copy_failed, Toast.LENGTH_LONG).show();
			finish();
		}
	}
	/**
	 * Copies the asset in chunks of at most 1024 bytes. Example: a 2500-byte asset is written as
	 * 1024, 1024 and 452 bytes, then read returns -1 and the loop ends.
	 */
	public void CopyDB(String filename) throws IOException {
		OutputStream myOutput =  new FileOutputStream(filename);

		byte[] buffer = new byte[1024];
		int length;

		InputStream myInput = null;
		try {
			myInput = this.getAssets().open(DATABASE_NAME);

			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
				myOutput.flush();
			}
			// On success both streams are closed here; on failure the catch below closes them.
			myInput.close();
			myOutput.flush();
			myOutput.close();
		} catch (IOException e) {
			// A failed copy closes both streams and removes the partial file, so that the
			// next visit copies the whole database again.
			if (myInput != null)
				myInput.close();
			myOutput.close();
			new File(filename).delete();
			throw e;
		}
	}




	/**
	 * The handlers a to l differ only in the table name, which must match a table in
	 * Verbal_Ability.db.
	 */
	public void a(View view) {
		tablename1="Antonyms";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);


	}

	public void b(View view) {


		tablename1="Fillintheblanks";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);
	}

	public void c(View view) {

		tablename1="IdiomsPhrases";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);

	}

	public void d(View view) {



		tablename1="OneWordSubstitutes";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);

	}

	public void e(View view) {

		tablename1="OrderingofSentences";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);

	}

	public void f(View view) {

		tablename1="SentenceCorrection";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);

	}

	public void g(View view) {

		tablename1="SpellCheck";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);

	}

	public void h(View view) {

		tablename1="SpottingErrors";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);

	}

	public void i(View view) {

		tablename1="Synonyms";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);

	}

	public void j(View view) {

		tablename1="VerbalAnalogies";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);

	}

	public void k(View view) {

		tablename1="Practicea";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);

	}
	public void l(View view) {

		tablename1="Practiceb";
		Intent intent=new Intent(this,EngTestone.class);
		startActivity(intent);

	}

	/**
	 * createChooser lets the user pick the sharing app each time rather than using a set default.
	 */
	public void share(View view){
		Intent shareintent=new Intent(Intent.ACTION_SEND);
		shareintent.setType("text/plain");
		shareintent.putExtra(Intent.EXTRA_SUBJECT, "English App for Competitive Exams: ");
		shareintent.putExtra(Intent.EXTRA_TEXT, "I've been using Aptitude for Competitive Exams, I think you may like it. http://market.android.com/search?q=pname:org.example.aptitudetest");
		startActivity(Intent.createChooser(shareintent,"Share via"));

	}

}
