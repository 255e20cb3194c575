package edu.garvenex.tutoc.taulell;

import android.app.Activity;
import android.widget.ArrayAdapter;

import edu.garvenex.tutoc.R;

import java.util.ArrayList;

/**
 * Una fila elementllistataulellcarpeta amb el nom de cada carpeta del taulell.
 */
public class adaptadorLlistaCarpetesTaulells extends ArrayAdapter<BoardFolder> {
    public adaptadorLlistaCarpetesTaulells(Activity activitat, ArrayList<BoardFolder> carpetes) {
        super(activitat, R.layout.elementllistataulellcarpeta, carpetes);
    }
}
