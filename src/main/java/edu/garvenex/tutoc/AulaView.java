package edu.garvenex.tutoc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import edu.garvenex.tutoc.aula.Aula;

/**
 * Shows one classroom and forwards the same classroom JSON to the student list or the forum board
 * list.
 */
public class AulaView extends Activity{
	private Aula aula;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fitxaaula);

		/**
		 * Obtena l'argument passat
		 */
		String parametre=this.getIntent().getExtras().getString("AULA");		
		/**
		 * Converteix el json a Aula
		 */
		Gson googleJson = new Gson(); 
		// The field is kept so that the click handlers can serialize the classroom again.
		// getColor() must be a string Color.parseColor accepts, such as "#3366FF"; otherwise
		// parseColor throws and onCreate fails.
		aula = googleJson.fromJson(parametre, Aula.class);
		/**
		 * Mostrem el nom de la aula el header
		 */
		TextView nom_aula =(TextView) findViewById(R.id.activityFitxaAula_txtNomAula);
		nom_aula.setText(this.aula.getTitle());
		/**
		 * Canviem el color de la aula
		 */
		nom_aula.setBackgroundColor(Color.parseColor(this.aula.getColor()));
		
	   
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.aula, menu);
		return true;
	}
	
	/**
	 * Click handler named from the layout, so it must stay public and take a View. It passes the
	 * classroom under "AULA", the key AlumnesLlistaActivity reads.
	 */
	public void eventalumnes(View view) 
	{
		Log.v("Aula","Ha fet clic a la aula hem de cridar als alumnes");


		/**
		 * Canvia d'Activity
		 */
		Intent intent = new Intent (this,AlumnesLlistaActivity.class);
		Bundle b = new Bundle();
		Gson googleJson = new Gson(); 
		String aulaJson = googleJson.toJson(aula); 
		b.putString("AULA", aulaJson);

		intent.putExtras(b);
		startActivity(intent);


	}


	/**
	 * Sends the same "AULA" JSON to BoardListActivity.
	 */
	public void eventForum(View view)
	{
		Log.v("Aula","Ha fet clic a la aula per cridar forum");
		Intent intent = new Intent (this,BoardListActivity.class);
		Bundle b = new Bundle();
		Gson googleJson = new Gson(); 
		String aulaJson = googleJson.toJson(aula); 
		b.putString("AULA", aulaJson);

		intent.putExtras(b);

		startActivity(intent);
	}



}
