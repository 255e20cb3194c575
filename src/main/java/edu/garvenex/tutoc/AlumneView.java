package edu.garvenex.tutoc;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.google.gson.Gson;

import edu.garvenex.tutoc.alumne.Alumne;

/**
 * Shows the name of one student, received as JSON under the lowercase key "alumne", which is the
 * key Alumnes sends.
 */
public class AlumneView extends Activity{
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.fitxaalumne);
	        
	        Alumne alumne = new Alumne();
	    	
	        // Obtena l'argument passat
	         String parametreJSON=this.getIntent().getExtras().getString("alumne");
	         
	     
			// Converteix l'argument JSON a Alumne
			 Gson googleJson = new Gson(); 
			 // The parsed object replaces the empty Alumne created above.
			 alumne = googleJson.fromJson(parametreJSON, Alumne.class);

	        TextView txtNomAlumne = (TextView) findViewById(R.id.NomAlumne);
	        txtNomAlumne.setText(alumne.getFullName());
	    }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.alumne_list_element, menu);
	        return true;
	    }

}
