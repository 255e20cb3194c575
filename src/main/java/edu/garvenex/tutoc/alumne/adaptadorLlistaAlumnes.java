/*
 * Feeds a list of Alumne objects to an Android list view. The count and the items are read
 * straight from the list given to the constructor, so later changes to that list show on the next
 * redraw. Each row is built from the elementllistaalumne layout and shows the student's full name
 * and id.
 */
package edu.garvenex.tutoc.alumne;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import edu.garvenex.tutoc.R;

import java.util.ArrayList;

public class adaptadorLlistaAlumnes extends BaseAdapter {
    private final Activity activitat;
    // objecte que conté la llista d'alumnes
    private final ArrayList<Alumne> alumnes;
    public adaptadorLlistaAlumnes(Activity activitat, ArrayList<Alumne> alumnes) {
        super();
        this.activitat=activitat;
        this.alumnes=alumnes;
    }
    @Override
    public int getCount() {
        return this.alumnes.size();
    }
    @Override
    public Object getItem(int position) {
        // Reads by index from the shared list, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return this.alumnes.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so a row's id changes whenever the list is reordered
        // or an earlier item is removed.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater fila = activitat.getLayoutInflater();
        // A new row is inflated on every call and convertView is never reused; with a null parent
        // the attach flag has no effect.
        View elementLllistaAlumne = fila.inflate(R.layout.elementllistaalumne, null, true);
        TextView txtNomAlumne = (TextView) elementLllistaAlumne.findViewById(R.id.nom);
        txtNomAlumne.setText (alumnes.get(position).getFullName());
        TextView txtNomAula = (TextView) elementLllistaAlumne.findViewById(R.id.FitxaAlumneTxtNomAula);
        txtNomAula.setText(alumnes.get(position).getId());
        return elementLllistaAlumne;
        }

}
