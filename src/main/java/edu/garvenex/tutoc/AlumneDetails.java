/*
 * Shows the details of one student, which arrives as JSON under the "ALUMNE" extra, and fetches
 * that student's photo off the UI thread. onCreate decodes the student into the shared static
 * field, fills the text views, then starts GetImageTask. The task shows a progress dialog in
 * onPreExecute, downloads in doInBackground, and in onPostExecute shows the bitmap or a default
 * icon before dismissing the dialog. onBtnEnvia reads the same static student to address a new
 * mail, which it hands to MailNewMessage as JSON.
 */
package edu.garvenex.tutoc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import edu.garvenex.tutoc.alumne.Alumne;
import edu.garvenex.tutoc.aplicacio.Applicacio;
import edu.garvenex.tutoc.bustia.CorreuElectronic;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AlumneDetails extends Activity {
	
		/**
		 * Static, so every instance shares one student; onCreate replaces it and onBtnEnvia reads
		 * whichever student was loaded last.
		 */
		private static Alumne alumne =new Alumne();
		/**
		 * Evaluated once, at class initialization, from the default Alumne; later changes to
		 * alumne do not update it, and onCreate reads the photo URL itself.
		 */
		public static final String URL = alumne.getPhotoUrl();
		ImageView imageView;
		/**
		 * Created in onPreExecute and dismissed in onPostExecute, so it exists only while a
		 * download is running.
		 */
		private ProgressDialog simpleWaitDialog;
		private CorreuElectronic missatge = new CorreuElectronic();

		public void onBtnEnvia(View v)
		{
			// The recipient is reset on each click, but the same missatge object is reused, so any
			// other fields set earlier carry over.
			missatge.setTo(alumne.getEmail());
			// With no session token, no mail screen opens; a short toast asks the user to connect.
			if (Applicacio.getInstance().getToken() != null ){
				/* Prepara l'intent per anar a redactar un missatge nou */
                Intent intent = new Intent (this,MailNewMessage.class);
                Bundle b = new Bundle();
                Gson gson= new Gson();
                // The message crosses to the next activity as a JSON string in the bundle, under
                // the key "MISSATGE".
                String missatgeJson = gson.toJson(missatge);
                b.putString("MISSATGE", missatgeJson);
                intent.putExtras(b);
					

				startActivity(intent);

			}
			else
			{
						Toast toast1 =
								   Toast.makeText(getApplicationContext(),
										   getString(R.string.Err_necessariConnectar), Toast.LENGTH_SHORT);

										toast1.show();
			}
		}
		
		
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
		 	super.onCreate(savedInstanceState);
	        setContentView(R.layout.alumnedetails_layout);

	        imageView = (ImageView) findViewById(R.id.alumnedetails_imatgeAlumne);
	        // This assumes the intent has extras; AlumnesLlistaActivity supplies them under
	        // "ALUMNE", and without them this line fails.
	        String parametreJSON=this.getIntent().getExtras().getString("ALUMNE");
			 
	     
			// Converteix l'argument JSON a Alumne
			 Gson googleJson = new Gson(); 
			 // This overwrites the static student, so a later onBtnEnvia sends mail to this
			 // student.
			 alumne = googleJson.fromJson(parametreJSON, Alumne.class);
			 
			 String URL2 = alumne.getPhotoUrl();

	        // Li carrega les dades al formulari
	    	TextView txtFullName = (TextView) findViewById(R.id.alumnedetails_txtFullNameAlumne);
	    	txtFullName.setText(alumne.getFullName());

	    	TextView txtLanguage = (TextView) findViewById(R.id.alumnedetails_txtIdioma);
	    	txtLanguage.setText(alumne.getLanguage());

	    	TextView txtUocId = (TextView) findViewById(R.id.alumnedetails_txtIdUOC);
	    	txtUocId.setText(alumne.getId());
	    	
	    	TextView txtUserName = (TextView) findViewById(R.id.alumnedetails_txtUserName);
	    	txtUserName.setText(alumne.getUsername());

	        GetImageTask task = new GetImageTask();
	        Log.v("Cargar Imagen",URL2);
	        
	        // Only one URL is passed, so the task downloads a single image.
	        task.execute(new String[] { URL2 });	        
	    }

        private class GetImageTask extends AsyncTask<String, Void, Bitmap> {



                @Override
                protected Bitmap doInBackground(String... urls) {

                        Bitmap map = null;
                        // With several URLs each is downloaded, but only the last bitmap is
                        // returned.
                        for (String url : urls) {
                            map = downloadImage(url);
                        }
                        return map;
                    }

                @Override
                protected void onPostExecute(Bitmap result) {

                        Log.i("Carregnat Imatge","Crida onPostExecute");
                        // A null result covers a non-200 status, a missing entity, any exception,
                        // and a stream that BitmapFactory could not decode.
                        if (result== null)
                        {
                        	 imageView.setImageResource(R.drawable.ic_contact);
                             Log.v("Cargar_Imagen","Cargamos el resource");
                        }
                            else
                        	{
                        		imageView.setImageBitmap(result);
                        	}
                        // The dialog is dismissed only after the image view is set, whichever
                        // branch ran.
                        simpleWaitDialog.dismiss();
                    }
                /** Mostra barra progreso carregant foto de l'alumne **/
                
                @Override
                protected void onPreExecute() {

                        Log.i("Carregnat Imatge","Crida onPreExecute");
                         // This runs on the UI thread before doInBackground, so the dialog exists
                         // by the time onPostExecute dismisses it.
                         simpleWaitDialog = ProgressDialog.show(AlumneDetails.this, 
        				        "Treballant", "Carregant foto perfil");
                        
                    }
                /**  Descarrega Imatge des la URL  **/
                
                private Bitmap downloadImage(String url) {

                        DefaultHttpClient client = new DefaultHttpClient();
                        HttpGet getRequest = new HttpGet(url);
                        try {
                                HttpResponse response = client.execute(getRequest);
                                int statusCode = response.getStatusLine().getStatusCode();
                                // Example: a 404 answer logs "Error 404…" and returns null, and
                                // the outer finally still shuts the client down.
                                if (statusCode != HttpStatus.SC_OK) {
                                        Log.w("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + url);
                                        return null;
                                    }
                                HttpEntity entity = response.getEntity();
                                if (entity != null) {
                                        InputStream inputStream = null;
                                        try {
                                                inputStream = entity.getContent();
                                                // The inner finally closes the stream and consumes
                                                // the entity before this value reaches the caller.
                                                return BitmapFactory.decodeStream(inputStream);
                                            }
                                        finally {
                                                if (inputStream != null) {
                                                        inputStream.close();
                                                    }
                                                entity.consumeContent();
                                            }
                                    }
                            }
                        catch (Exception e) {
                                // Any exception, including one from closing the stream, aborts the
                                // request and falls through to the final null return.
                                getRequest.abort();
                                Log.e("Carregar Imatger", "Error quan importava la imatge " + url +e.toString());
                            }
                        finally {
                                // Closes this download's connections, including one left holding
                                // an unread non-200 answer.
                                client.getConnectionManager().shutdown();
                            }
                        return null;
                    }
            }

}
