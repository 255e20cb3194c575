/*
 * Robolectric tests of the mail flow, run against whatever server RESTMethod.urlBase names. They
 * walk from the drawer to the folder list and the mailbox, check how unread mail is marked, and
 * then search, open, reply and compose. After a send, they read the folder counts straight from
 * the API through the carpetes helper to see what was stored. Tests that clear the token check
 * that the same buttons then ask the user to sign in.
 */
package edu.garvenex.tutoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import edu.garvenex.tutoc.api.rest.RESTMethod;
import edu.garvenex.tutoc.aplicacio.Applicacio;
import edu.garvenex.tutoc.bustia.CarpetaCorreuElectronicLlista;
import edu.garvenex.tutoc.bustia.CorreuElectronic;
import edu.garvenex.tutoc.bustia.CorreuElectronicCarpeta;

public class CorreuTest extends ProvaTutoc {

    /**
     * The path CarpetesCorreus builds for folder id "1". It serves both as Bustia's extra here and
     * as the extra expected when that folder row is tapped.
     */
    private static final String ENTRADA = "/api/v1/mail/folders/1/messages";

    private Bustia bustia() {
        return obre(Bustia.class, ambExtra("URLAPI", ENTRADA));
    }

    private static int icona(View fila) {
        // Resource id the row's mail icon was created from, compared with the read and unread
        // drawables.
        return shadowOf(((ImageView) fila.findViewById(R.id.activity_mail_logomail)).getDrawable()).getCreatedFromResId();
    }

    private static Intent correu(String json) {
        return ambExtra("MISSATGE", json);
    }

    @Test
    public void foldersFromTheDrawerShowTheirCountsAndOpenTheirMailBox() {
        AulesActivity aules = aules();
        ListView menu = (ListView) aules.findViewById(R.id.left_drawer);
        CarpetesCorreus carpetes = obre(CarpetesCorreus.class, clica(menu, 0));
        ListView llista = llista(carpetes, R.id.activityCarpetaCorreusLlistaCarpetes, 2);
        View fila = llista.getAdapter().getView(0, null, llista);
        // Row 0 is the folder with id 1, holding three mails, two of them unread. These counts are
        // the baseline the send test checks against.
        assertEquals("Safata d'entrada id:1", text(fila.findViewById(R.id.NomCarpeta)));
        assertEquals("Correus Total:3", text(fila.findViewById(R.id.NumMails)));
        assertEquals("Correus no llegit:2", text(fila.findViewById(R.id.NumMailsNoLlegits)));

        Intent intent = clica(llista, 0);
        assertEquals(Bustia.class.getName(), intent.getComponent().getClassName());
        assertEquals(ENTRADA, intent.getStringExtra("URLAPI"));
    }

    @Test
    public void mailBoxMarksUnreadMailAndOpensTheMail() {
        ListView llista = llista(bustia(), R.id.activityAules_llistaAules, 3);
        View noLlegit = llista.getAdapter().getView(0, null, llista);
        Spanned assumpte = (Spanned) ((TextView) noLlegit.findViewById(R.id.txtAssumpte)).getText();
        assertEquals("Tutoria de dijous", assumpte.toString());
        // An unread subject carries one underline span and two style spans; a read subject further
        // down is plain text, not Spanned.
        assertEquals(1, assumpte.getSpans(0, assumpte.length(), UnderlineSpan.class).length);
        assertEquals(2, assumpte.getSpans(0, assumpte.length(), StyleSpan.class).length);
        assertEquals(R.drawable.ic_mail_unread, icona(noLlegit));
        View llegit = llista.getAdapter().getView(2, null, llista);
        assertFalse(((TextView) llegit.findViewById(R.id.txtAssumpte)).getText() instanceof Spanned);
        assertEquals(R.drawable.ic_mail_readed, icona(llegit));

        // Row 1's mail is passed as JSON, so decoding the extra gives back its subject.
        Intent intent = clica(llista, 1);
        assertEquals(MailMessageDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("Calendari d'exàmens",
                new Gson().fromJson(intent.getStringExtra("MISSATGE"), CorreuElectronic.class).getSubject());
    }

    @Test
    public void searchSendsTheTextEncoded() {
        Bustia bustia = bustia();
        llista(bustia, R.id.activityAules_llistaAules, 3);
        EditText criteri = (EditText) bustia.findViewById(R.id.txtCriteri);
        // The criterion differs in case from the subject, yet it leaves exactly that one row.
        criteri.setText("de DIJOUS");
        bustia.findViewById(R.id.btnCerca).performClick();
        ListView llista = llista(bustia, R.id.activityAules_llistaAules, 1);
        assertEquals("Tutoria de dijous", text(llista.getAdapter().getView(0, null, llista).findViewById(R.id.txtAssumpte)));

        // The ampersand and equals sign must travel as part of the criterion; the test expects no
        // mail to match it.
        criteri.setText("tutoria&q=");
        bustia.findViewById(R.id.btnCerca).performClick();
        llista(bustia, R.id.activityAules_llistaAules, 0);

        // An empty criterion brings back all three mails.
        criteri.setText("");
        bustia.findViewById(R.id.btnCerca).performClick();
        llista(bustia, R.id.activityAules_llistaAules, 3);
    }

    @Test
    public void newMailButtonOpensAnEmptyMailOrAsksToSignIn() {
        Bustia bustia = bustia();
        llista(bustia, R.id.activityAules_llistaAules, 3);
        bustia.findViewById(R.id.button1).performClick();
        Intent intent = shadowOf(bustia).getNextStartedActivity();
        assertEquals(MailNewMessage.class.getName(), intent.getComponent().getClassName());
        // The new-mail button passes a draft with no recipient.
        assertNull(new Gson().fromJson(intent.getStringExtra("MISSATGE"), CorreuElectronic.class).getTo());

        // With no token the button starts nothing and shows the sign-in toast.
        Applicacio.getInstance().setToken(null);
        bustia.findViewById(R.id.button1).performClick();
        assertNull(shadowOf(bustia).getNextStartedActivity());
        assertEquals(bustia.getString(R.string.Err_necessariConnectar), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mailDetailShowsItAndRepliesToTheSender() {
        MailMessageDetail detall = obre(MailMessageDetail.class, correu("{\"subject\":\"Gràcies\",\"from\":\"jcamps@garvenex.edu\","
                + "\"to\":\"mpuig@garvenex.edu\",\"date\":\"2026-10-01 17:05\",\"body\":\"Gràcies per la resposta.\"}"));
        assertEquals("Gràcies", text(detall.findViewById(R.id.MailMessageDetails_txtSubject)));
        assertEquals("2026-10-01 17:05", text(detall.findViewById(R.id.MailMessageDetails_Data)));
        assertEquals("jcamps@garvenex.edu", text(detall.findViewById(R.id.MailMessageDetails_Autor)));
        assertEquals("mpuig@garvenex.edu", text(detall.findViewById(R.id.MailMessageDetails_Para)));
        assertEquals("Gràcies per la resposta.", text(detall.findViewById(R.id.MailMessageDetails_txtBody)));

        detall.findViewById(R.id.mailmessagedetails_btnrespondre).performClick();
        Intent intent = shadowOf(detall).getNextStartedActivity();
        assertEquals(MailNewMessage.class.getName(), intent.getComponent().getClassName());
        CorreuElectronic resposta = new Gson().fromJson(intent.getStringExtra("MISSATGE"), CorreuElectronic.class);
        // The reply keeps the subject behind "RE:" and is addressed to the original sender.
        assertEquals("RE:Gràcies", resposta.getSubject());
        assertEquals("jcamps@garvenex.edu", resposta.getTo());

        // Delete has no API behind it and only shows the matching toast.
        detall.findViewById(R.id.mailmessagedetails_btnDelete).performClick();
        assertEquals(detall.getString(R.string.Err_noAPI), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the folder list straight from the API with the current token, bypassing the screens,
     * so tests can see what the server stored.
     */
    private ArrayList<CorreuElectronicCarpeta> carpetes() {
        return CarpetaCorreuElectronicLlista.JSONtoFolderList(
                RESTMethod.Get("/api/v1/mail/folders", Applicacio.getInstance().getToken())).getFolders();
    }

    @Test
    public void sendingAMailToTheTutorStoresItInSentAndInbox() {
        MailNewMessage nou = obre(MailNewMessage.class, correu("{\"subject\":\"RE:Gràcies\",\"to\":\"mpuig@garvenex.edu\"}"));
        assertEquals("mpuig@garvenex.edu", text(nou.findViewById(R.id.MailNewMessage_edtPara)));
        assertEquals("RE:Gràcies", text(nou.findViewById(R.id.MailNewMessage_edtSubject)));
        ((EditText) nou.findViewById(R.id.MailNewMessage_edtBody)).setText("Una prova");
        nou.findViewById(R.id.MailNewMessage_btnEnviar).performClick();
        // Pressing yes on the confirmation dialog runs the send. The test then waits for the
        // screen to finish, which happens only after the post returns a body.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        espera(nou::isFinishing);

        ArrayList<CorreuElectronicCarpeta> carpetes = carpetes();
        // The mail goes to the tutor's own mailbox, so the inbox grows from 3 to 4 with unread
        // from 2 to 3. The second folder's total becomes 2.
        assertEquals(4, carpetes.get(0).getTotalMessages());
        assertEquals(3, carpetes.get(0).getUnreadMessages());
        assertEquals(2, carpetes.get(1).getTotalMessages());
    }

    @Test
    public void newMailRefusesAnEmptyRecipientAndCloses() {
        // An empty JSON object gives a draft with no recipient, so confirming must end at the
        // error dialog.
        MailNewMessage nou = obre(MailNewMessage.class, correu("{}"));
        nou.findViewById(R.id.MailNewMessage_btnEnviar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work so the error dialog has been shown before its message is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(nou.getString(R.string.Err_MissatgeNouSenseDestinatari),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(nou.isFinishing());
        // Nothing was posted: the inbox still holds three mails.
        assertEquals(3, carpetes().get(0).getTotalMessages());

        nou.findViewById(R.id.MailNewMessage_btnCancela).performClick();
        assertTrue(nou.isFinishing());
        MailNewMessage enrere = obre(MailNewMessage.class, correu("{}"));
        // Back also closes the composer without sending.
        enrere.onBackPressed();
        assertTrue(enrere.isFinishing());
    }

    @Test
    public void folderCardOpensOnTheFolderRowLayout() {
        // The folder card layout must contain the same NomCarpeta view that the folder rows use.
        assertNotNull(obre(CarpetaCorreus.class, new Intent()).findViewById(R.id.NomCarpeta));
    }
}
