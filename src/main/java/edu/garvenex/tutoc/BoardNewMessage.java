package edu.garvenex.tutoc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import edu.garvenex.tutoc.taulell.BoardFolderMessage;
import edu.garvenex.tutoc.utils.ExceptionTutoc;

/**
 * Compose screen for a board message. It expects a BoardFolderMessage as JSON under "MISSATGE" and
 * fills the subject and recipient from it.
 */
public class BoardNewMessage extends Activity {

    private BoardFolderMessage missatge;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boardnewmessage_layout);

        //Recuperem el paràmetre rebut a l'intent (en aquest cas la classe)
        String parametre = getIntent().getExtras().getString("MISSATGE");
        Gson gson = new Gson();
        missatge = gson.fromJson(parametre, BoardFolderMessage.class);

        //Omplim el títol i el destinatari amb les dades del missatge rebut.

        EditText editTemp = (EditText) findViewById(R.id.BoardNewMessage_edtSubject);
        // A null subject or recipient shows as an empty field.
        editTemp.setText(missatge.getSubject());

        editTemp = (EditText) findViewById(R.id.BoardNewMessage_edtPara);
        editTemp.setText(missatge.getTo());


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.board_new_message, menu);
        return true;
    }

    // Aquest esdeveniment serveix per gestionar les passes enrere amb el botó "back"
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish() runs on key down, so the screen closes without waiting for the key release that
        // the default back handling uses.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // interceptem el premuda al botó de "retorn"
            finish(); // tanquem l'activitat
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onBtnCancel(View v){
    // Closes the screen; nothing typed is kept.
    finish();
    }

    /**
     * Asks for confirmation first. The recipient is checked only after the user answers yes.
     */
    public void onBtnEnvia(View v) throws ExceptionTutoc{
        AlertDialog.Builder missatge_enviament = new AlertDialog.Builder(this);
        missatge_enviament.setTitle(R.string.Missatge_enviamentCorreusTitol);
        missatge_enviament.setMessage(R.string.Missatge_enviamentCorreusMsg);

        // Afegim un botó de "Sí" a l'acció d'enviar el missatge
        missatge_enviament.setPositiveButton(R.string.Global_Yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                            //Comprovem el destinatari: recuperem l'editText, el convertim a String i li llevem els espais.
                            EditText editTemp = (EditText) findViewById(R.id.BoardNewMessage_edtPara);

                            // Trimmed so that a recipient made only of spaces counts as empty.
                            if(editTemp.getText().toString().trim().length()==0){
                                //Mostrem al missatge d'error quan el destinatari és buit.
                                AlertDialog.Builder errormsg = new AlertDialog.Builder(BoardNewMessage.this);
                                errormsg.setMessage(getString(R.string.Err_MissatgeNouSenseDestinatari));
                                errormsg.setTitle("Error");
                                errormsg.setPositiveButton("OK", null);
                                errormsg.setCancelable(true);
                                AlertDialog alert = errormsg.create();
                                alert.show();

                                errormsg.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                            }
        }
        });

        missatge_enviament.setNegativeButton(R.string.Global_No,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the confirmation and leaves the typed text as it is.
                        dialog.cancel();
                    }
                });
        missatge_enviament.create();
        missatge_enviament.show();

    }

}
