package edu.garvenex.tutoc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import edu.garvenex.tutoc.api.rest.RESTMethod;
import edu.garvenex.tutoc.aplicacio.Applicacio;
import edu.garvenex.tutoc.bustia.CorreuElectronic;
import edu.garvenex.tutoc.bustia.CorreuElectronicLlista;
import edu.garvenex.tutoc.bustia.adaptadorLlistaMails;

import java.util.ArrayList;

/**
 * Activitat que mostra els correus d'una bústia.
 */
public class Bustia extends Activity {

    /**
     * Held only for getMissatge and setMissatge; nothing else in this class reads it.
     */
    private CorreuElectronic missatge = new CorreuElectronic();

    // URL de l'API rebuda com a paràmetre
    private String URL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * Carreguem el layout de l'activity Bustia.
         * Es rep com a paràmetre la URL de l'API d'on s'obtenen els correus.
         */

        setContentView(R.layout.activity_bustia);

        ////////////////////////////////////////////////////////////////////////////
        // CARREGA DE LA LLISTA DE CORREUS
        ////////////////////////////////////////////////////////////////////////////

        //Recuperem el paràmetre rebut a l'intent (en aquest cas la URL)
        String parametre = getIntent().getExtras().getString("URLAPI");
        // The extra "URLAPI" is required. It is the base address for both the first load and every
        // search.
        Log.v("URLAPI",parametre);
        // Kept unchanged so that each search adds its query to this base rather than to an earlier
        // search URL.
        URL = parametre;

        //Mostrem la URL en un Toast.
        Toast.makeText(this, parametre, Toast.LENGTH_SHORT).show();

        //Cridem a la tasca que obté els correus en segon pla
        getMailsfromFolderTask tascaAPI = new getMailsfromFolderTask(parametre);
        // The first load uses the address exactly as received, with no query.
        tascaAPI.execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items buttons to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bustia, menu);
        return true;
    }


    // Acció que es dispara en fer clic al botó de nou missatge
    public void oneventNewMail(View v){
        //Comprovem si tenim l'objecte token carregat en mem

        if(Applicacio.getInstance().getToken()!=null) {

            //Creem un nou missatge de correu nou.
            CorreuElectronic missatgenou = new CorreuElectronic();

            //Creem un nou intent
            Intent intent = new Intent(this, MailNewMessage.class);

            // Only reached when a token is loaded. An empty CorreuElectronic is sent under
            // "MISSATGE" so the compose screen receives a message object rather than no extra.
            Bundle b = new Bundle();
            //Convertim el missatge al tipus Json
            String missatgeJson = new Gson().toJson(missatgenou);
            //Passem el JSON com a paràmetre.
            b.putString("MISSATGE", missatgeJson); //Important posar un nom al paràmetre (p.ex MISSATGE)
            //Passem el paràmetre al nou intent
            intent.putExtras(b);
            //Iniciem la nova Activity.
            startActivity(intent);

        }else{
            // Without a token no screen opens; the user only sees this notice.
            Toast toast1 =  Toast.makeText(getApplicationContext(), getString(R.string.Err_necessariConnectar), Toast.LENGTH_SHORT);
            toast1.show();
        }

    }

    /**
     * Aquest mètode executa una cerca per text sobre la bústia.
     * @param v La vista clicada.
     */
    public void eventCerca(View v){

        //obtenim el text de la caixa de text
        final EditText et = (EditText) findViewById(R.id.txtCriteri);
        // URL here is the activity's base address, e.g. "/mails" and the text "exam" give
        // "/mails?q=exam". The text is URL-encoded, and an empty box leaves "?q=" at the end.
        String criteri = Uri.encode(et.getText().toString());

        //Creem la URL per la query de cerca (?q=criteri)
        getMailsfromFolderTask tasca = new getMailsfromFolderTask(URL+"?q="+criteri);
        // A new task is made for each search, since an AsyncTask instance can be executed only
        // once.
        tasca.execute();

    }

    ////////////////////////////////////////////////////////////////////////////
    // CARREGA DE CORREUS EN PROCÉS ASINCRON
    ////////////////////////////////////////////////////////////////////////////


    /////////////////////////////////////////////
    // AsyncTask que descarrega els correus en segon pla i omple la llista
    /////////////////////////////////////////////

    // Parametres d'entrada doInBackground(Params...), progres  onProgressUpdate(Progress...)
    private class getMailsfromFolderTask extends AsyncTask<String, Void, String> {

        // Barra de progres
        private ProgressDialog progres;
        /**
         * Shadows the activity's URL, so each task keeps the address it was built with.
         */
        private String URL;

        //Assignem el paràmetre de la URL.
        private void setURL(String url){
            URL = url;
        }

        //Constructor de la tasca amb el paràmetre URL de la bústia d'un usuari.
        public getMailsfromFolderTask(String URL) {
            setURL(URL);
        }

        /**
         * El primer mètode que es crida a l'AsyncTask.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Each task shows its own dialog and dismisses it when its own result arrives.
            progres = ProgressDialog.show(Bustia.this, "Carregant", "Carregant-ho...");
        }


        /**
         * Mètode que s'executa en segon pla.
         * S'encarrega de cridar al servei REST del servidor de TUTOC per obtenir la llista de correus.
         * @param params Paràmetres de la tasca (no s'utilitzen).
         * @return El text en format JSON que retorna l'API.
         */
        @Override
        protected String doInBackground(String... params) {

            // obtenim el JSON: Cridem al mètode auxiliar Get amb la URL de la tasca


            String resultat = RESTMethod.Get(URL, Applicacio.getInstance().getToken());

            Log.v("LOGIN", "JSON RESULTANT LOGIN:" + resultat);

            // The raw JSON reaches onPostExecute on the UI thread.
            return resultat;
        }

        /**
         * Mètode final que es crida quan ha acabat el procés en segon pla.
         * @param result El text que ha retornat l'API.
         */
        @Override
        protected void onPostExecute(String result) {
            // Each result sets a new adapter, so the last search to finish decides what the list
            // shows.
            super.onPostExecute(result);

            // Cridem a la classe convertdora i passem el resultat que ens ha donat el servidor.
            CorreuElectronicLlista bustiaJSON = CorreuElectronicLlista.JSONtoMessagesList(result);

            // Creem la llista de correus a través d'una classe ArrayList
            final ArrayList<CorreuElectronic> bustia = bustiaJSON.getMessages();

            ////////////////////////////////////////////////
            /// OMPLIM LA LLISTA
            ////////////////////////////////////////////////

            // Obtenim la llista de la vista. Utilitzem findViewById(id en el codi).
            final ListView llistaMails = (ListView) findViewById(R.id.activityAules_llistaAules);

            // Assignem el nostre adaptador personalitzat amb el fitxer .xml que té un disseny propi
            llistaMails.setAdapter(new adaptadorLlistaMails(Bustia.this, bustia));

            // Permetem que els elements de la llista rebin el focus
            llistaMails.setItemsCanFocus(true);

            // Assignem els esdeveniments de clic
            llistaMails.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // The chosen message goes as JSON under "MISSATGE" to MailMessageDetail.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.v("Bustia", "Click en una bustia");

                    // Obtenim el correu seleccionat
                    CorreuElectronic correuSeleccionat = (CorreuElectronic) parent.getAdapter().getItem(position);

                    // Creem un nou Intent perla nova Activity MailMessageDetail
                    Intent intent = new Intent(Bustia.this, MailMessageDetail.class);

                    // Passem les classes com a paràmetre al nou intent - en format JSON.
                    Bundle b = new Bundle();

                    //Convertim el parametre de correu al tipus Json
                    String conversioJSON = new Gson().toJson(correuSeleccionat);
                    //Passem el JSON com a paràmetre.
                    b.putString("MISSATGE", conversioJSON); //Important posar un nom al paràmetre (p.ex AULA)
                    //Passem el paràmetre al nou intent
                    intent.putExtras(b);

                    //Iniciem la nova Activity.
                    startActivity(intent);

                }
            });

            // Finalment, elimminem el diàleg de progrés
            progres.dismiss();

        }

    }


    ////////////////////////////////////////////////
    // Getters & Setters
    ///////////////////////////////////////////////
    public CorreuElectronic getMissatge() {
        return missatge;
    }


    public void setMissatge(CorreuElectronic missatge) {
        this.missatge = missatge;
    }

}
