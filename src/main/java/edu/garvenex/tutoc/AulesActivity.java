package edu.garvenex.tutoc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import edu.garvenex.tutoc.api.rest.RESTMethod;
import edu.garvenex.tutoc.aplicacio.Applicacio;
import edu.garvenex.tutoc.aplicacio.Tutor;
import edu.garvenex.tutoc.aula.Aula;
import edu.garvenex.tutoc.aula.AulaLlista;
import edu.garvenex.tutoc.aula.adaptadorLlistaAules;
import edu.garvenex.tutoc.bustia.CarpetaCorreuElectronicLlista;
import edu.garvenex.tutoc.bustia.CorreuElectronicLlista;
import edu.garvenex.tutoc.test.JocProves;

import java.util.ArrayList;

/**
 * Main screen after login. It shows the drawer menu, the tutor's name and the classroom list, and
 * it preloads the mail folders and unread messages into JocProves.
 */
public class AulesActivity extends Activity
{
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * The order matters because selectItem maps position 0 to BUSTIA and position 1 to SORTIR.
	 */
	private String[] mOpcionesMenu;

	/* Recogemos el propietario de la L'APP*/	
	private Tutor propietari= new Tutor();
	


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aules);

		/* Defineix menu de navegació (el de l'esquerra) */
		/* Cadena de referencia */
		mTitle = mDrawerTitle = getTitle();
		/* Vector amb les opcions del menu */
		mOpcionesMenu = new String[]{ "BUSTIA","SORTIR"};
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		/* Adaptador del menu que apuntal recurs R.layout.drawer_item i el vector de referencia*/
		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				R.layout.drawer_item, mOpcionesMenu));
		/* Prepara el listener que ha de sobreescriure el mètode que s'activa quan es fa clic en un
		 * element del menu */
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// This makes the home icon tappable, and onOptionsItemSelected hands those taps to the
		// toggle.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		/*  mDrawerToggle de girar icona per mostrar menu    */
		mDrawerToggle = new ActionBarDrawerToggle(
				this, 
				mDrawerLayout, 
				R.drawable.ic_drawer, 
				R.string.drawer_open, 
				R.string.drawer_close) {

			/** Cridat quan es tanca el menu */
			public void onDrawerClosed(View view) {
				// Both callbacks show mDrawerTitle, which getUserTask changes to the tutor's name.
				// mTitle is not used here.
				getActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu(); // crea android call onPrepareOptionsMenu()
			}

			/** Cridat quan s'obre el menu */
			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu(); // crea android call onPrepareOptionsMenu()
			}



		};
		// The toggle must be the drawer listener to animate its icon and receive the open and
		// close callbacks.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		

	

		// On the platform's default serial executor, these four tasks run one after another in
		// this order: user, classrooms, folders, unread mail. Each task reads the token from
		// Applicacio.
		getUserTask taskGetUser = new getUserTask (); 
		taskGetUser.execute();

		/*
		 * taskGetAules llama a la tasca asíncrona de obtener las aulas
		 */
		getAules  taskGetAules = new getAules();
		taskGetAules.execute();





		/* Cargamos los mails del llistadobustia */
		getMailFolderTask taskGetMailFolders = new getMailFolderTask();
		taskGetMailFolders.execute();
		getUnreadMails taskUnreadMails = new getUnreadMails ();
		taskUnreadMails.execute();

	}




	/* Gestionar els clicks en el menu de navegació */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The toggle consumes home-icon taps to open or close the drawer. Other items fall through
	    // to the superclass.
	    if (mDrawerToggle.onOptionsItemSelected(item)) {
        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}

	
	/* Canvia el títol de la barra d'acció quan canvia el menu */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}
	/**
	 * Sincronitza l'estat del toggle després d'haver-se assegut de que ha succeït alguna cosa al onRestoreInstanceState.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing here, after onRestoreInstanceState, makes the indicator match the drawer's
		// restored open state.
		mDrawerToggle.syncState();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		/**
		 * All the heavy lifting is done by ActionBarDrawerToggle; 
		 * the rest of the methods just wire it in to call into it. 
		 * This also has to be done when the configuration changes, 
		 * like if the device is rotated
		 */
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Only shows the Err_noAPI toast.
	 */
	public void onClickAules(View view)
	{


		Toast toast1 =
				Toast.makeText(getApplicationContext(),
						getString(R.string.Err_noAPI), Toast.LENGTH_SHORT);

		toast1.show();		
	}

	/**
	 * Escolta l'event de clic de les opcions del menu
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
			// The drawer is closed even when selectItem has already called finish.
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}

	/* Canvia el contigut de la pantalla en funció de l'opció del menu*/
	
	private void selectItem(int position)
	{
		// Position 0 opens CarpetesCorreus and closes this screen, and position 1 only closes it.
		// Case 1 falls through to default, which just breaks.
		switch (position)
		{
		case 0:
			startActivity (new Intent (this,CarpetesCorreus.class));
			finish();
			break;
		case 1:
			finish();

		default:
			break;
		}
	}

	


	private class getAules extends AsyncTask<String, Void, String> 
	{
		private ProgressDialog progres;
		@Override
		protected String doInBackground(String... params) {
			String resultat = "";
			
			// Returns the raw JSON, which onPostExecute parses on the UI thread.
			resultat=RESTMethod.Get("/api/v1/classrooms", 
					Applicacio.getInstance().getToken());
			
			Log.v("LOGIN","JSON RESULTANT CLASSROOMS:"+resultat);
			return resultat;

		}

		/* Después de llamar a la API el resultado viene en JSON
		Convertimos los datos JSON a la lista de aulas */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			/* El método JSONtoClassroomList está dentro de la clase AulaLlista */
			AulaLlista aulaLlista= AulaLlista.JSONtoClassroomList(result);
			ArrayList<Aula> aules=aulaLlista.getClassrooms();
			Log.v("AULES", "Numero Aulas"+aules.size());
			
			ListView llistaAules= (ListView) findViewById(R.id.activityAules_llistaAules); 
			
			adaptadorLlistaAules adaptador = new adaptadorLlistaAules(AulesActivity.this,aules);
			llistaAules.setAdapter(adaptador);
			llistaAules.setItemsCanFocus(true);
			llistaAules.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
				{
					
					//Obtenim quin clic hem fet i el registre en elque estem
					Aula aula = (Aula) parent.getAdapter().getItem(position);

					// Canvia d'Activity
					Intent intent = new Intent (AulesActivity.this,AulaView.class);
					Bundle b = new Bundle();
					Gson googleJson = new Gson(); 
					String conversioJSON = googleJson.toJson(aula); //serializes target to Json
					// The key "AULA" must match what AulaView reads.
					b.putString("AULA", conversioJSON);

					intent.putExtras(b);

					startActivity(intent);

				}
			});
			/* Ocultamos le ventana de espera */
			progres.dismiss();

		}

		/* Mostramos la ventan de espera mientras se carga */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progres = ProgressDialog.show(AulesActivity.this, 
					"Carregant", "Obtenint Aules...");

		}
	}



		/**
		 * Stores the mail folders in JocProves from the background thread. There is no
		 * onPostExecute, so no view is updated.
		 */
		private class getMailFolderTask extends AsyncTask<String, Void, Void> {
			@Override
			protected Void doInBackground(String... params) {

				String resultat = "";
				resultat = RESTMethod.Get("/api/v1/mail/folders",Applicacio.getInstance().getToken());
				Log.v("LOGIN", "JSON RESULTANT LOGIN:" + resultat);
				JocProves.getInstance().setCarpetes(CarpetaCorreuElectronicLlista.JSONtoFolderList(resultat).getFolders());

				return null;
			}

		}


		/**
		 * Stores the unread messages in JocProves as the mailbox, also from the background thread.
		 */
		private class getUnreadMails extends AsyncTask<String, Void, Void> {



			protected Void doInBackground(String... params) {
				String resultat = "";
				resultat = RESTMethod.Get("/api/v1/mail/messages/unread",Applicacio.getInstance().getToken());
				Log.v("LOGIN", "JSON RESULTANT LOGIN:" + resultat);
				/* Insertem la bustia al jocproves */				
				JocProves.getInstance().setBustia(CorreuElectronicLlista.JSONtoMessagesList(resultat).getMessages());
				Log.v("NOMBRE MAILS UNREAD","nombre:"+JocProves.getInstance().getBustia().size());
				

				return null;
			}

		}


		/**
		 * Fetches the logged-in tutor and puts the tutor's name into the action bar and the drawer
		 * title.
		 */
		private class getUserTask extends AsyncTask<String, Void, String> 
		{
			private ProgressDialog progres;
			@Override
			protected String doInBackground(String... params) {

				String resultat ="";

				resultat=RESTMethod.Get("/api/v1/user", 
						Applicacio.getInstance().getToken());
				Log.v("LOGIN","JSON RESULTANT USERS:"+resultat);
				return resultat;

			}
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progres = ProgressDialog.show(AulesActivity.this, 
						"Carregant", "Obtenint Tutor...");

			}

			@Override
			protected void onPostExecute(String result) {
				Log.v("Usertask.PostExecute1", "parametre entrada"+result);
				super.onPostExecute(result);
			
				Log.v("Usertask.PostExecute2", "parametre entrada"+result);
				// The parsed tutor is stored in Applicacio so that other screens can read it.
				propietari= Tutor.JSONToUser(result);
				progres.dismiss();

				/* Li posa el nom del tutor al títol de la barra i del menu de l'esquerra */
				getActionBar().setTitle("Tutor:"+propietari.getName());
				// Updating mDrawerTitle keeps the tutor's name in the bar after the drawer opens
				// or closes.
				mDrawerTitle="Tutor:"+propietari.getName();

				Applicacio.getInstance().setPropietari(propietari);
			}
		}
	}
