/*
 * Shows one received mail and lets the user answer it. onCreate decodes the mail passed as JSON
 * once and fills five text views from it. It keeps the mail in a field so the reply button can
 * later build a new mail from its subject and sender.
 */
package edu.garvenex.tutoc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import edu.garvenex.tutoc.bustia.CorreuElectronic;

/**
 * Mostra un correu rebut en JSON a "MISSATGE" i permet respondre'l.
 */
public class MailMessageDetail extends Activity {

    private CorreuElectronic missatge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mailmmessagedetail_layout);

        missatge = new Gson().fromJson(getIntent().getExtras().getString("MISSATGE"), CorreuElectronic.class);

        // The two arrays are paired by position, so a view id and its value must be added or
        // removed together.
        int[] vistes = {R.id.MailMessageDetails_txtSubject, R.id.MailMessageDetails_Data,
                R.id.MailMessageDetails_Autor, R.id.MailMessageDetails_Para, R.id.MailMessageDetails_txtBody};
        String[] valors = {missatge.getSubject(), missatge.getDate(), missatge.getFrom(), missatge.getTo(),
                missatge.getBody()};
        for (int i = 0; i < vistes.length; i++) {
            ((TextView) findViewById(vistes[i])).setText(valors[i]);
        }
    }

    /**
     * Esborrar no està implementat: només mostra un missatge d'error.
     */
    public void onBtnEsborrar(View v) {
        Toast.makeText(getApplicationContext(), getString(R.string.Err_noAPI), Toast.LENGTH_SHORT).show();
    }

    /**
     * Obre MailNewMessage amb "RE:" davant l'assumpte, adreçat al remitent.
     */
    public void onBtnReply(View v) {
        CorreuElectronic resposta = new CorreuElectronic();
        // A mail with no subject still gets the prefix: a null subject becomes "RE:" alone, while
        // "Gràcies" becomes "RE:Gràcies".
        resposta.setSubject("RE:" + (missatge.getSubject() != null ? missatge.getSubject() : ""));
        // Only recipient and subject are set, and MailNewMessage reads only those two fields to
        // pre-fill its form.
        resposta.setTo(missatge.getFrom());
        Intent intent = new Intent(this, MailNewMessage.class);
        intent.putExtra("MISSATGE", new Gson().toJson(resposta));
        startActivity(intent);
    }
}
