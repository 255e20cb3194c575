/*
 * Composes and sends a mail. onCreate decodes the draft passed as JSON and pre-fills recipient and
 * subject from it. The send button asks for confirmation; on yes, the edited fields are copied
 * back into that same draft, which is serialised again and posted by a background task. The screen
 * closes only when the post succeeds; a failed post leaves it open with a message, so the user can
 * try again.
 */
package edu.garvenex.tutoc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import edu.garvenex.tutoc.api.rest.RESTMethod;
import edu.garvenex.tutoc.aplicacio.Applicacio;
import edu.garvenex.tutoc.bustia.CorreuElectronic;

/**
 * Redacta un correu nou a partir del correu rebut en JSON a "MISSATGE" (destinatari i assumpte) i
 * l'envia a l'API després de confirmar-ho.
 */
public class MailNewMessage extends Activity {

    /**
     * Decoded in onCreate and reused as the object that is sent. Fields of the incoming JSON that
     * this form does not edit are serialised and sent along unchanged.
     */
    private CorreuElectronic missatge;
    private EditText edtPara;
    private EditText edtSubject;
    private EditText edtBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mailnewmessage_layout);

        missatge = new Gson().fromJson(getIntent().getExtras().getString("MISSATGE"), CorreuElectronic.class);
        edtPara = (EditText) findViewById(R.id.MailNewMessage_edtPara);
        edtSubject = (EditText) findViewById(R.id.MailNewMessage_edtSubject);
        edtBody = (EditText) findViewById(R.id.MailNewMessage_edtBody);
        edtPara.setText(missatge.getTo());
        edtSubject.setText(missatge.getSubject());
    }

    public void onBtnCancel(View v) {
        finish();
    }

    /**
     * Demana confirmació; si el destinatari és buit mostra un error, i si no, envia el correu.
     */
    public void onBtnEnvia(View v) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.Missatge_enviamentCorreusTitol)
                .setMessage(R.string.Missatge_enviamentCorreusMsg)
                .setPositiveButton(R.string.Global_Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The recipient is trimmed before the check, so one made only of spaces
                        // counts as empty. The error dialog opens on top and nothing is sent.
                        if (edtPara.getText().toString().trim().length() == 0) {
                            new AlertDialog.Builder(MailNewMessage.this).setTitle("Error")
                                    .setMessage(R.string.Err_MissatgeNouSenseDestinatari)
                                    .setPositiveButton("OK", null).show();
                            return;
                        }
                        // Only the recipient is trimmed; subject and body go out exactly as typed.
                        missatge.setTo(edtPara.getText().toString().trim());
                        missatge.setSubject(edtSubject.getText().toString());
                        missatge.setBody(edtBody.getText().toString());
                        new sendMailTask().execute(new Gson().toJson(missatge));
                    }
                })
                .setNegativeButton(R.string.Global_No, null)
                .show();
    }

    private class sendMailTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return RESTMethod.Post("/api/v1/mail/messages", Applicacio.getInstance().getToken(), params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // RESTMethod returns null for any non-2xx status or I/O error, and an empty string for
            // a 2xx reply with no body. So an empty reply still counts as sent and closes the
            // screen.
            if (result == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.Err_necessariConnectar), Toast.LENGTH_SHORT).show();
                return;
            }
            finish();
        }
    }
}
