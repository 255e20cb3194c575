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

import com.google.gson.Gson;

import edu.garvenex.tutoc.api.rest.RESTMethod;
import edu.garvenex.tutoc.aplicacio.Applicacio;
import edu.garvenex.tutoc.aula.Aula;
import edu.garvenex.tutoc.taulell.Board;
import edu.garvenex.tutoc.taulell.BoardList;
import edu.garvenex.tutoc.taulell.adaptadorLlistaTaulells;

import java.util.ArrayList;

/**
 * Aquesta classe visualitza la llista de taulells d'una aula determinada.
 * Extèn la classe "Activity"
 */
public class BoardListActivity extends Activity {

    // Variable que guarda l'aula seccionada.
    private Aula aula = new Aula();


    /**
     * Aquest mètode s'executa en carregar-se l'activitat. Ha de rebre l'aula en format JSON.
     * @param savedInstanceState Estat al carregar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assignem el seu layout
        setContentView(R.layout.boardlistlayout);

        //////////////////////////////////////////////////////////////////
        // Recuperem la classe rebuda com a paràmetre i la convertim a un objecte.
        String parametreJSON = getIntent().getExtras().getString("AULA");
        // The intent must carry the classroom as JSON under the key "AULA". Gson gives null for a
        // null string, so without that extra aula is null from here on.
        Gson gson = new Gson();
        // This replaces the default Aula from the field declaration. The background task and the
        // click handler both read this instance.
        aula = gson.fromJson(parametreJSON, Aula.class);


        ////////////////////////////////////////////
        // Mostrem el nom de l'aula al FOLDERTITLE
        TextView txtNomAula = (TextView) findViewById(R.id.activity_carpetes_correus_Carpetes);
        txtNomAula.setText(aula.getTitle());

        // Crida l'API en segon pla per recuperar els taulells i mostrar-los a la llista.
        getBoards tascaObtenirTaulells = new getBoards();
        // Started only after aula is set, because doInBackground builds its URL from aula.getId()
        // on a worker thread.
        tascaObtenirTaulells.execute();

    }


    /**
     * Inflem el menú.
     * @param menu Menú que assignarem per defecte (el d'android, creat al fitxer res/menu/board_list).
     * @return Retorna sempre "true".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.board_list, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }



    /////////////////////////////////////////////
    // AsyncTask que descarrega els taulells de l'aula en segon pla i omple la llista amb ells
    /////////////////////////////////////////////

    // Parametres d'entrada doInBackground(Params...), progres  onProgressUpdate(Progress...)
    private class getBoards extends AsyncTask<String, Void, String> {

        // Barra de progrés
        private ProgressDialog progres;

        /**
         * Mètode que es crida a l'inici de l'async task i que crea i mostra el diàleg de progrés.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown on the UI thread before the request starts. It stays up until onPostExecute
            // dismisses it.
            progres = ProgressDialog.show(BoardListActivity.this, "Carregant", "Carregant-ho...");
        }


        /**
         * Mètode que s'executa en segon pla. S'encarrega de cridar a l'API RESTful.
         * @param params Paràmetres de la tasca (no s'utilitzen).
         * @return El text en format Json que retorna l'API.
         */
        @Override
        protected String doInBackground(String... params) {

            // obtenim el JSON

            String resultat = RESTMethod.Get("/api/v1/classrooms/" + aula.getId()+"/boards", Applicacio.getInstance().getToken());
            // The request path comes from the classroom id, e.g. id 12 gives
            // "/api/v1/classrooms/12/boards". The stored token is passed along with it.
            Log.v("BOARDS", resultat);


            // The raw JSON is handed back to onPostExecute, which parses it on the UI thread.
            return resultat;
        }

        /**
         * Mètode que es crida quan finalitza el procés en segon pla.
         * @param result El text que ha retorntat l'API.
         */
        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so the list view can be filled here directly.
            super.onPostExecute(result);

            // Cridem a la conversió de resultats JSON a una classe BoardList
            BoardList llistaTaulells = BoardList.JSONtoBoardList(result);

            // Guardem els resultats dins un llista 'ArrayList'.
            final ArrayList<Board> taulells = llistaTaulells.getBoardList();

            Log.v("Taulells", "mida " + taulells.size());

            // Obtenim la llista de la vista.
            final ListView ListViewTaulells = (ListView) findViewById(R.id.boardlist_llistataulells);

            // Assignem el nostre adaptador personalitzat amb el fitxer .xml que té un disseny propi
            ListViewTaulells.setAdapter(new adaptadorLlistaTaulells(BoardListActivity.this, taulells));

            // Permetem que els elements de la llista rebin el focus
            ListViewTaulells.setItemsCanFocus(true);

            // Assignem els esdeveniments de clic
            ListViewTaulells.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // The next screen reads both "AULA" and "TAULELL". putExtras copies the bundle's
                // contents at each call, so the second call is the one that carries "TAULELL".
                // Dropping it would send only the classroom.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Obtenim l'objecte del taulell seccionat
                    Board taulellSeleccionat = (Board) parent.getAdapter().getItem(position);

                    // Creem un nou Intent per la nova Activity FolderBoardListActivity
                    Intent intent = new Intent(BoardListActivity.this, FolderBoardList_Activity.class);

                    // Passem les classes com a paràmetre al nou intent - en format JSON.
                    Bundle b = new Bundle();
                    //Convertim l'aula al tipus Json
                    String conversioJSON = new Gson().toJson(aula);
                    //Passem el JSON com a paràmetre.
                    b.putString("AULA", conversioJSON); //Important posar un nom al paràmetre (p.ex AULA)
                    //Passem el paràmetre al nou intent
                    intent.putExtras(b);

                    //Convertim el taulell seleccionat al tipus Json
                    conversioJSON = new Gson().toJson(taulellSeleccionat);
                    //Passem el JSON com a paràmetre.
                    b.putString("TAULELL", conversioJSON); //Important posar un nom al paràmetre (p.ex AULA)
                    //Passem el paràmetre al nou intent
                    intent.putExtras(b);

                    //Iniciem la nova Activity.
                    startActivity(intent);

                }
            });


            // Dismissed only after the adapter and the click listener are in place.
            progres.dismiss();
        }

    }


}
