package edu.garvenex.tutoc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;

import edu.garvenex.tutoc.alumne.Alumne;
import edu.garvenex.tutoc.alumne.adaptadorLlistaAlumnes;
import edu.garvenex.tutoc.test.JocProves;

import java.util.ArrayList;

/**
 * Lists the students from the JocProves test data rather than from the API. Clicking a row opens
 * AlumneView.
 */
public class Alumnes extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    /* Creamos el layout */
	    setContentView(R.layout.activity_alumnes);
	    /* Obtener la lista de alumnes del test */
	    ArrayList<Alumne> alumnes=JocProves.getInstance().getAlumnes();
	    /* Para mostrar la lista en un layout, 
	    debemos tener la vista en nuestro campo */
	    ListView llistaAlumnes= (ListView) findViewById(R.id.activityAlumnesLlistaAlumnes); 
	    
	    adaptadorLlistaAlumnes adaptadorLlista = new
	    adaptadorLlistaAlumnes(this, alumnes);
	    llistaAlumnes.setAdapter(adaptadorLlista);
	    // This lets focusable views inside the rows take focus.
	    llistaAlumnes.setItemsCanFocus(true);
	    llistaAlumnes.setOnItemClickListener(new
	    AdapterView.OnItemClickListener() {
	    @Override
	    	public void onItemClick(AdapterView<?> parent,
											View view,
											int position,
						                      long id) {
	    			
	    			Log.v("Alumne","Has entrat en el ONClick");
					// The cast assumes that the adapter holds Alumne objects.
					Alumne alumneSel = (Alumne) parent.getAdapter().getItem(position);
					
					// Canvia d'Activity
                    Intent intent = new Intent(Alumnes.this, AlumneView.class);
                    Bundle b = new Bundle();
					Gson googleJson = new Gson(); 
					String alumneJson = googleJson.toJson(alumneSel); //serializes target to Json
					// The lowercase key "alumne" must match what AlumneView reads. AlumneDetails
					// uses "ALUMNE" instead.
					b.putString("alumne", alumneJson);
					
					intent.putExtras(b);
					startActivity(intent);
					
						}
					});
	    
}

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.alumnes, menu);
	        return true;
	    }

}
