package edu.garvenex.tutoc;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Only shows the layout elementllistabustiacarpeta and its menu. It loads no data and reads no
 * extras.
 */
public class CarpetaCorreus extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elementllistabustiacarpeta);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.carpeta_correus, menu);
        return true;
    }

}
