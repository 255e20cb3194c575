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
import edu.garvenex.tutoc.taulell.BoardFolder;
import edu.garvenex.tutoc.taulell.BoardFolderList;
import edu.garvenex.tutoc.taulell.adaptadorLlistaCarpetesTaulells;

import java.util.ArrayList;

/**
 * Lists the folders of one board. The intent must carry the board under "TAULELL" and the
 * classroom under "AULA", both as JSON, as BoardListActivity sends them.
 */
public class FolderBoardList_Activity extends Activity {

    private Board taulell = new Board();
    private Aula aula = new Aula();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folderboardlist_layout);

        // These defaults are replaced by the parsed values below. A missing extra makes Gson
        // return null, which replaces them too.
        taulell = new Board();
        aula = new Aula();

        //Recuperem els paràmetres rebuts a l'intent
        Bundle bundle = getIntent().getExtras();

        //Obtenim les dades del Taulell com a paràmetre
        String parametreJSON = bundle.getString("TAULELL");
        Gson gson = new Gson();
        taulell = gson.fromJson(parametreJSON, Board.class);


        //Obtenim les dades de l'aula com a paràmetre
        parametreJSON = bundle.getString("AULA");
        gson = new Gson();
        aula = gson.fromJson(parametreJSON, Aula.class);

        //Mostrem el nom del taulell
        final TextView nomTaulell = (TextView) findViewById(R.id.folderboardlisttxtNomTaulell);
        // E.g. a board titled "Notes" shows as "Taulell: Notes".
        nomTaulell.setText("Taulell: " + taulell.getTitle());

        //Mostrem el nom de l'aula
        final TextView nomAula = (TextView) findViewById(R.id.folderboardlisttxtNomAula);
        nomAula.setText("Aula:" + aula.getTitle());

        //Cridem a la tasca que obté les carpetes del taulell en segon pla
        getBoardFolders tascaAPI = new getBoardFolders();
        // Started after both objects are parsed, since the request path needs both ids.
        tascaAPI.execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.folder_board_list_, menu);
        return true;
    }

    /////////////////////////////////////////////
    // AsyncTask que descarrega les carpetes del taulell en segon pla i omple la llista amb elles
    /////////////////////////////////////////////

    // Parametres d'entrada doInBackground(Params...), progres  onProgressUpdate(Progress...)
    private class getBoardFolders extends AsyncTask<String, Void, String> {

        // Barra de progrés
        private ProgressDialog progres;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown before the request starts and kept until onPostExecute.
            progres = ProgressDialog.show(FolderBoardList_Activity.this, "Carregant", "Carregant-ho...");
        }


        /**
         * The path joins both ids, e.g. classroom 12 and board 3 give
         * "/api/v1/classrooms/12/boards/3/folders".
         */
        @Override
        protected String doInBackground(String... params) {

            // obtenim el JSON
            String resultat = RESTMethod.Get("/api/v1/classrooms/" + aula.getId() + "/boards/" + taulell.getId() + "/folders", Applicacio.getInstance().getToken());
            Log.v("LOGIN", "JSON RESULTANT LOGIN:" + resultat);


            // The raw JSON reaches onPostExecute on the UI thread.
            return resultat;

        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so the folder list can be bound here.
            super.onPostExecute(result);

            // Cridem a la classe convertdora i passem el resultat (String)
            BoardFolderList llistaCarpetesTaulell = BoardFolderList.JSONtoFolderList(result);

            // Creem la llista i la guardem dins un llista ArrayList => Fem el getFolders de la classe BoardFolderList.java
            final ArrayList<BoardFolder> carpetesTaulell = llistaCarpetesTaulell.getFolders();

            Log.v("BoardFolders", "mida:" + carpetesTaulell.size());

            ////////////////////////////////////////////////
            /// OMPLIM LA LLISTA
            ////////////////////////////////////////////////

            // Obtenim la llista de la vista. Utilitzem findViewById(id en el codi).
            final ListView lstCarpetesTaulell = (ListView) findViewById(R.id.folderboardlistListViewllistaCarpetes);

            // Assignem el nostre adaptador personalitzat amb el fitxer .xml que té un disseny propi
            lstCarpetesTaulell.setAdapter(new adaptadorLlistaCarpetesTaulells(FolderBoardList_Activity.this, carpetesTaulell));

            // Permetem que els elements de la llista rebin el focus
            lstCarpetesTaulell.setItemsCanFocus(true);

            // Assignem els esdeveniments de clic
            lstCarpetesTaulell.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // MesaggesFolderBoard_activity gets "AULA", "TAULELL" and "CARPETA". putExtras
                // copies the bundle at each call, so the last call is the one that carries all
                // three keys. The earlier calls carry only what had been added by then.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    //Obtenim la carpeta seccionada
                    BoardFolder carpetaTaulellSeleccionat = (BoardFolder) parent.getAdapter().getItem(position);

                    //Creem un nou intent per la nova Activity MesaggesFolderBoard_activity
                    Intent intent = new Intent(FolderBoardList_Activity.this, MesaggesFolderBoard_activity.class);

                    // Passem les classes com a paràmetre al nou intent - en format JSON.
                    Bundle b = new Bundle();

                    //Classe Aula
                    String conversioJSON = new Gson().toJson(aula);
                    //Passem el JSON com a paràmetre.
                    b.putString("AULA", conversioJSON); //Important posar un nom al paràmetre (p.ex AULA)
                    //Passem el paràmetre al nou intent
                    intent.putExtras(b);

                    //Classe Taulell
                    conversioJSON = new Gson().toJson(taulell);
                    //Passem el JSON com a paràmetre.
                    b.putString("TAULELL", conversioJSON); //Important posar un nom al paràmetre (p.ex AULA)
                    //Passem el paràmetre al nou intent
                    intent.putExtras(b);

                    //Classe Carpeta
                    conversioJSON = new Gson().toJson(carpetaTaulellSeleccionat);
                    //Passem el JSON com a paràmetre.
                    b.putString("CARPETA", conversioJSON); //Important posar un nom al paràmetre (p.ex AULA)
                    //Passem el paràmetre al nou intent
                    intent.putExtras(b);

                    //Iniciem la nova Activity.
                    startActivity(intent);

                }
            });


            // Dismissed only after the list and its click handling are set.
            progres.dismiss();
        }

    }

}
