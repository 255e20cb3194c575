package edu.garvenex.tutoc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import edu.garvenex.tutoc.taulell.BoardFolderMessage;

/**
 * Shows one board message received as JSON under "MISSATGE" and lets the user reply to it.
 */
public class BoardMessageDetails extends Activity {

    //Variable privada de la classe
    private BoardFolderMessage missatge = new BoardFolderMessage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boardmessagedetails_layout);

        //Recuperem el paràmetre rebut a l'intent (en aquest cas la classe)
        String parametreJSON = getIntent().getExtras().getString("MISSATGE");
        Gson gson = new Gson();
        // onBtnReply builds its reply from this object and leaves it as shown.
        missatge = gson.fromJson(parametreJSON, BoardFolderMessage.class);

        //Substituim els valors del missatge a la vista addient.
        TextView txtTemp = (TextView) findViewById(R.id.BoardMessageDetails_txtSubject);
        // Each field is set only when the message has a value for it, so a missing value leaves
        // the layout's own text in place.
        if(missatge.getSubject() != null) txtTemp.setText(missatge.getSubject());

        if(missatge.getDate() != null) {
            TextView txtTemp1 = (TextView) findViewById(R.id.BoardMessageDetails_Data);
            txtTemp1.setText(missatge.getDate());
        }

        if(missatge.getFrom() != null) {
            TextView txtTemp1 = (TextView) findViewById(R.id.BoardMessageDetails_Autor);
            txtTemp1.setText(missatge.getFrom());
        }

        if(missatge.getTo() != null) {
            TextView txtTemp1 = (TextView) findViewById(R.id.BoardMessageDetails_Para);
            txtTemp1.setText(missatge.getTo());
        }

        if(missatge.getBody() != null) {
            TextView txtTemp1 = (TextView) findViewById(R.id.BoardMessageDetails_txtBody);
            txtTemp1.setText(missatge.getBody());
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.board_message_details, menu);
        return true;
    }

    /**
     * Aquest és l'esdeveniment que s'executa en esborrar un missatge.
     * No està implementat: només mostra un missatge d'error.
     * @param v La vista clicada.
     */
    public void onBtnEsborrar(View v) {
        Toast toast1 =  Toast.makeText(getApplicationContext(), getString(R.string.Err_noAPI),  Toast.LENGTH_SHORT);
        toast1.show();
    }

    /**
     * Aquest mètode es crida el fer clic al botó de RESPONDRE: Ha de canviar el títol per "RE:" i fer el mateix que fer clic a NOU MISSATGE.
     * @param v La vista clicada.
     */
    public void onBtnReply(View v){

        //Creem un nou intent
        Intent intent = new Intent(this, BoardNewMessage.class);

        Bundle b = new Bundle();
        //Fem una resposta nova amb "RE:" davant el títol, l'adrecem a l'autor i la convertim al tipus Json
        BoardFolderMessage resposta = new BoardFolderMessage();
        resposta.setSubject("RE:" + (missatge.getSubject() != null ? missatge.getSubject() : ""));
        resposta.setTo(missatge.getFrom());
        // BoardNewMessage reads this back from the same "MISSATGE" key.
        String missatgeJson = new Gson().toJson(resposta);
        //Passem el JSON com a paràmetre.
        b.putString("MISSATGE", missatgeJson); //Important posar un nom al paràmetre (p.ex MISSATGE)
        //Passem el paràmetre al nou intent
        intent.putExtras(b);
        //Iniciem la nova Activity.
        startActivity(intent);

    }

}
