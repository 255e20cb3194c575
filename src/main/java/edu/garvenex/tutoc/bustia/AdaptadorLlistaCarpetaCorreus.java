/*
 * Shows mail folders of type CorreuElectronicCarpeta in an Android list view, one row per folder
 * from the elementllistabustiacarpeta layout. Each row gives the folder name with its id, then the
 * total and unread message counts as labelled text. Count and items come from the list passed to
 * the constructor, and each getView call builds a fresh row.
 */
package edu.garvenex.tutoc.bustia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import edu.garvenex.tutoc.R;

import java.util.ArrayList;

public class AdaptadorLlistaCarpetaCorreus extends BaseAdapter {
    private final Activity activitat;
    // objecte que conté la llista de Carpetes
    private final ArrayList<CorreuElectronicCarpeta> llistaCarpeta;
    @Override
    public int getCount() {
        return this.llistaCarpeta.size();
    }

    public AdaptadorLlistaCarpetaCorreus(Activity activitat, ArrayList<CorreuElectronicCarpeta> llistaCarpeta) {
        super();
        this.activitat=activitat;
        this.llistaCarpeta=llistaCarpeta;
    }
    @Override
    public Object getItem(int position) {
        return this.llistaCarpeta.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so a click handler has to rely on the position rather than on
        // the id.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater comes from the owning activity, so rows use that activity's theme.
        LayoutInflater filaInflater=activitat.getLayoutInflater();
        // A partir d'un fitxer XML hem inflat una vista
        View view=filaInflater.inflate(R.layout.elementllistabustiacarpeta, null, true);
        TextView txtNomCat = (TextView) view.findViewById(R.id.NomCarpeta);
        // Name and id are joined with " id:", so a folder named Tasques with id 3 shows "Tasques
        // id:3".
        txtNomCat.setText(llistaCarpeta.get(position).getName()+" id:"+llistaCarpeta.get(position).getId());
        TextView txtNumMails = (TextView) view.findViewById(R.id.NumMails);
        // The counts follow a colon: 12 messages shows "Correus Total:12", and 5 unread shows
        // "Correus no llegit:5".
        txtNumMails.setText("Correus Total:"+llistaCarpeta.get(position).getTotalMessages());
        TextView txtNumMailsNoLlegits = (TextView) view.findViewById(R.id.NumMailsNoLlegits);
        // The unread count is concatenated like the total, so a count of 0 shows "Correus no
        // llegit:0" rather than hiding the line.
        txtNumMailsNoLlegits.setText("Correus no llegit:"+llistaCarpeta.get(position).getUnreadMessages());
        return(view);
    }

}
