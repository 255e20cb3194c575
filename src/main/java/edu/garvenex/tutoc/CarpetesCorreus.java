/*
 * Lists the mail folders held in the JocProves singleton and turns a tap on a row into a Bustia
 * screen for that folder. The list is read once in onCreate, so it shows whatever AulesActivity
 * has stored there at that moment. The click handler builds the folder's message path from the
 * tapped item's id and passes it to Bustia as the URLAPI extra.
 */
package edu.garvenex.tutoc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import edu.garvenex.tutoc.bustia.AdaptadorLlistaCarpetaCorreus;
import edu.garvenex.tutoc.bustia.CorreuElectronicCarpeta;
import edu.garvenex.tutoc.test.JocProves;

/**
 * Llista les carpetes de correu que AulesActivity ha desat a JocProves. Un clic obre la Bustia
 * de la carpeta.
 */
public class CarpetesCorreus extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpetes_correus);

        ListView llistaCarpetes = (ListView) findViewById(R.id.activityCarpetaCorreusLlistaCarpetes);
        // The adapter keeps the list object returned here. If setCarpetes later swaps in a new
        // list, this screen keeps showing the old one until it is created again.
        llistaCarpetes.setAdapter(new AdaptadorLlistaCarpetaCorreus(this, JocProves.getInstance().getCarpetes()));
        llistaCarpetes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CorreuElectronicCarpeta carpeta = (CorreuElectronicCarpeta) parent.getAdapter().getItem(position);
                Intent intent = new Intent(CarpetesCorreus.this, Bustia.class);
                // For a folder whose id is "1" this yields "/api/v1/mail/folders/1/messages", the
                // same path the mail tests open Bustia with.
                intent.putExtra("URLAPI", "/api/v1/mail/folders/" + carpeta.getId() + "/messages");
                startActivity(intent);
            }
        });
    }
}
