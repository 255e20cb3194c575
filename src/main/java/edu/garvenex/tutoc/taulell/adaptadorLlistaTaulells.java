package edu.garvenex.tutoc.taulell;

import android.app.Activity;
import android.widget.ArrayAdapter;

import edu.garvenex.tutoc.R;

import java.util.ArrayList;

/**
 * Una fila elementllistataulell amb el títol de cada taulell.
 */
public class adaptadorLlistaTaulells extends ArrayAdapter<Board> {
    public adaptadorLlistaTaulells(Activity activitat, ArrayList<Board> taulells) {
        super(activitat, R.layout.elementllistataulell, taulells);
    }
}
