/*
 * Loads and lists the messages of one folder of a classroom board. onCreate decodes the classroom,
 * board and folder from their JSON extras, builds the message path into the URL field and starts a
 * task. The task shows a progress dialog and fetches that path with the session token on a
 * background thread. Back on the UI thread, it fills the list and sets the click handler that
 * opens one message.
 */
package edu.garvenex.tutoc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;

import edu.garvenex.tutoc.api.rest.RESTMethod;
import edu.garvenex.tutoc.aplicacio.Applicacio;
import edu.garvenex.tutoc.aula.Aula;
import edu.garvenex.tutoc.bustia.CorreuElectronicLlista;
import edu.garvenex.tutoc.bustia.adaptadorLlistaMails;
import edu.garvenex.tutoc.taulell.Board;
import edu.garvenex.tutoc.taulell.BoardFolder;

/**
 * Llista els missatges d'una carpeta d'un taulell. Rep "AULA", "TAULELL" i "CARPETA" en JSON, com
 * els envia FolderBoardList_Activity. Un clic obre BoardMessageDetails amb el missatge.
 */
public class MesaggesFolderBoard_activity extends Activity {

    /**
     * Written in onCreate before the task starts, and read from the background thread in
     * doInBackground, so it must be set before execute is called.
     */
    private String URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mesagges_folder_board_activity);

        Bundle bundle = getIntent().getExtras();
        Gson gson = new Gson();
        Aula aula = gson.fromJson(bundle.getString("AULA"), Aula.class);
        Board taulell = gson.fromJson(bundle.getString("TAULELL"), Board.class);
        BoardFolder carpeta = gson.fromJson(bundle.getString("CARPETA"), BoardFolder.class);
        // With classroom "10", board "3" and folder "7" the path is
        // "/api/v1/classrooms/10/boards/3/folders/7/messages".
        URL = "/api/v1/classrooms/" + aula.getId() + "/boards/" + taulell.getId() + "/folders/" + carpeta.getId() + "/messages";

        new getMessages().execute();
    }

    private class getMessages extends AsyncTask<String, Void, String> {

        private ProgressDialog progres;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progres = ProgressDialog.show(MesaggesFolderBoard_activity.this, "Carregant", "Carregant-ho...");
        }

        @Override
        protected String doInBackground(String... params) {
            return RESTMethod.Get(URL, Applicacio.getInstance().getToken());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ListView llistaMissatges = (ListView) findViewById(R.id.messagesfolderboard_llistamissatge);
            llistaMissatges.setAdapter(new adaptadorLlistaMails(MesaggesFolderBoard_activity.this,
                    CorreuElectronicLlista.JSONtoMessagesList(result).getMessages()));
            llistaMissatges.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MesaggesFolderBoard_activity.this, BoardMessageDetails.class);
                    // The tapped item is serialised back to JSON because the extra carries a
                    // string. It goes under the same MISSATGE key the mail screens use.
                    intent.putExtra("MISSATGE", new Gson().toJson(parent.getAdapter().getItem(position)));
                    startActivity(intent);
                }
            });
            // Dismissed only after the list and its click handler are in place, so the dialog
            // covers the whole load.
            progres.dismiss();
        }
    }
}
