/*
 * Shows a menu of general-knowledge topics. It makes sure Bankgk.db exists in the app's database
 * folder, copying it from the assets when absent, and starts GkTestOne for the topic tapped. Each
 * handler writes a table name into this class's own static tablename1, which is separate from
 * EnglishActivity.tablename1, before starting GkTestOne. Unlike the English menu it loads no ads,
 * and share sends a fixed text through the system chooser.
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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GkActivity extends AppCompatActivity {

    /**
     * Names both the asset and the file under the database folder.
     */
    private static final String DATABASE_NAME = "Bankgk.db";
    /**
     * Set by each topic handler just before GkTestOne starts; it holds only the last topic tapped
     * and is null until one is tapped.
     */
    static String tablename1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.gk_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Copies only when the file is missing, so a database already on the device is kept.
        checkDB();
    }




    /**
     * There is no onBackPressed override here, so Up leads to the activity's default back
     * handling, which closes this screen.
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

    // Copies the bundled database from the assets on first run
    public void checkDB(){



        try {
            // The parent folder is created first so that the output stream in CopyDB can create
            // the file inside it.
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
     * Streams the asset into filename in chunks of at most 1024 bytes. Example: a 1024-byte asset
     * takes one full write, then read returns -1.
     */
    public void CopyDB(String filename) throws IOException {
        OutputStream myOutput =  new FileOutputStream(filename);

        byte[] buffer = new byte[1024];
        int length;

        InputStream myInput = null;
        try {
            myInput = this.getAssets().open(DATABASE_NAME);

            // The loop stops when read returns -1 at end of stream, and each chunk is flushed as
            // soon as it is written.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
                myOutput.flush();
            }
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
     * The handlers a to l differ only in the table name they store before starting GkTestOne.
     */
    public void a(View view) {
        tablename1="gktableone";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);


    }

    public void b(View view) {


        tablename1="gktabletwo";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);
    }

    public void c(View view) {

        tablename1="gktablethree";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);

    }

    public void d(View view) {



        tablename1="gktablefour";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);

    }

    public void e(View view) {

        tablename1="gktablefive";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);

    }

    public void f(View view) {

        tablename1="gktablesix";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);

    }

    public void g(View view) {

        tablename1="gktableseven";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);

    }

    public void h(View view) {

        tablename1="gktableeight";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);

    }

    public void i(View view) {

        tablename1="gktablenine";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);

    }

    public void j(View view) {

        tablename1="gktableten";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);

    }

    public void k(View view) {

        tablename1="gktableeleven";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);

    }


    public void l(View view) {

        tablename1="Practiceb";
        Intent intent=new Intent(this,GkTestOne.class);
        startActivity(intent);

    }

    /**
     * The chooser asks the user which app should receive the shared text.
     */
    public void share(View view){
        Intent shareintent=new Intent(Intent.ACTION_SEND);
        shareintent.setType("text/plain");
        shareintent.putExtra(Intent.EXTRA_SUBJECT, "English App for Competitive Exams: ");
        shareintent.putExtra(Intent.EXTRA_TEXT, "I've been using Aptitude for Competitive Exams, I think you may like it. http://market.android.com/search?q=pname:org.example.aptitudetest");
        startActivity(Intent.createChooser(shareintent,"Share via"));

    }


}
