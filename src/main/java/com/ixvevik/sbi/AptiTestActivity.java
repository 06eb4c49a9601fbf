/*
 * Section menu for the aptitude practice tests. onCreate sets up a toolbar whose Up arrow acts as
 * Back, then calls checkDB, which copies aptitest.db from the assets into the databases folder on
 * first use. If the copy throws, the partial file is removed and the screen closes before any
 * topic can be picked. Each of a, b and c writes a table name into the static tablename1 and only
 * then starts AptiTestSeries; the intent itself carries no extras.
 */
package com.ixvevik.sbi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Practice menu backed by aptitest.db; buttons a to c set tablename1 and open AptiTestSeries.
 */
public class AptiTestActivity extends AppCompatActivity {

	private static final String DATABASE_NAME = "aptitest.db";

	/**
	 * Stays null until a button is tapped. Because it is static, it outlives this activity but not
	 * the process.
	 */
	static String tablename1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_aptitest);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Copies aptitest.db from assets only if the file is missing; an existing copy is kept.
		checkDB();
	}
	/**
	 * Up on the toolbar is treated as Back and closes this menu; every other item goes to the
	 * default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				retval = true;
				break;
			default:
				retval = super.onOptionsItemSelected(item);
		}
		return retval;
	}
	// Copies the bundled database from assets if it is not installed yet.
	public void checkDB() {

		try {
			File pth1 = getDatabasePath(DATABASE_NAME);
			// On first run the databases folder may not exist. If it cannot be made, opening the
			// output file in CopyDB throws, and the catch below handles it.
			pth1.getParentFile().mkdirs();
			if (!pth1.exists()) {
				CopyDB(pth1.getPath());
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Without its questions no topic can open, so the user is told and the menu closes.
			Toast.makeText(this, R.string.copy_failed, Toast.LENGTH_LONG).show();
			finish();
		}

	}

	/**
	 * The output file is opened before the asset, so an asset that fails to open still leaves an
	 * empty file, which the catch deletes.
	 */
	public void CopyDB(String outFileName) throws IOException {
		OutputStream database = new FileOutputStream(outFileName);
		byte[] buf = new byte[1024];
		int len;
		InputStream stream = null;
		try {
			stream = this.getAssets().open(DATABASE_NAME);
			while ((len = stream.read(buf)) > 0) {
				database.write(buf, 0, len);
				database.flush();
			}
			stream.close();
			database.flush();
			database.close();
		} catch (IOException e) {
			// A failed copy closes both streams and removes the partial file, so that the
			// next visit copies the whole database again.
			if (stream != null)
				stream.close();
			database.close();
			new File(outFileName).delete();
			throw e;
		}
	}
	public void a(View view) {
		tablename1 = "PracticeA";

		Intent i = new Intent(this, AptiTestSeries.class);
		startActivity(i);
	}

	public void b(View view) {
		tablename1 = "PracticeB";

		Intent i = new Intent(this, AptiTestSeries.class);
		startActivity(i);
	}

	public void c(View view) {
		tablename1 = "PracticeC";

		Intent i = new Intent(this, AptiTestSeries.class);
		startActivity(i);
	}
}
