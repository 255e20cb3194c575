package edu.garvenex.tutoc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import edu.garvenex.tutoc.alumne.Alumne;
import edu.garvenex.tutoc.alumne.AlumneLlista;
import edu.garvenex.tutoc.alumne.adaptadorLlistaAlumnes;
import edu.garvenex.tutoc.api.rest.RESTMethod;
import edu.garvenex.tutoc.aplicacio.Applicacio;
import edu.garvenex.tutoc.aula.Aula;

import java.util.ArrayList;

/**
 * Loads and lists the students of the classroom received as JSON under "AULA". Clicking a student
 * opens AlumneDetails.
 */
public class AlumnesLlistaActivity extends Activity {

	private Aula aula = new Aula(); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alumnes);
		this.aula = new Aula();
		
		// Obtena l'argument passat
		String parametreJSON=this.getIntent().getExtras().getString("AULA");

		// Converteix l'argument JSON a Aula
		Gson googleJson = new Gson(); 
		// The task started below reads aula from this activity, so aula must be parsed before the
		// task is executed.
		aula = googleJson.fromJson(parametreJSON, Aula.class);

		// Actualitza els camps del formulari
		TextView txtNomAula = (TextView) findViewById(R.id.activityAlumnes_txtNomAula);
		Toast.makeText(this,aula.getTitle() , Toast.LENGTH_SHORT).show();
		txtNomAula.setText(aula.getTitle());
		// Carrega la llista d'alumnes
		getAlumnes tascaAPI = new getAlumnes();
		tascaAPI.execute();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.alumne, menu);
		return true;
	}
	/**
	 * Fetches the classroom's students with the session token. onPreExecute shows a progress
	 * dialog, which onPostExecute dismisses after filling the list.
	 */
	private class getAlumnes extends AsyncTask<String, Void, String> {
		private ProgressDialog progres;
		@Override
		protected String doInBackground(String... params) {
			String resultat ="";

			/* Crida al método REST para obtener los alumnos del aula */
			resultat=RESTMethod.Get("/api/v1/classrooms/"+aula.getId()+"/people/students", 
					Applicacio.getInstance().getToken());
			Log.v("LOGIN","JSON RESULTANT LOGIN:"+resultat);
			return resultat;

		}

		/* Después de llamar a la API el resultado viene en JSON
    		Convertimos los datos JSON a la lista de alumnos */
		@Override
		protected void onPostExecute(String result) {
			// This runs on the UI thread, so the ListView can be touched here.
			super.onPostExecute(result);
			/* El método JSONtoUserList está dentro de la clase AlumneLlista */
			AlumneLlista alumneLlista= AlumneLlista.JSONtoUserList(result);
			ArrayList<Alumne> alumnes=alumneLlista.getUsers();
			Log.v("alumnes","mida "+alumnes.size());
			ListView llistaAlumnes= (ListView) findViewById(R.id.activityAlumnesLlistaAlumnes); 
			
			adaptadorLlistaAlumnes adaptador = new adaptadorLlistaAlumnes(AlumnesLlistaActivity.this,alumnes);
			llistaAlumnes.setAdapter(adaptador);
			llistaAlumnes.setItemsCanFocus(true);
			llistaAlumnes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
				{
					
					//Obtenim quin clic hem fet i el registre en elque estem
					Alumne alumneSel = (Alumne) parent.getAdapter().getItem(position);
					
					
					// Canvia d'Activity
	                Intent intent = new Intent (AlumnesLlistaActivity.this,AlumneDetails.class);
	                Bundle b = new Bundle();
					Gson googleJson = new Gson(); 
					String alumneJson = googleJson.toJson(alumneSel); //serializes target to Json
					// The uppercase key "ALUMNE" must match what AlumneDetails reads.
					b.putString("ALUMNE", alumneJson);
					
					intent.putExtras(b);
					startActivity(intent);
					
				}
			});
			/* Ocultamos le ventana de espera */
			progres.dismiss();

		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created here and dismissed at the end of onPostExecute.
			progres = ProgressDialog.show(AlumnesLlistaActivity.this, 
					"Carregant", "Carregant-ho...");

		}
	}
}
