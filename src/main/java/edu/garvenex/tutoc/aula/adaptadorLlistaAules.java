/*
 * Shows a list of Aula objects in an Android list view, one row per classroom built from the
 * elementllistaaula layout. Each row shows the classroom title on a background colour taken from
 * the classroom's own colour string. Count and items come from the list passed to the constructor.
 */
package edu.garvenex.tutoc.aula;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import edu.garvenex.tutoc.R;

import java.util.ArrayList;

public class adaptadorLlistaAules extends BaseAdapter {
    private final Activity activitat;
    // objecte que conté la llista d'aules
    private final ArrayList<Aula> aules;
    public adaptadorLlistaAules(Activity activitat, ArrayList<Aula> aules) {
        super();
        this.activitat=activitat;
        this.aules=aules;
    }
    @Override
    public int getCount() {
        return this.aules.size();
    }
    @Override
    public Object getItem(int position) {
        return this.aules.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater filaInflater=activitat.getLayoutInflater();
        View view=filaInflater.inflate(R.layout.elementllistaaula, null, true);
        TextView txtNomAula= (TextView) view.findViewById(R.id.activityAula_txtNomAula);
        txtNomAula.setText(this.aules.get(position).getTitle());
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" (for example "#3366CC");
        // a string it does not recognise throws IllegalArgumentException and the row is not built.
        txtNomAula.setBackgroundColor(Color.parseColor(this.aules.get(position).getColor()));
        return(view);

    }
}
