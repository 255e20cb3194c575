/*
 * A list-style screen that, when created, only shows the fitxaalumne layout and attaches no
 * adapter.
 */
package edu.garvenex.tutoc.alumne;

import android.app.ListActivity;
import android.os.Bundle;

import edu.garvenex.tutoc.R;

public class llistat_alumnes extends ListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fitxaalumne);

    }

}
